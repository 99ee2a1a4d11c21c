/*
 * Robolectric UI tests for two room screens reached through the room's more menu. One test drives
 * paging on a trend list: it loads more by pulling up, refreshes by pulling down, and retries a
 * page load that failed. The other test removes a mute from the gag list. Both tests use menu() to
 * open their screen, and pull() fakes a drag with three touch events. RoomApi keeps offset and
 * MUTES in static fields shared by every test, so resetServer clears them after each one.
 */
package com.bririvan.pcddd.room;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bririvan.pcddd.AppTest;
import com.bririvan.pcddd.R;
import com.bririvan.pcddd.bean.game.TrendSsc;
import com.bririvan.pcddd.net.HttpConfig;
import com.bririvan.pcddd.ui.adapter.base.BaseRecyclerAdapter;
import com.bririvan.pcddd.ui.activity.game.GagListActivity;
import com.bririvan.pcddd.ui.activity.game.TrendActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.RoomApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class TrendTest extends AppTest {
    @After
    public void resetServer() {
        // Without this reset, the next test would start with this test's offset and mutes still in
        // place.
        RoomApi.offset = 0;
        RoomApi.MUTES.clear();
    }

    @Test
    public void trendPullDownAndLoadMore() throws Exception {
        TrendActivity trend = menu(5, R.id.menu_trend, TrendActivity.class);
        // Until a view with id 2 exists, findViewById returns null and the click would fail, so
        // the test waits for it first.
        waitFor(() -> trend.findViewById(2) != null);
        click(trend.findViewById(2));
        // The first child of trend_pages is the page whose list and refresh layout the rest of the
        // test drives.
        View page = ((ViewGroup) trend.findViewById(R.id.trend_pages)).getChildAt(0);
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        // the page reloads its first 20 issues as it opens
        long loaded = System.currentTimeMillis() + 1000;
        // Waiting one wall-clock second lets that opening reload finish first. The later count of
        // 40 then comes from the pull and not from a reload that races it.
        waitFor(() -> System.currentTimeMillis() > loaded);
        list.scrollToPosition(19);
        // The list must be at its last row before a pull-up counts as loading more.
        waitFor(() -> !list.canScrollVertically(1));
        // A negative dy drags upward, which loads more. The later pull(page, 300) drags downward
        // and refreshes.
        pull(page, -300);
        waitFor(() -> list.getAdapter().getItemCount() == 40);
        // Index 20 is the first row of page two. It is kept so the test can check that the retry
        // fetches the same page.
        String pageTwo = issue(list, 20);
        list.scrollToPosition(0);
        waitFor(() -> !list.canScrollVertically(-1));
        pull(page, 300);
        // The refresh cuts the list back to one page of 20 rows.
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        // a failed page 2 is asked for again by the next pull
        View footer = ((ViewGroup) page.findViewById(R.id.refreshLayout)).getChildAt(2);
        String port = HttpConfig.port;
        // Port ":1" makes the next request fail, so this pull-up adds no rows. The real port is
        // restored right after the footer hides.
        HttpConfig.port = ":1";
        list.scrollToPosition(19);
        waitFor(() -> !list.canScrollVertically(1));
        pull(page, -300);
        waitFor(() -> footer.getVisibility() == View.GONE);
        HttpConfig.port = port;
        pull(page, -300);
        waitFor(() -> list.getAdapter().getItemCount() == 40);
        // The same issue at index 20 shows that the retry asked for page two again and did not
        // skip to page three.
        assertEquals(pageTwo, issue(list, 20));
    }

    private static String issue(RecyclerView list, int position) {
        // Throws ClassCastException if the adapter is not a BaseRecyclerAdapter or the item is not
        // an IssuesBean.
        return ((TrendSsc.ResultBean.IssuesBean) ((BaseRecyclerAdapter) list.getAdapter()).getItem(position)).getIssue();
    }

    @Test
    public void removeMuteFromGagList() throws Exception {
        // a day long: the room's server clock is set to 12:01 of today, whatever the time
        RoomApi.mute("other", 86400, "刷屏");
        GagListActivity gags = menu(1, R.id.menu_gag, GagListActivity.class);
        RecyclerView list = (RecyclerView) gags.findViewById(R.id.gag_list);
        // Exactly one row is expected, the mute added above.
        waitFor(() -> list.getChildCount() == 1);
        click(list.getChildAt(0).findViewById(R.id.remove_gag));
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        // Checks the server's map as well as the list, so the removal is known to have reached the
        // server.
        assertFalse(RoomApi.MUTES.containsKey("other"));
    }

    /** From the home page's game into its room, as the stand-in's room owner, then the more menu's item. */
    private static <T extends android.app.Activity> T menu(int game, int item, Class<T> screen) throws Exception {
        // The game argument picks which home-page game's room is entered. Here 5 is used for the
        // trend screen and 1 for the gag list.
        click(BetTest.enterRoom(game, "owner").findViewById(R.id.more));
        // Clicking more opens a popup, and the latest popup window's content holds the menu item.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item));
        return next(screen);
    }

    /** Drags the page's content by dy pixels and lets go. */
    private static void pull(View page, int dy) {
        // Events go to the refresh layout itself, so its own drag handling sees the gesture.
        View layout = page.findViewById(R.id.refreshLayout);
        long t = SystemClock.uptimeMillis();
        // All three events share the down time t. For dy -300, y moves from 200 to 50 at t+100,
        // then to -100 at t+200.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 200, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 200 + dy / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 200 + dy, 0));
    }
}
