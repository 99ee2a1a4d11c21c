/*
 * Checks the agent pages reached from the self page: member info, member profit and profit
 * records, each a RecyclerView filled from the server. open logs in, clicks a self item, waits for
 * the target activity and for adapter items, then lays the list out at a fixed 480×800 so that its
 * rows exist as child views; text reads one field of such a row. Expected values are the server's
 * data for users "test" and "other", and the balance is read back from the server so the check
 * follows whatever that user holds.
 */
package com.bririvan.pcddd.agent;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bririvan.pcddd.AppTest;
import com.bririvan.pcddd.R;
import com.bririvan.pcddd.ui.activity.main.MainHandler;
import com.bririvan.pcddd.ui.activity.main.MemberInfoActivity;
import com.bririvan.pcddd.ui.activity.main.MemberProfitActivity;
import com.bririvan.pcddd.ui.activity.main.ProfitRecordActivity;

import org.junit.Test;


import standin.GameServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The stand-in's "test" is the agent of "other"; both have bets from before the server started. */
public class AgentListsTest extends AppTest {
    /** The fast-click guard keeps the last click time of earlier tests, whose clock ran further. */

    /** Opens the self page item's list screen and returns its laid-out list once it has rows. */
    private static RecyclerView open(int item, Class<? extends Activity> screen) throws Exception {
        click(loggedIn().findViewById(R.id.self_items).findViewWithTag(item));
        RecyclerView list = (RecyclerView) next(screen).findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Measuring and laying out with exact specs makes the RecyclerView bind its rows; without
        // it getChildAt can return null even when the adapter has items.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    private static String text(RecyclerView list, int row, int id) {
        // row is an index among laid-out children, not an adapter position; only the rows that fit
        // in 800 px exist.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void memberInfoListsTheAgentsMembers() throws Exception {
        RecyclerView list = open(MainHandler.ITEM_MEMBER_INFO, MemberInfoActivity.class);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("other", text(list, 0, R.id.member_name));
        assertEquals("另一个玩家", text(list, 0, R.id.member_nickname));
        // GameServer.money formats the server's balance into the text the row is expected to show,
        // so the assertion holds for any balance.
        assertEquals("余额 " + GameServer.money(server.user("other").balance), text(list, 0, R.id.member_balance));
    }

    @Test
    public void memberProfitSumsEachMembersBets() throws Exception {
        RecyclerView list = open(MainHandler.ITEM_MEMBER_PROFIT, MemberProfitActivity.class);
        assertEquals("other", text(list, 0, R.id.profit_member));
        // The bet and profit totals are the server's sums over the bets of "other", the only
        // member listed.
        assertEquals("投注 200.00", text(list, 0, R.id.profit_bet));
        assertEquals("盈亏 -200.00", text(list, 0, R.id.profit_value));
    }

    @Test
    public void profitRecordsShowTheUsersBetsPerIssueNewestFirst() throws Exception {
        RecyclerView list = open(MainHandler.ITEM_PROFIT_RECORD, ProfitRecordActivity.class);
        // With newest first, the oldest issues are at the end: the last row is issue 1200 and the
        // one before it 1205. Using the last index assumes every row fits in the 800 px layout.
        int last = list.getAdapter().getItemCount() - 1;
        assertTrue(text(list, last - 1, R.id.record_issue).endsWith("1205期"));
        assertEquals("投注 50.00", text(list, last - 1, R.id.record_bet));
        assertTrue(text(list, last, R.id.record_issue).endsWith("1200期"));
        assertEquals("盈亏 -100.00", text(list, last, R.id.record_profit));
    }
}
