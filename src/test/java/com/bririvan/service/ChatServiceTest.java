/*
 * Tests the customer service chat: entering it from a room, sending and receiving messages, the
 * floating service icon and network-change callbacks. ChatService and ChatClient are singletons
 * shared by every test. So setUp logs out, clears the static CustomServiceActivity.isRunning flag,
 * re-inits the service with a new ServiceConfig, and empties the queue of started activities. Each
 * test then begins logged out with no chat screen running and sees only the activities it starts
 * itself. Looper idling runs the UI work posted by received messages and broadcasts before the
 * asserts read the screen.
 */
package com.bririvan.service;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririvan.pcddd.AppTest;
import com.bririvan.pcddd.ui.activity.game.RoomActivity;
import com.bririvan.service.activity.CustomServiceActivity;
import com.bririvan.service.network.NetworkChangeReceiver;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.ChatManager;
import com.hyphenate.chat.Message;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChatServiceTest extends AppTest {
    private Application app;
    /**
     * Both fields hold singletons, so every test instance works on the same service and chat
     * manager.
     */
    private final ChatService service = ChatService.getInstance();
    private final ChatManager chatManager = ChatClient.getInstance().chatManager();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Logging out first means the room click below has to log in. That is what the next assert
        // checks.
        service.logout();
        CustomServiceActivity.isRunning = false;
        service.init(app, new ServiceConfig());
        shadowOf(app).clearNextStartedActivities();
    }

    @Test
    public void newVisitorChatsWithAgent() throws Exception {
        RoomActivity room = enterRoom();
        click(room.findViewById(com.bririvan.pcddd.R.id.custom_service));
        // One click is enough to leave the client logged in.
        assertTrue(ChatClient.getInstance().isLoggedInBefore());
        CustomServiceActivity activity = next(CustomServiceActivity.class);
        // A second click while the chat is open must not start the chat activity again. The loop
        // drains every remaining start and requires that none names a component.
        click(room.findViewById(com.bririvan.pcddd.R.id.custom_service));
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertNull(intent.getComponent());
        }

        ((EditText) activity.findViewById(R.id.editText)).setText("充值没到账");
        activity.findViewById(R.id.submit).performClick();
        List<Message> messages = chatManager.getMessages();
        // The newest message in the manager is the one just sent. isReceived false marks it as
        // outgoing.
        Message sent = messages.get(messages.size() - 1);
        assertEquals("充值没到账", sent.getBody());
        assertFalse(sent.isReceived());

        chatManager.receiveMessage("请提供订单号");
        // Idling the main looper lets the reply reach the list before its last row is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        View last = list.getChildAt(list.getChildCount() - 1);
        assertEquals("请提供订单号", ((TextView) last.findViewById(R.id.message_content)).getText().toString());
    }

    @Test
    public void agentMessageHighlightsFloatAndLeavingHidesIt() {
        // Removing any earlier float means showFloat adds a new view, which is then the last view
        // in the window manager.
        service.removeFloat();
        // Granting overlay permission lets the float be shown as an application overlay window.
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        service.showFloat();
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        ImageView floatView = (ImageView) windows.getViews().get(windows.getViews().size() - 1);
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, ((WindowManager.LayoutParams) floatView.getLayoutParams()).type);

        chatManager.receiveMessage("您有新的回复");
        shadowOf(Looper.getMainLooper()).idle();
        // Drawable instances differ, so the test compares their constant states instead.
        assertEquals(app.getDrawable(R.drawable.hsc_service_float_service_news).getConstantState(),
                floatView.getDrawable().getConstantState());

        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), 1, null);
        // IMPORTANCE_CACHED makes the app's only process look like it is in the background, so
        // stopping the activity should hide the float.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
        controller.pause().stop();
        assertEquals(View.GONE, floatView.getVisibility());
    }

    @Test
    public void networkChangeReachesListener() {
        final List<NetworkChangeReceiver.NetworkState> heard = new ArrayList<>();
        NetworkChangeReceiver.NetworkListener listener = new NetworkChangeReceiver.NetworkListener() {
            @Override
            public void onNetworkChanged(NetworkChangeReceiver.NetworkState state, boolean isConnected) {
                // A disconnect is recorded as null, so the first broadcast adds null and a
                // connected Wi-Fi network adds WIFI.
                heard.add(isConnected ? state : null);
            }
        };
        NetworkChangeReceiver.register(listener);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the first broadcast reports a disconnect.
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // Unregistering before the assert keeps this listener out of later tests.
        NetworkChangeReceiver.unregister(listener);
        // Only the last callback is checked, so the disconnect entry before it does not matter.
        assertEquals(NetworkChangeReceiver.NetworkState.WIFI, heard.get(heard.size() - 1));
    }
}
