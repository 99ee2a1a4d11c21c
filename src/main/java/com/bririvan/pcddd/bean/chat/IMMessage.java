/*
 * One chat-room message, bound to views as an observable object. Its type comes either as a local
 * int constant or as the server's string; from the string only 5 and 6 are kept, and anything else
 * becomes CHAT. Sender, room, grade, time and text are then filled through setters. The packet and
 * the failure flag are transient fields, set apart from the content.
 */
package com.bririvan.pcddd.bean.chat;

import android.databinding.BaseObservable;

import com.bririvan.pcddd.R;

import org.jivesoftware.smack.packet.Packet;

/**
 * 聊天室的一条消息. body 与 content 是同一段文字
 */
public class IMMessage extends BaseObservable {
    private int messagetype;
    private String from;
    private String memberid;
    private String roomid;
    private int usergrade;
    private String messagedirect;
    private long sendtime;
    private String nickname;
    private String picurl;
    private String content;
    /** 未发出的消息, 重发时使用 */
    private transient Packet packet;
    private transient boolean sendFailed;

    public IMMessage(int messagetype) {
        this.messagetype = messagetype;
    }

    /** 服务器的 messagetype, 未知的当作聊天 */
    public IMMessage(String messagetype) {
        // "6" gives 6 and "5" gives 5, while "1", "3" or null all give CHAT. Calling equals on the
        // literals means a null argument is compared rather than dereferenced. parseInt only ever
        // sees one of the two accepted digits.
        this.messagetype = "5".equals(messagetype) || "6".equals(messagetype) ? Integer.parseInt(messagetype) : MessageType.CHAT;
    }

    public int getMessagetype() {
        return messagetype;
    }

    public Packet getPacket() {
        return packet;
    }

    public void setPacket(Packet packet) {
        this.packet = packet;
    }

    public boolean isSendFailed() {
        return sendFailed;
    }

    public void setSendFailed(boolean sendFailed) {
        this.sendFailed = sendFailed;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getMemberid() {
        return memberid;
    }

    public void setMemberid(String memberid) {
        this.memberid = memberid;
    }

    /**
     * Stores the number as text, so 42 becomes "42". getMemberid therefore returns a String
     * whichever overload was used.
     */
    public void setMemberid(int memberid) {
        this.memberid = String.valueOf(memberid);
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public void setUsergrade(int usergrade) {
        this.usergrade = usergrade;
    }

    /** 等级图标, 0 为无 */
    public int getUserGradeRes() {
        // Any grade above zero shows the same drawable; a grade of zero or below gives 0.
        return usergrade > 0 ? R.drawable.ic_room_vip : 0;
    }

    public void setMessagedirect(String messagedirect) {
        this.messagedirect = messagedirect;
    }

    public long getSendtime() {
        return sendtime;
    }

    public void setSendtime(long sendtime) {
        this.sendtime = sendtime;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * There is no body field: this writes content, so whichever of setBody and setContent runs
     * last wins.
     */
    public void setBody(String body) {
        this.content = body;
    }
}
