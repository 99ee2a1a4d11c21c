/*
 * Exercises the lucky-draw wheel: spin gives "test" a gift of the chosen level on the server,
 * opens the draw from the self page, presses start, advances the main looper 3.1 s of fake time
 * and waits for a PrizeDialog. The tests check the dialog's text and the claim path, where the
 * wheel stops for each level, that an unclaimed prize reopens without a spin, and that a claimed
 * prize shows in the records. prizeDialog returns the first PrizeDialog still showing among all
 * dialogs ever shown, so closed dialogs from earlier spins are passed over.
 */
package com.bririvan.pcddd.draw;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bririvan.pcddd.AppTest;
import com.bririvan.pcddd.R;
import com.bririvan.pcddd.ui.activity.MainActivity;
import com.bririvan.pcddd.ui.activity.main.GiftDetailsActivity;
import com.bririvan.pcddd.ui.activity.main.LuckyDrawActivity;
import com.bririvan.pcddd.ui.activity.main.LuckydrawRecordActivity;
import com.bririvan.pcddd.ui.activity.main.MainHandler;
import com.bririvan.pcddd.ui.widget.dialog.prize.PrizeDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import standin.LuckyDrawApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LuckyDrawTest extends AppTest {
    /** The fast-click guard keeps the last click time of earlier tests, whose clock ran further. */

    /** The wheel's sectors of each prize level (row 0 is level 1), as the wheel art numbers them. */
    private static final Integer[][] LEVEL_SECTORS = {{1, 3, 6, 8, 11}, {0, 5, 9}, {2, 10}, {7}, {4}};

    private static void idle(long millis) {
        // Advances the paused main looper's clock, running the messages that fall due within that
        // time, without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static PrizeDialog prizeDialog() {
        // getShownDialogs keeps dialogs after they close, so isShowing decides which one is
        // current.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof PrizeDialog && dialog.isShowing()) {
                return (PrizeDialog) dialog;
            }
        }
        return null;
    }

    /** Opens the lucky draw from the self page's menu. */
    private static LuckyDrawActivity open(MainActivity main) {
        click(main.findViewById(R.id.self_items).findViewWithTag(MainHandler.ITEM_LUCKY_DRAW));
        return next(LuckyDrawActivity.class);
    }

    /** Gives the user a gift of that level, opens the lucky draw, spins and waits for the prize dialog. */
    private static LuckyDrawActivity spin(MainActivity main, int level) throws Exception {
        LuckyDrawApi.give(server.user("test"), level);
        LuckyDrawActivity draw = open(main);
        // The start button is awaited enabled before the click, so the click is not made before
        // the draw screen is ready.
        waitFor(() -> draw.findViewById(R.id.start).isEnabled());
        click(draw.findViewById(R.id.start));
        // 3100 ms of looper time is meant to cover the spin; waitFor then covers whatever is still
        // pending before the dialog shows.
        idle(3100);
        waitFor(() -> prizeDialog() != null);
        return draw;
    }

    @Test
    public void spinShowsThePrizeAndClaimingOpensItsDetails() throws Exception {
        LuckyDrawActivity draw = spin(loggedIn(), 3);
        TextView description = (TextView) draw.findViewById(R.id.descriptionText);
        assertTrue(description.getText().toString().startsWith("每次抽奖机会"));
        PrizeDialog dialog = prizeDialog();
        String name = text(dialog.getWindow().getDecorView(), R.id.prize_name);
        assertTrue(name.startsWith("幸运红包"));
        assertEquals("三星红包, 金额随机", text(dialog.getWindow().getDecorView(), R.id.prize_level));
        // Confirming claims the prize; the dialog closes just before GiftDetailsActivity starts,
        // so the test waits for it to hide and then expects the details to carry the same prize
        // name.
        dialog.findViewById(R.id.prize_confirm).performClick();
        // closed once claimed, just before the details open
        waitFor(() -> !dialog.isShowing());
        GiftDetailsActivity details = next(GiftDetailsActivity.class);
        assertEquals(name, text(details.getWindow().getDecorView(), R.id.gift_name));
    }

    @Test
    public void wheelStopsInASectorOfThePrizeLevel() throws Exception {
        MainActivity main = loggedIn();
        for (int level = 1; level <= 5; level++) {
            LuckyDrawActivity draw = spin(main, level);
            // The rotation modulo 360 gives where the wheel stopped: a rotation of 1995 gives 195,
            // sector 6, which is one of level 1's sectors.
            float angle = draw.findViewById(R.id.wheel).getRotation() % 360;
            assertTrue(Arrays.asList(LEVEL_SECTORS[level - 1]).contains((int) angle / 30));
            // The stop must lie at least 5 degrees inside its sector on both sides; 195 gives 15
            // and passes.
            assertTrue(angle % 30 >= 5 && angle % 30 <= 25);
            // Dismissing and finishing before the next level keeps prizeDialog from finding this
            // dialog again and gives the next spin a fresh activity.
            prizeDialog().dismiss();
            draw.finish();
        }
    }

    @Test
    public void drawnPrizeReopensWithoutSpinAndClaimedPrizeShowsInRecords() throws Exception {
        MainActivity main = loggedIn();
        LuckyDrawActivity draw = spin(main, 2);
        String name = text(prizeDialog().getWindow().getDecorView(), R.id.prize_name);
        prizeDialog().dismiss();
        draw.finish();
        // Reopening after a drawn but unclaimed prize must show its dialog straight away with
        // start disabled, so no second spin is possible.
        LuckyDrawActivity again = open(main);
        waitFor(() -> prizeDialog() != null);
        assertFalse(again.findViewById(R.id.start).isEnabled());
        PrizeDialog dialog = prizeDialog();
        dialog.findViewById(R.id.prize_confirm).performClick();
        waitFor(() -> !dialog.isShowing());
        next(GiftDetailsActivity.class);
        click(again.findViewById(R.id.draw_record));
        LuckydrawRecordActivity records = next(LuckydrawRecordActivity.class);
        RecyclerView list = (RecyclerView) records.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Same fixed layout as in the other list checks, so the first record row exists as a child
        // view.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View row = list.getChildAt(0);
        assertEquals(name, text(row, R.id.record_name));
        assertEquals("余额账户", text(row, R.id.record_account));
        // The record must carry the prize name and the balance account; the amount is only
        // required to be non-zero.
        assertNotEquals("0.00", text(row, R.id.record_money));
    }
}
