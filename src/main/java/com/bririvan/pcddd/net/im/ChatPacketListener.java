/*
 * Receives chat packets, keeps only those for one room and turns each into an IMMessage handed to
 * the subclass's onMessage. A type "5" message naming the current user either bans them, with a
 * dialog whose confirm logs out and returns to MainActivity, or mutes them, calling onMuted and
 * showing a notice. Dialogs run on the current activity's UI thread, and one banDialog is reused
 * for both cases.
 */
package com.bririvan.pcddd.net.im;

import android.app.Activity;

import com.bririvan.pcddd.PcddApplication;
import com.bririvan.pcddd.R;
import com.bririvan.pcddd.bean.chat.IMMessage;
import com.bririvan.pcddd.bean.chat.MessageType;
import com.bririvan.pcddd.net.HttpConfig;
import com.bririvan.pcddd.net.UserManager;
import com.bririvan.pcddd.ui.activity.MainActivity;
import com.bririvan.pcddd.ui.widget.dialog.common.MessageDialog;
import com.bririvan.pcddd.ui.widget.listener.ActionCallback;
import com.bririvan.pcddd.util.AppInfoUtil;
import com.bririvan.pcddd.util.LogUtil;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;

public abstract class ChatPacketListener implements PacketListener {
    /**
     * Created on first use and then reused, so it stays bound to the activity that was current at
     * that moment.
     */
    private MessageDialog banDialog;
    /**
     * Clears the user and reverts the token to fetchedToken, the same reset that JsonCallback's
     * logout performs.
     */
    private ActionCallback banDialogCallback = new ActionCallback() {
        @Override
        public void onAction(Object param) {
            UserManager.getInstance().setUser(null);
            HttpConfig.token = HttpConfig.fetchedToken;
            PcddApplication.getInstance().returnToActivity(false, MainActivity.class);
        }
    };
    /**
     * The default room "0" gives the key "0|kefu", which the no-argument constructor keeps;
     * XmppClient uses this key as its resource and treats "0|kefu" as the one-to-one chat case.
     */
    private String roomId = "0";
    private String roomKey = roomId + "|" + "kefu";

    /**
     * Here the key is just the room id, so roomKey differs from roomId only for the no-argument
     * instance.
     */
    public ChatPacketListener(String roomId) {
        this.roomId = roomId;
        this.roomKey = roomId;
    }

    public ChatPacketListener(){}
    
    public String getRoomKey(){
        return roomKey;
    }

    @Deprecated
    @Override
    public void processPacket(Packet packet) {
        LogUtil.debug("processPacket--->", packet.toXML());
        Message message = (Message) packet;
        if (message.getRoomid().equals(roomId)) {
            // Member ids are compared as text, so the user's numeric id is converted first; member
            // 42 matches only "42".
            if ("5".equals(message.getMessagetype()) && UserManager.getInstance().getUser() != null && (message.getMemberid().equals(UserManager.getInstance().getUser().getMemberid() + ""))) {
                final Activity activity = PcddApplication.getInstance().getCurrentActivity();
                // A ban returns before delivery, so no chat line appears for it; a mute falls
                // through and is delivered as a message too.
                if ("banuser".equals(message.getUsername())) {
                    if (activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (banDialog == null) {
                                    banDialog = new MessageDialog(activity);
                                }
                                banDialog.setMessage(R.string.hint_user_bean_closure);
                                banDialog.setOnConfirmCallback(banDialogCallback);
                                banDialog.show();
                            }
                        });
                    }
                    return;
                }

                onMuted();

                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (banDialog == null) {
                                banDialog = new MessageDialog(activity);
                            }
                            banDialog.setMessage(R.string.hint_user_bean_captivity);
                            // Clears any ban callback the reused dialog still holds, so confirming
                            // a mute notice does not log out.
                            banDialog.setOnConfirmCallback(null);
                            banDialog.show();
                        }
                    });
                }
            }

            // Cuts the sender at its last @, so "user@host/res" becomes "user".
            String name = message.getFrom();
            int atIndex = name.lastIndexOf("@");
            if (atIndex > -1) {
                name = name.substring(0, atIndex);
            }
            IMMessage msg = new IMMessage(message.getMessagetype());
            msg.setFrom(name);
            msg.setMemberid(message.getMemberid());
            msg.setRoomid(message.getRoomid());
            msg.setUsergrade(message.getUsergrade());
            msg.setMessagedirect(message.getMessagedirect());
            msg.setSendtime(Long.parseLong(message.getSendtime()));
            msg.setNickname(message.getNickname());

            // Room-0 messages from "none" get a fixed local drawable as avatar. System notices get
            // another drawable and the app name as nickname. Everything else keeps the packet's
            // picture URL.
            if (message.getRoomid().equals("0") && name.equals("none")) {
                msg.setPicurl("android.resource://" + AppInfoUtil.getPackageName() + "/drawable/2130837578");
            } else {
                if (msg.getMessagetype() == MessageType.SYSTEM_NOTICE) {
                    msg.setPicurl("android.resource://" + AppInfoUtil.getPackageName() + "/drawable/2130837775");
                    msg.setNickname(AppInfoUtil.getAppName());
                } else {
                    msg.setPicurl(message.getPicurl());
                }
            }
            msg.setContent(message.getBody());
            onMessage(msg);
        }
    }

    protected abstract void onMessage(IMMessage message);

    protected abstract void onMuted();

}
