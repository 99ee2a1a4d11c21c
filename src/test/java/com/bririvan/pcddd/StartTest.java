/*
 * Drives the app end to end under Robolectric against a local test server: logging in, a guest
 * reaching an account item, a rejected password, a session replaced by a second login, and startup
 * with no network. Each test builds its screens through helpers inherited from AppTest, then
 * checks views, dialogs, toasts and the shared UserManager user. Server replies arrive
 * asynchronously, so the tests poll with waitFor and assert only after the awaited view, dialog or
 * flag has changed.
 */
package com.bririvan.pcddd;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.TextView;

import com.bririvan.pcddd.bean.User;
import com.bririvan.pcddd.net.HttpConfig;
import com.bririvan.pcddd.net.JsonCallback;
import com.bririvan.pcddd.net.UserManager;
import com.bririvan.pcddd.ui.activity.MainActivity;
import com.bririvan.pcddd.ui.activity.SplashActivity;
import com.bririvan.pcddd.ui.activity.account.LoginActivity;
import com.bririvan.pcddd.ui.activity.main.MainHandler;
import com.bririvan.pcddd.ui.widget.MainTableView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import androidx.test.platform.app.InstrumentationRegistry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    @Test
    public void loginShowsTheUsersNickname() throws Exception {
        MainActivity main = loggedIn();
        // The nickname is filled in only once the login reply arrives, so the check polls instead
        // of reading the text once; after that the side menu is expected to be open.
        waitFor(() -> "测试玩家".equals(((TextView) main.findViewById(R.id.nickname)).getText().toString()));
        assertTrue(main.isSideMenuOpen());
    }

    @Test
    public void guestOnASelfItemGoesToLogin() throws Exception {
        MainActivity main = launch();
        // The tab tagged 1 is clicked first so that the self items can be reached; as a guest, the
        // recharge item must open LoginActivity and show no message dialog.
        click(main.findViewById(R.id.table_view).findViewWithTag(1));
        click(main.findViewById(R.id.self_items).findViewWithTag(MainHandler.ITEM_RECHARGE));
        next(LoginActivity.class);
        assertNull(messageDialog());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStaysOut() throws Exception {
        final LoginActivity login = login(launch(), "test", "wrong");
        // The server's rejection text must appear word for word; the password field must be
        // cleared, the login screen must stay open and no user may be stored.
        waitFor(() -> messageDialog() != null);
        TextView message = (TextView) messageDialog().findViewById(R.id.message);
        assertEquals("用户名或密码错误", message.getText().toString());
        assertEquals("", ((EditText) login.findViewById(R.id.password)).getText().toString());
        assertFalse(login.isFinishing());
        assertNull(UserManager.getInstance().getUser());
    }

    @Test
    public void loginElsewhereLogsOutToTheMainScreen() throws Exception {
        MainActivity main = loggedIn();
        // A one-element array lets the anonymous callback set a flag that the waitFor lambda can
        // read, since captured locals must be effectively final.
        final boolean[] done = {false};
        // The same account logs in again outside the activity, so the session the main screen
        // holds is replaced.
        UserManager.getInstance().login("test", "123456", new JsonCallback<User>() {
            @Override
            public void onSuccess(int what, User json) {
                done[0] = true;
            }
        });
        waitFor(() -> done[0]);
        // The activity is resumed by hand so that its resume path runs; the off-line hint dialog
        // is expected only after that.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        waitFor(() -> messageDialog() != null);
        Dialog dialog = messageDialog();
        assertEquals(main.getString(R.string.hint_out_line), ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        // The guest token is read before confirming, so the wait below can tell when a different
        // one has been fetched.
        String guestToken = HttpConfig.fetchedToken;
        dialog.findViewById(R.id.confirm).performClick();
        // a new guest token is fetched, before the next test starts
        waitFor(() -> !guestToken.equals(HttpConfig.fetchedToken));
        assertNull(UserManager.getInstance().getUser());
        // After the logout the table is expected back at position 0 and the side menu closed.
        assertEquals(0, ((MainTableView) main.findViewById(R.id.table_view)).getFouceAt());
        assertFalse(main.isSideMenuOpen());
    }

    @Test
    public void withoutNetworkTheRequestFailsWithAToast() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the app sees no connection, so SplashActivity must show the
        // no-network toast, stay open and start no other activity.
        shadowOf(manager).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(splash.getString(R.string.none_net_availabel), ShadowToast.getTextOfLatestToast());
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
