/*
 * Tests that the wallet's record lists follow the year filter, the tab and the type filter. Seven
 * records of three kinds are seeded for the user, split between this year and last year. The test
 * opens the wallet from the self info screen. After each filter or tab change, expect() waits for
 * one money text to show and checks that the others are absent. pick() opens a filter's popup and
 * clicks an option by id, or by tag when the id is 0.
 */
package com.bririvan.pcddd.self;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bririvan.pcddd.R;
import com.bririvan.pcddd.ui.activity.main.WalletActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import standin.GameServer;
import standin.WalletApi;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class WalletTest extends SelfTest {
    private WalletActivity wallet;

    /** The money column of the rows shown. */
    private String rows() {
        // rows() reads only the rows currently laid out in the list, not every adapter item. It
        // joins the second child of each row with '|'.
        RecyclerView list = (RecyclerView) wallet.findViewById(R.id.record_list);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.append(((TextView) ((ViewGroup) list.getChildAt(i)).getChildAt(1)).getText()).append('|');
        }
        return rows.toString();
    }

    private void expect(String shown, String... hidden) throws Exception {
        // The hidden texts are checked once, right after the shown text appears. A row that
        // arrived later would not be caught.
        waitFor(() -> rows().contains(shown));
        for (String other : hidden) {
            assertFalse(rows(), rows().contains(other));
        }
    }

    /** Opens the filter's popup and clicks its option. */
    private void pick(int filter, int option, String tag) {
        click(wallet.findViewById(filter).findViewById(R.id.filter_button));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // An option id of 0 means the option is looked up by its tag instead.
        click(option != 0 ? popup.getContentView().findViewById(option) : popup.getContentView().findViewWithTag(tag));
    }

    @Test
    public void recordListsShowTheChosenYearAndType() throws Exception {
        GameServer.User user = server.user("test");
        // Both years come from the clock, so the records fall into this year and last year
        // whatever the test's date.
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), last = String.valueOf(Integer.parseInt(year) - 1);
        WalletApi.record(user, "recharge", "money", "101.01", "pay_name", "支付宝", "status", "成功", "add_time", year + "-01-02 10:00:00");
        WalletApi.record(user, "recharge", "money", "102.02", "pay_name", "微信", "status", "成功", "add_time", last + "-03-04 10:00:00");
        WalletApi.record(user, "withdraw", "money", "201.01", "bankcard", "工商银行 尾号1234", "status", "审核中", "add_time", year + "-01-02 10:00:00");
        WalletApi.record(user, "withdraw", "money", "202.02", "bankcard", "工商银行 尾号1234", "status", "成功", "add_time", last + "-03-04 10:00:00");
        WalletApi.record(user, "transfer", "payment_id", 1, "money", "301.01", "bank_name", "建设银行", "status", "成功", "add_time", year + "-01-02 10:00:00");
        WalletApi.record(user, "transfer", "payment_id", 1, "money", "302.02", "bank_name", "农业银行", "status", "成功", "add_time", last + "-03-04 10:00:00");
        WalletApi.record(user, "transfer", "payment_id", 2, "money", "303.03", "account", "pay@example.com", "status", "成功", "add_time", last + "-05-06 10:00:00");
        // The self info item tagged 1 opens the wallet.
        click(((ViewGroup) openSelfInfo().findViewById(R.id.self_info_items)).findViewWithTag(1));
        wallet = next(WalletActivity.class);

        // With no filter chosen, only this year's recharge is expected.
        expect("101.01元\n支付宝", "102.02元");
        // year_minus1 switches to last year, so only last year's recharge should remain.
        pick(R.id.year_filter, R.id.year_minus1, null);
        expect("102.02元\n微信", "101.01元");
        // Tab tag "1" is expected to list withdrawals: last year's 202.02, not this year's 201.01
        // or any recharge.
        click(wallet.findViewById(R.id.wallet_tabs).findViewWithTag("1"));
        expect("202.02元\n工商银行 尾号1234", "201.01元", "102.02元");
        click(wallet.findViewById(R.id.wallet_tabs).findViewWithTag("2"));
        // The default type on tab "2" shows the payment_id 1 record (302.02) but not the
        // payment_id 2 one (303.03).
        expect("302.02元\n农业银行", "301.01元", "303.03元");
        // Type tag "2" switches to the payment_id 2 record, which shows its account in place of a
        // bank name.
        pick(R.id.type_filter, 0, "2");
        expect("303.03元\npay@example.com", "302.02元");
    }
}
