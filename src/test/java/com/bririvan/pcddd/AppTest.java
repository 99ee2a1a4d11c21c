package com.bririvan.pcddd;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.EditText;

import com.bririvan.pcddd.net.HttpConfig;
import com.bririvan.pcddd.net.UserManager;
import com.bririvan.pcddd.ui.activity.MainActivity;
import com.bririvan.pcddd.ui.activity.SplashActivity;
import com.bririvan.pcddd.ui.activity.account.LoginActivity;
import com.bririvan.pcddd.ui.activity.game.RoomActivity;
import com.bririvan.pcddd.ui.widget.dialog.common.MessageDialog;
import com.bririvan.pcddd.util.ClickUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import standin.ChatServer;
import standin.GameServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app against the stand-in servers on 127.0.0.1, started once for all tests.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static GameServer server;

    @Before
    public void startServers() throws Exception {
        HttpConfig.host = "127.0.0.1";
        if (server == null) {
            ChatServer chat = new ChatServer(5222);
            chat.start();
            server = new GameServer(chat);
            server.start(Integer.parseInt(HttpConfig.port.substring(1)));
        }
        UserManager.getInstance().setUser(null);
        HttpConfig.token = null;
        // Robolectric's clock starts again in each test; the last click of the one before is forgotten.
        Field last = ClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.set(null, 0L);
    }

    /** Runs the main looper until the condition holds; requests answer on other threads. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    /** The message dialog on screen, or null. */
    protected static MessageDialog messageDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof MessageDialog && dialog.isShowing()) {
                return (MessageDialog) dialog;
            }
        }
        return null;
    }

    /** Clicks as a person would, after a pause that keeps ClickUtils from taking it for a double click. */
    protected static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the next screen of the app's that was started, which must be of the given class; system screens are passed over. */
    protected static <T extends Activity> T next(Class<T> expected) {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent.getComponent() == null);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return activity;
    }

    /** Starts the app from its launcher screen and returns the main screen. */
    protected static MainActivity launch() throws Exception {
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> splash.isFinishing());
        return next(MainActivity.class);
    }

    /** Logs in through the self page's top and the login screen. */
    protected static LoginActivity login(MainActivity main, String user, String password) throws Exception {
        click(main.findViewById(R.id.table_view).findViewWithTag(1));
        click(main.findViewById(R.id.nickname_row));
        LoginActivity login = next(LoginActivity.class);
        ((EditText) login.findViewById(R.id.user_name)).setText(user);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        click(login.findViewById(R.id.login));
        return login;
    }

    /** Launches the app and logs in as the stand-in's user. */
    protected static MainActivity loggedIn() throws Exception {
        return loggedIn("test");
    }

    protected static MainActivity loggedIn(String user) throws Exception {
        MainActivity main = launch();
        final LoginActivity login = login(main, user, "123456");
        waitFor(() -> login.isFinishing());
        return main;
    }

    /** Picks the first game on the home page; the room shows once its issue is known. */
    protected static RoomActivity enterRoom() throws Exception {
        return enterRoom("test");
    }

    protected static RoomActivity enterRoom(String user) throws Exception {
        MainActivity main = loggedIn(user);
        click(main.findViewById(R.id.home_games).findViewWithTag(1));
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        waitFor(() -> {
            while (app.peekNextStartedActivity() != null && app.peekNextStartedActivity().getComponent() == null) {
                app.getNextStartedActivity();
            }
            return app.peekNextStartedActivity() != null;
        });
        RoomActivity room = next(RoomActivity.class);
        waitFor(() -> ((TextView) room.findViewById(R.id.issue_text)).length() > 0);
        return room;
    }
}
