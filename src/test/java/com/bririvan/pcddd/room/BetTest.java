/*
 * Tests betting in a game room against the server, with RoomApi.offset setting the room's clock to
 * 12:01 of today so that an issue is on sale. enterRoom logs in, taps a home game, skips system
 * screens until RoomActivity starts, then waits for the balance 1000.00 and for betting to be
 * enabled. open clears the coin text and clicks the bet button so the refreshed balance can be
 * detected, returning the latest popup's view, and submit fills in the amount and clicks submit.
 * The @After method restores the offset and the 1000 balance that every later enterRoom waits for.
 */
package com.bririvan.pcddd.room;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bririvan.pcddd.AppTest;
import com.bririvan.pcddd.R;
import com.bririvan.pcddd.ui.activity.game.RoomActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.concurrent.Callable;

import standin.RoomApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BetTest extends AppTest {
    @After
    public void resetServer() {
        RoomApi.offset = 0;
        // enterRoom waits for exactly "1000.00", so a balance left over from this test would keep
        // the next test's wait from succeeding.
        server.user("test").balance = 1000;
    }

    @Test
    public void betWithinBalance() throws Exception {
        RoomActivity room = enterRoom(1);
        submit(open(room), "100");
        // The shown balance falls by the bet, 1000 - 100 = 900.00, and the server's balance must
        // match.
        waitFor(() -> coins(room).equals("900.00"));
        waitFor(() -> shows(room, "投注 大 100元"));
        assertEquals(900, server.user("test").balance, 0);
    }

    @Test
    public void betRules() throws Exception {
        RoomActivity room = enterRoom(1);
        // over the shown balance: the recharge hint, nothing sent
        submit(open(room), "5000");
        assertEquals(room.getString(R.string.hint_recharge), message());
        messageDialog().dismiss();
        // the server refuses what its balance can't cover and says why
        View popup = open(room);
        // Only the server balance is lowered, after the popup showed 1000.00, so the app sends the
        // bet and the server refuses it; the shown balance and the server's 50 stay unchanged and
        // no bet line appears.
        server.user("test").balance = 50;
        submit(popup, "100");
        waitFor(() -> messageDialog() != null);
        assertEquals("余额不足", message());
        assertEquals("1000.00", coins(room));
        assertEquals(50, server.user("test").balance, 0);
        assertTrue(!shows(room, "投注 大"));
        // and the popup takes the next bet
        assertTrue(open(room).findViewById(R.id.submit).isEnabled());
    }

    @Test
    public void betRefusedAtTheCloseLeavesThePopupUsable() throws Exception {
        RoomActivity room = enterRoom(1);
        View popup = open(room);
        // closed is the countdown text shown while sales are shut; runUntil compares the countdown
        // against it.
        String closed = room.getString(R.string.adjourning);
        // the room's clock runs on to the close, 30 s before the draw
        runUntil(() -> countdown(room).equals(closed));
        submit(popup, "100");
        assertEquals(room.getString(R.string.hint_adjourning), message());
        messageDialog().dismiss();
        // after the draw the room asks for the issue again and sells once more
        runUntil(() -> !countdown(room).equals(closed));
        popup = open(room);
        assertTrue(popup.findViewById(R.id.submit).isEnabled());
        submit(popup, "100");
        // This time success is checked on the server: 1000 - 100 = 900.
        waitFor(() -> server.user("test").balance == 900);
    }

    /** The home page's game at 12:01 server time, while its issue sells. */
    static RoomActivity enterRoom(int game) throws Exception {
        return enterRoom(game, "test");
    }

    static RoomActivity enterRoom(int game, String user) throws Exception {
        // The offset is the target wall time minus now, so the server clock reads 12:01 today; at
        // 08:00 it is 4 h 1 min, 14460000 ms.
        RoomApi.offset = LocalDate.now().atTime(LocalTime.of(12, 1)).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
                - System.currentTimeMillis();
        click(loggedIn(user).findViewById(R.id.home_games).findViewWithTag(game));
        // passes over system screens (the overlay permission) until the room starts
        waitFor(() -> {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            // For an implicit intent getNextStartedActivity removes and returns it, so the
            // condition is false and polling goes on with the next queued intent.
            return intent != null && (intent.getComponent() != null || shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() == null);
        });
        RoomActivity room = next(RoomActivity.class);
        // Both the loaded balance and enabled betting are awaited, so each test starts from the
        // known 1000.00 with the issue on sale.
        waitFor(() -> coins(room).equals("1000.00") && room.isBetEnabled());
        return room;
    }

    /** Opens the bet popup, which also refreshes the shown balance. */
    private static View open(RoomActivity room) throws Exception {
        ((TextView) room.findViewById(R.id.coin_text)).setText("");
        click(room.findViewById(R.id.bet_button));
        waitFor(() -> !coins(room).isEmpty());
        // The bet button shows a popup, and the latest one is its content view.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static void submit(View popup, String amount) {
        ((EditText) popup.findViewById(R.id.amount)).setText(amount);
        click(popup.findViewById(R.id.submit));
    }

    /** Runs the room's clock a second at a time, faster than real time, until the condition holds. */
    private static void runUntil(Callable<Boolean> condition) throws Exception {
        // Each step advances the main looper one fake second and sleeps 5 ms so replies from the
        // server can arrive; 600 steps cap the wait at 600 fake seconds.
        for (int i = 0; !condition.call(); i++) {
            assertTrue(i < 600);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(5);
        }
    }

    private static String countdown(RoomActivity room) {
        return ((TextView) room.findViewById(R.id.countdown_text)).getText().toString();
    }

    private static String message() {
        return ((TextView) messageDialog().findViewById(R.id.message)).getText().toString();
    }

    private static String coins(RoomActivity room) {
        return ((TextView) room.findViewById(R.id.coin_text)).getText().toString();
    }

    /**
     * Only laid-out children are searched, so a line scrolled out of view counts as absent.
     */
    private static boolean shows(RoomActivity room, String text) {
        RecyclerView list = (RecyclerView) room.findViewById(R.id.message_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.content)).getText().toString().contains(text)) {
                return true;
            }
        }
        return false;
    }
}
