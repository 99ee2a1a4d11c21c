/*
 * Keeps one XMPP connection for a chat listener, connecting on a background thread and sending
 * text, ban and mute messages. Credentials come from the current user at construction: an open-id
 * user logs in as "wx|" plus the id, a normal user with name and password, and no user as
 * "anonymous"; the resource is the listener's room key. start connects once and makes the next
 * resume skip connecting; later resumes reconnect, and release tears everything down on another
 * thread. connection, connecting, retryCount and pendingMessage are shared between the caller's
 * thread and these workers.
 */
package com.bririvan.pcddd.net.im;

import com.bririvan.pcddd.R;
import com.bririvan.pcddd.bean.User;
import com.bririvan.pcddd.bean.chat.IMMessage;
import com.bririvan.pcddd.bean.chat.MessageType;
import com.bririvan.pcddd.config.AppConfig;
import com.bririvan.pcddd.net.HttpConfig;
import com.bririvan.pcddd.net.UserManager;
import com.bririvan.pcddd.util.ClickUtils;
import com.bririvan.pcddd.util.LogUtil;
import com.bririvan.pcddd.util.StringUtils;
import com.bririvan.pcddd.util.ToastUtil;

import org.jivesoftware.smack.AbstractConnectionListener;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;

public class XmppClient implements Runnable {
    /**
     * Counts failed attempts in run and onReconnectFailed; it is reset to 0 only when a new
     * connection object is built.
     */
    private int retryCount = 0;
    private final int maxRetries = 5;

    private boolean started = false;
    /**
     * Volatile because run clears it on the worker thread while ensureConnected reads it on the
     * caller's; while set, no second connect thread starts.
     */
    private volatile boolean connecting;
    private boolean skipConnect;

    /**
     * Holds the message send parked while a connect is under way; run sends it after login, and a
     * successful sendPacket clears it.
     */
    private IMMessage pendingMessage;

    private ChatPacketListener packetListener;
    /**
     * Only a failed reconnection is acted on; closing, with or without an error, is left to
     * Smack's own reconnection, which run enables.
     */
    private ConnectionListener connectionListener = new AbstractConnectionListener() {
        @Override
        public void connectionClosed() {
        }

        @Override
        public void connectionClosedOnError(Exception e) {

        }

        @Override
        public void reconnectionFailed(Exception e) {
            onReconnectFailed();
        }
    };

    private XMPPConnection connection = null;

    private String username;
    private String password;
    private String resource;

    /**
     * Requires a non-null listener. The open-id branch applies when source_type is 1 and getOpenID
     * is set, or when getOpenid is set whatever the type; getOpenID wins when both are present.
     */
    public XmppClient(ChatPacketListener listener) {
        if (UserManager.getInstance().getUser() != null) {
            User.Data userData = UserManager.getInstance().getUser();
            if ((userData.getSource_type() == 1 && !StringUtils.isEmpty(userData.getOpenID())) || (!StringUtils.isEmpty(userData.getOpenid()))) {

                username = "wx|";
                if (!StringUtils.isEmpty(userData.getOpenID())) {
                    username += userData.getOpenID();
                } else {
                    if (!StringUtils.isEmpty(userData.getOpenid())) {
                        username += userData.getOpenid();
                    }
                }
                password = "YOUR_XMPP_PASSWORD";
            } else {
                username = UserManager.getInstance().getUser().getUser_name();
                password = UserManager.getInstance().getUser().getPassword();
            }

        } else {
            username = "anonymous";
            password = "anonymous";
        }
        resource = listener.getRoomKey();
        this.packetListener = listener;
        LogUtil.info("xmpp--->", "username:" + username + " resource:" + resource);
    }

    public void start() {
        if (!started) {
            started = true;
            skipConnect = true;
            ensureConnected();
        }
    }

    @Override
    public void run() {
        try {
            if (connection == null) {
                ConnectionConfiguration config = new ConnectionConfiguration(HttpConfig.host, 5222, "gmail.com");
                LogUtil.info("xmpp--->", "HttpConfig.HOST:" + HttpConfig.host + " HttpConfig.IM_PORT:5222 HttpConfig.SERVICE:gmail.com");
                config.setDebuggerEnabled(AppConfig.debugMode);
                config.setReconnectionAllowed(true);
                connection = new XMPPConnection(config);

                MessageTypeFilter filter = new MessageTypeFilter(Message.Type.chat);
                connection.addPacketListener(packetListener, filter);
                connection.addConnectionListener(connectionListener);
                retryCount = 0;
            }
            connection.connect();
            connection.login(username, password, resource);

            // Sends the message queued while connecting; if the connection is still not
            // authenticated, sendPacket marks it failed and keeps its packet.
            if (pendingMessage != null) {
                sendPacket(pendingMessage.getPacket(), pendingMessage);
            }
        } catch (final Exception e) {
            // Each failure waits a second and calls run again on the same thread; starting from 0,
            // five failures are retried and the sixth stops, so there are six attempts in all.
            if (retryCount < maxRetries) {
                retryCount++;
                try {
                    Thread.sleep(1000);
                    run();
                } catch (Exception ex) {
                    //ignore
                }
            }
            connecting = false;
        }
        // Reached after the catch as well, so every run ends with connecting false and a later
        // ensureConnected can start a new thread.
        connecting = false;
    }

    /**
     * Returns true only when it starts a connect thread. False means the credentials are gone, the
     * connection is already logged in as this username, or a connect is under way; send treats
     * false as leave to send at once.
     */
    private boolean ensureConnected() {
        boolean connect = true;
        if (username == null || password == null || resource == null) {
            connect = false;
        } else if ((connection == null || !connection.isConnected() || !connection.isAuthenticated() ||
                connection.getUser() == null || !connection.getUser().contains(username))
                && !connecting) {
            connecting = true;
            new Thread(this).start();
        } else {
            connect = false;
        }
        return connect;
    }

    /**
     * Below maxRetries it only counts. At the limit it detaches the listeners and drops the
     * connection, so the next run builds a fresh one and resets the count. Either way it then
     * calls ensureConnected.
     */
    private void onReconnectFailed() {
        if (retryCount < maxRetries) {
            retryCount++;
        } else if (connection != null) {
            connection.removeConnectionListener(connectionListener);
            connection.removePacketListener(packetListener);
            connection.disconnect();
            connection = null;
        }
        ensureConnected();
    }

    public void resume() {
        if (skipConnect) {
            skipConnect = false;
        } else {
            ensureConnected();
        }
    }

    /**
     * Runs on a new thread and nulls username, password and resource, so ensureConnected never
     * connects again. sendText and the notice senders must not be called afterwards, because they
     * read resource.
     */
    public void release() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (connection != null) {
                    connection.removePacketListener(packetListener);
                    connection.removeConnectionListener(connectionListener);
                    connection.disconnect();
                }
                connection = null;
                packetListener = null;
                username = null;
                password = null;
                resource = null;
            }
        }).start();
    }

    /**
     * Ignored when ClickUtils reports a fast click. The message is parked before ensureConnected
     * so that a connect thread started here can send it after login. When no thread starts, the
     * slot is cleared and the message goes out at once.
     */
    public void send(IMMessage msg) {
        if(!ClickUtils.isFastClick()){
            pendingMessage = msg;
            if (!ensureConnected()) {
                pendingMessage = null;
                sendPacket(msg.getPacket(), msg);
            }
        }
    }

    /**
     * A null packet just marks failure. With no authenticated connection, the packet is kept on
     * msg and marked failed so it can be sent again. On success the kept packet and pendingMessage
     * are both cleared.
     */
    private void sendPacket(Packet packet, IMMessage msg) {
        if (packet == null) {
            msg.setSendFailed(true);
        } else {
            if (connection == null || !connection.isConnected() || !connection.isAuthenticated()) {
                msg.setPacket(packet);
                msg.setSendFailed(true);
            } else {
                connection.sendPacket(packet);
                msg.setPacket(null);
                msg.setSendFailed(false);
                LogUtil.debug("sendPacket--->", packet.toXML());
                pendingMessage = null;
            }
        }
    }


    /**
     * Shows a toast and returns null for empty text, so callers must handle null; text itself must
     * not be null.
     */
    public IMMessage sendText(String text) {
        IMMessage msg = null;
        if (text.isEmpty()) {
            ToastUtil.show(R.string.hint_void_message);
        } else {
            msg = new IMMessage(MessageType.CHAT_SELF);
            Message im = null;
            // The "0|kefu" resource sends a chat message to the user "none" in room 0; any other
            // resource sends a group message addressed to the room id.
            if (resource.equals("0|kefu")) {
                im = new Message("none@" + HttpConfig.host, Message.Type.chat);
                im.setRoomid("0");
            } else {
                im = new Message(resource + "@" + HttpConfig.host, Message.Type.groupchat);
                im.setRoomid(resource);
            }
            im.setMessagetype("1");
            im.setMessagedirect("1");
            im.setBody(text);
            im.setFrom(username + "@" + HttpConfig.host);
            // Stays "0" for an anonymous sender; a logged-in user's id replaces it below.
            im.setMemberid("0");
            msg.setFrom(username);
            msg.setRoomid(im.getRoomid());
            msg.setMessagedirect(im.getMessagedirect());
            msg.setContent(im.getBody());
            msg.setSendtime(System.currentTimeMillis() / 1000);
            msg.setUsergrade(im.getUsergrade());
            if (UserManager.getInstance().getUser() != null) {
                im.setMemberid(UserManager.getInstance().getUser().getMemberid() + "");
                msg.setMemberid(im.getMemberid());
                msg.setNickname(UserManager.getInstance().getUser().getNick_name());
                msg.setPicurl(UserManager.getInstance().getUser().getUser_logo());
            }
            // 发送消息
            sendPacket(im, msg);
        }
        return msg;
    }

    //发送封禁消息
    public IMMessage sendBanNotice(String memberId , String content) {
        // Type "5" with the username attribute "banuser" is what ChatPacketListener reads as a ban
        // for that member. Building the sender address needs a logged-in user.
        Message mMessage = new Message(resource + "@" + HttpConfig.host, Message.Type.groupchat);
        mMessage.setMessagetype("5");// 5系统
        mMessage.setMemberid(memberId + "");
        mMessage.setRoomid(resource);
        mMessage.setMessagedirect("1");
        mMessage.setBody(content + ",已被房间管理员封禁账号");
        mMessage.setAttribute("username", "banuser");
        mMessage.setFrom(UserManager.getInstance().getUser().getUser_name() + "@" + HttpConfig.host);
        IMMessage msg =  new IMMessage(MessageType.SYSTEM);
        msg.setBody(content + ",已被房间管理员封禁账号");
        msg.setSendtime(System.currentTimeMillis() / 1000);
        sendPacket(mMessage, msg);
        return msg;
    }

    /**
     * Also type "5" but without the banuser attribute, so a receiving ChatPacketListener treats it
     * as a mute and calls onMuted.
     */
    public IMMessage sendMuteNotice(String memberId, String content,String duration,String reason) {
        Message mMessage = new Message(resource + "@" + HttpConfig.host, Message.Type.groupchat);
        mMessage.setMessagetype("5");// 5系统
        mMessage.setMemberid(memberId + "");
        mMessage.setRoomid(resource);
        mMessage.setMessagedirect("1");
        mMessage.setBody(content+",已被房间管理员禁言，时长"+duration+",禁言理由："+reason);
        mMessage.setFrom(UserManager.getInstance().getUser().getUser_name() + "@" + HttpConfig.host);
        IMMessage msg =  new IMMessage(MessageType.SYSTEM);
        msg.setBody(content+
                "，已被房间管理员禁言，时长"+duration+"，禁言理由："+reason);
        msg.setSendtime(System.currentTimeMillis() / 1000);
        sendPacket(mMessage, msg);
        return msg;
    }
}
