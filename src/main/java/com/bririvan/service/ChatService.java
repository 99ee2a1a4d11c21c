/*
 * Wires a customer-service chat into the host app. init derives visitor credentials from a device
 * id, configures the chat client from the ServiceConfig, registers the message listener and a
 * network receiver, and hooks activity lifecycle callbacks. The lifecycle callbacks keep context
 * pointing at the latest activity, which startChat and the login callbacks use to open
 * CustomServiceActivity. startChat opens the chat directly when already logged in; otherwise it
 * logs in, and if that login fails with error 204 for the derived credentials, it creates the
 * account and retries. Incoming messages play the notification sound and highlight the floating
 * button kept by FloatWindowManager.
 */
package com.bririvan.service;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;

import com.bririvan.service.activity.CustomServiceActivity;
import com.bririvan.service.callback.LoginCallback;
import com.bririvan.service.callback.MessageListener;
import com.bririvan.service.manager.FloatManager;
import com.bririvan.service.network.NetworkChangeReceiver;
import com.bririvan.service.util.AppKeyUtils;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Message;

import java.util.List;

/**
 * Process-wide singleton that ties together the chat client, visitor login and floating button.
 * init must run first; until then startChat returns without doing anything.
 */
public class ChatService {
    /**
     * Starts as the context given to init and is then replaced by each activity that is created,
     * started or resumed; startActivity calls and the ringtone use whichever value is current.
     */
    private Context context;
    /**
     * Built once in init, and startChat treats a null value as init not having run. The NEW_TASK
     * flag lets it be started from a non-activity context such as the Application.
     */
    private Intent chatIntent;
    /**
     * True once the message listener has been added; while it is false, each created activity
     * retries registration.
     */
    private boolean registered;
    /**
     * Created lazily on the first incoming batch and reused afterwards.
     */
    private Ringtone ringtone;
    /**
     * 主要是一些服务接入信息
     */
    private ServiceConfig config;
    /**
     * 回调
     */
    private ChatCallback chatCallback;

    /**
     * 未读消息监听
     */
    private UnreadListener unreadListener;
    /**
     * 环信登陆的唯一标识
     */
    private String baseKey;
    /**
     * 环信登陆的唯一标识 visitor_name
     */
    private String visitorName;
    /**
     * 环信登陆的唯一标识 visitor_pwd
     */
    private String visitorPassword;

    /**
     * 消息监听
     */
    private MessageListener messageListener = new MessageListener() {

        // Plays the sound once per batch of messages rather than once per message, then turns on
        // the float highlight.
        @Override
        public void onMessage(List<Message> messages) {
            // notify new message
            if (ringtone == null) {
                Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                ringtone = RingtoneManager.getRingtone(context, notification);
            }
            // getRingtone may return null; playback is then skipped, and because the field stays
            // null, creation is tried again on the next batch.
            if (ringtone != null) ringtone.play();
            setFloatHighlight(true);
        }
    };
    /**
     * activity生命周期回调
     */
    private Application.ActivityLifecycleCallbacks activityCallbacks = new Application.ActivityLifecycleCallbacks() {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            context = activity;
            // Retries listener registration if it failed during init. registered stays false on
            // failure, so the next created activity tries again.
            if (!registered) {
                try {
                    registerMessageListener();
                } catch (Exception e) {
                    e.printStackTrace();
                    registered = false;
                }
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            context = activity;

        }

        @Override
        public void onActivityResumed(Activity activity) {
            context = activity;
            // The float is shown again whenever an activity resumes while the process is in the
            // foreground.
            if (isAppForeground(activity)) {
                displayFloat();
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Only activities whose package lies outside this service's package can hide the
            // float, and only once the process is no longer foreground; stopping one of the
            // service's own activities, such as the chat screen, leaves the float as it was.
            if (!activity.getClass().getPackage().getName().startsWith(getClass().getPackage().getName())) {
                if (!isAppForeground(activity)) {
                    hideFloat();
                }
            }

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    /**
     * The holder class defers creating the singleton until getInstance first touches it, and JVM
     * class initialisation runs that creation once.
     */
    private static class InstanceHolder {
        private static final ChatService instance = new ChatService();
    }

    private ChatService() {
    }

    public static ChatService getInstance() {
        return InstanceHolder.instance;
    }

    public ServiceConfig getConfig() {
        return this.config;
    }

    public Context getContext() {
        return this.context;
    }

    /**
     * Returns silently on a null argument, leaving the service uninitialised. Lifecycle callbacks
     * are registered only when an Application is passed; with any other context they are not, and
     * context then never changes after init.
     */
    public void init(Context context, ServiceConfig config) {
        if (null == context || null == config) {
            return;
        }
        this.context = context;
        this.config = config;
        this.chatIntent = new Intent(context, CustomServiceActivity.class);
        this.chatIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(activityCallbacks);
        }
        // 生成login用户名
        String key = AppKeyUtils.getUniqueId(context).toLowerCase();
        // Keeps at most the first 15 characters of the lowercased id. For example, a 20-character
        // id keeps characters 0 to 14, while a 10-character id is kept whole. The same string then
        // serves as base key, visitor name and password.
        key = key.substring(0, key.length() > 15 ? 15 : key.length());
        baseKey = key;
        visitorName = key;
        visitorPassword = key;
        ChatClient.Options options = new ChatClient.Options();
        options.showAgentInputState();
        options.setAppkey(config.getAppId() + "#" + config.getAppKey());
        options.setTenantId(config.getTenantId());
        options.showAgentInputState().showVisitorWaitCount();
        // Debug mode, listener registration and the network receiver all depend on the client init
        // succeeding; if it fails, none of them happens, though the intent and credentials set
        // above remain.
        if (ChatClient.getInstance().init(context, options)) {
            ChatClient.getInstance().setDebugMode(config.isDebugMode());

            // A failure is caught so that init still goes on to register the network receiver.
            try {
                registerMessageListener();
            } catch (Exception e) {
                e.printStackTrace();
                registered = false;
            }

            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            // Each successful init call registers a new receiver instance.
            context.registerReceiver(new NetworkChangeReceiver(), filter);
        }
    }

    /**
     * The flag is set only after addMessageListener returns, so an exception leaves it false.
     */
    private void registerMessageListener() {
        ChatClient.getInstance().chatManager().addMessageListener(messageListener);
        registered = true;
    }

    public void logout() {
        if (ChatClient.getInstance().isLoggedInBefore()) {
            ChatClient.getInstance().logout(true, new LoginCallback());
        }
    }

    /**
     * 显示系统级浮窗
     */
    public void showFloat() {
        // Nothing is attached until a context exists. FloatManager.init runs only while the
        // boolean "float" in the "float" preferences is false, and the float view is attached
        // after that.
        if (context != null) {
            if(!context.getSharedPreferences("float", Context.MODE_PRIVATE).getBoolean("float", false)){
                FloatManager.getInstance().init(context);
            }
            FloatWindowManager.attach(context);
        }
    }

    /**
     * 移除系统级浮窗
     */
    public void removeFloat() {
        FloatWindowManager.detach();
    }

    /**
     * Besides making the view visible, this rechecks a missing overlay permission and adds the
     * view once permission is granted.
     */
    public void displayFloat() {
        FloatWindowManager.display();
    }

    /**
     * 隐藏系统级浮窗
     */
    public void hideFloat() {
        FloatWindowManager.hide();
    }

    public void setFloatHighlight(boolean isHighlight) {
        FloatWindowManager.setHighlight(isHighlight);
    }

    /**
     * 程序是否在前台运行
     */
    public boolean isAppForeground(Context context) {
        // Scans running processes for one whose name equals the package name and whose importance
        // is IMPORTANCE_FOREGROUND. A null context or a null process list yields false.
        if (context == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        if (appProcesses == null) return false;

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    public String getBaseKey() {
        return baseKey;
    }

    public String getVisitorName() {
        return visitorName;
    }

    public String getVisitorPassword() {
        return visitorPassword;
    }

    /**
     * Both values are lowercased to match the lowercased derived key, and a null argument throws.
     * Once the name differs from the base key, a failed login no longer leads to account creation.
     */
    public void setVisitorCredentials(String name, String password) {
        this.visitorName = name.toLowerCase();
        this.visitorPassword = password.toLowerCase();
    }

    /**
     * When already logged in, onReady fires and the chat screen opens unless
     * CustomServiceActivity.isRunning is set. Otherwise, the same two steps happen in the login
     * success callback.
     */
    public void startChat() {
        if (this.context == null || this.chatIntent == null) {
            return;
        }
        if (ChatClient.getInstance().isLoggedInBefore()) {
            if (chatCallback != null) {
                chatCallback.onReady();
            }
            if (!CustomServiceActivity.isRunning) {
                context.startActivity(this.chatIntent);
            }
        } else {
            loginVisitor();
        }
    }

    private void loginVisitor() {
        ChatClient.getInstance().login(getInstance().getVisitorName(),
                getInstance().getVisitorPassword(), new LoginCallback() {
                    @Override
                    public void onSuccess() {
                        if (chatCallback != null) {
                            chatCallback.onReady();
                        }
                        if (!CustomServiceActivity.isRunning) {
                            context.startActivity(chatIntent);
                        }
                    }

                    @Override
                    public void onError(int code, String error) {
                        // Error 204 leads to account creation only while the visitor name still
                        // equals the derived base key, ignoring case. For credentials set through
                        // setVisitorCredentials, or for any other code, the callback receives
                        // onFailed.
                        if (code == 204 && getInstance().getVisitorName()
                                .equalsIgnoreCase(getInstance().getBaseKey())) {
                            // 创建账号然后登陆
                            createVisitorAccount();
                        } else {
                            if (chatCallback != null) {
                                chatCallback.onFailed();
                            }
                        }
                    }
                });
    }

    /**
     * On success, login runs again with the same credentials; any error here is reported as
     * onFailed.
     */
    private void createVisitorAccount() {
        ChatClient.getInstance().createAccount(getInstance().getVisitorName(),
                getInstance().getVisitorPassword(), new LoginCallback() {
                    @Override
                    public void onSuccess() {
                        loginVisitor();
                    }

                    @Override
                    public void onError(int code, String error) {
                        if (chatCallback != null) {
                            chatCallback.onFailed();
                        }
                    }
                });
    }


    /**
     * A single callback is held, so a later call replaces the earlier one and null silences it.
     */
    public void setChatCallback(ChatCallback chatCallback) {
        this.chatCallback = chatCallback;
    }

    public UnreadListener getUnreadListener() {
        return unreadListener;
    }

    public void setUnreadListener(UnreadListener unreadListener) {
        this.unreadListener = unreadListener;
    }

    /**
     * Receives the outcome of startChat: onReady comes just before the chat screen is opened, and
     * onFailed when login or account creation fails.
     */
    public interface ChatCallback {
        void onReady();

        void onFailed();
    }

    public interface UnreadListener {
        void onMessageArrived();
    }
}
