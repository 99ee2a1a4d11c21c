// Stand-in for the helpdesk SDK's client (com.hyphenate.chat.ChatClient): a sign-in service that
// keeps the visitor accounts and the signed-in user, answers 204 for an unknown user, and holds
// the chat manager. Results are given to the callback at once.
package com.hyphenate.chat;

import android.content.Context;
import android.util.Log;

import com.hyphenate.helpdesk.callback.Callback;

import java.util.HashMap;
import java.util.Map;

public class ChatClient {
    private static final ChatClient instance = new ChatClient();
    private final Map<String, String> accounts = new HashMap<>();
    private final ChatManager chatManager = new ChatManager();
    private String currentUser;
    private boolean debugMode;

    public static ChatClient getInstance() {
        return instance;
    }

    /**
     * The stand-in serves a single tenant, so any app key and tenant are accepted.
     */
    public boolean init(Context context, Options options) {
        return true;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public ChatManager chatManager() {
        return chatManager;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public void login(String user, String pwd, Callback callback) {
        if (debugMode) {
            Log.d("ChatClient", "login " + user);
        }
        String saved = accounts.get(user);
        if (saved == null) {
            callback.onError(204, "user not found");
        } else if (!saved.equals(pwd)) {
            callback.onError(202, "wrong password");
        } else {
            currentUser = user;
            callback.onSuccess();
        }
    }

    public void createAccount(String user, String pwd, Callback callback) {
        if (accounts.containsKey(user)) {
            callback.onError(203, "user already exists");
        } else {
            accounts.put(user, pwd);
            callback.onSuccess();
        }
    }

    public void logout(boolean unbindToken, Callback callback) {
        currentUser = null;
        callback.onSuccess();
    }

    /**
     * Client options; the stand-in has no UI to configure and one tenant, so they change nothing.
     */
    public static class Options {
        public Options showAgentInputState() {
            return this;
        }

        public Options showVisitorWaitCount() {
            return this;
        }

        public Options setAppkey(String appkey) {
            return this;
        }

        public Options setTenantId(String tenantId) {
            return this;
        }
    }
}
