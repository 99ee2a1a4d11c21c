// Stand-in for the patched Smack 3.x Message that XmppClient and ChatPacketListener use: to, from, type and
// body plus the custom fields roomid, messagetype, messagedirect, memberid, usergrade, nickname, username,
// picurl and sendtime (decimal epoch seconds), all kept as attributes of the one-line <message/> element.
package org.jivesoftware.smack.packet;

public class Message extends Packet {
    public enum Type { chat, groupchat }

    public Message() {
        super("message");
    }

    public Message(String to, Type type) {
        this();
        setAttribute("to", to);
        setType(type);
    }

    /** Null when the type attribute is missing or unknown. */
    public Type getType() {
        for (Type t : Type.values()) {
            if (t.name().equals(getAttribute("type"))) {
                return t;
            }
        }
        return null;
    }

    public void setType(Type type) {
        setAttribute("type", type.name());
    }

    public String getBody() {
        return getAttribute("body");
    }

    public void setBody(String body) {
        setAttribute("body", body);
    }

    public String getRoomid() {
        return getAttribute("roomid");
    }

    public void setRoomid(String roomid) {
        setAttribute("roomid", roomid);
    }

    public String getMessagetype() {
        return getAttribute("messagetype");
    }

    public void setMessagetype(String messagetype) {
        setAttribute("messagetype", messagetype);
    }

    public String getMessagedirect() {
        return getAttribute("messagedirect");
    }

    public void setMessagedirect(String messagedirect) {
        setAttribute("messagedirect", messagedirect);
    }

    public String getMemberid() {
        return getAttribute("memberid");
    }

    public void setMemberid(String memberid) {
        setAttribute("memberid", memberid);
    }

    /** 0 when missing, so no grade icon shows. */
    public int getUsergrade() {
        try {
            return Integer.parseInt(getAttribute("usergrade"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getNickname() {
        return getAttribute("nickname");
    }

    public String getUsername() {
        return getAttribute("username");
    }

    public String getPicurl() {
        return getAttribute("picurl");
    }

    public String getSendtime() {
        return getAttribute("sendtime");
    }
}
