/*
 * Walks the withdraw button through its gates in order. It asks first for a phone, then a withdraw
 * password, then a bank card, and only then opens the form. Each gate's screen is filled in and
 * must finish before the button is clicked again. On the form, a wrong password and an amount over
 * the balance are both refused and the balance stays put. A valid withdrawal of 100 lowers the
 * server's balance, and the self info screen shows the new balance once it resumes.
 */
package com.bririvan.pcddd.self;

import android.view.View;
import android.widget.TextView;

import com.bririvan.pcddd.R;
import com.bririvan.pcddd.ui.activity.main.SelfInfoActivity;
import com.bririvan.pcddd.ui.activity.main.WithDrawActivity;
import com.bririvan.pcddd.ui.activity.settings.BankcardBindActivity;
import com.bririvan.pcddd.ui.activity.settings.PhoneBindActivity;
import com.bririvan.pcddd.ui.activity.settings.SetPaymentPasswordActivity;

import org.junit.Test;

import androidx.test.platform.app.InstrumentationRegistry;
import standin.GameServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class WithdrawGateTest extends SelfTest {

    @Test
    public void withdrawAsksForPhonePasswordAndCardThenLowersTheBalance() throws Exception {
        GameServer.User user = server.user("test");
        // Removing these three keys from the server's user data puts the user before every gate.
        user.data.remove("phone");
        user.data.remove("pay_password");
        user.data.remove("bankcard");
        double before = user.balance;
        SelfInfoActivity self = openSelfInfo();
        View withdraw = self.findViewById(R.id.self_info_withdraw);

        click(withdraw);
        assertEquals("为了您的资金安全，请绑定手机号", dialogMessage());
        // Confirming the dialog leads to the bind screen that the next line expects.
        messageDialog().findViewById(R.id.confirm).performClick();
        PhoneBindActivity phone = next(PhoneBindActivity.class);
        type(phone, R.id.bind_phone, "13800138000");
        click(phone.findViewById(R.id.form_submit));
        // The screen finishing is taken as proof that the bind went through, so the next click
        // reaches the next gate.
        waitFor(phone::isFinishing);

        click(withdraw);
        assertEquals("请先设置您的提现密码", dialogMessage());
        messageDialog().findViewById(R.id.confirm).performClick();
        SetPaymentPasswordActivity password = next(SetPaymentPasswordActivity.class);
        type(password, R.id.pay_password, "246810");
        type(password, R.id.pay_password_again, "246810");
        click(password.findViewById(R.id.form_submit));
        waitFor(password::isFinishing);

        click(withdraw);
        // The card gate shows no dialog; the click opens the card screen directly.
        BankcardBindActivity card = next(BankcardBindActivity.class);
        type(card, R.id.card_real_name, "张三");
        type(card, R.id.card_bank_name, "工商银行");
        type(card, R.id.card_no, "6222020202021234");
        click(card.findViewById(R.id.form_submit));
        waitFor(card::isFinishing);

        click(withdraw);
        WithDrawActivity form = next(WithDrawActivity.class);
        // The card number ending in 1234 is shown by its last four digits after the bank name.
        assertEquals("到账银行卡：工商银行 尾号1234", ((TextView) form.findViewById(R.id.withdraw_card)).getText().toString());
        // a wrong password and more than the balance are refused, and the balance stays
        type(form, R.id.withdraw_money, "100");
        type(form, R.id.pay_password, "111111");
        click(form.findViewById(R.id.form_submit));
        waitFor(() -> "提现密码错误".equals(dialogMessage()));
        messageDialog().dismiss();
        // before + 1 is one more than the balance, so the amount check refuses it.
        type(form, R.id.withdraw_money, String.valueOf(before + 1));
        type(form, R.id.pay_password, "246810");
        click(form.findViewById(R.id.form_submit));
        waitFor(() -> "提现金额须大于0且不超过余额".equals(dialogMessage()));
        assertFalse(form.isFinishing());
        assertEquals(before, user.balance, 0.001);

        type(form, R.id.withdraw_money, "100");
        click(form.findViewById(R.id.form_submit));
        waitFor(form::isFinishing);
        // The server balance must fall by exactly the amount withdrawn.
        assertEquals(before - 100, user.balance, 0.001);
        // Resuming the self info screen makes it show the balance again. The balance text is the
        // first child of its item tagged 1, formatted as GameServer.money formats it.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(self);
        TextView balance = (TextView) ((android.view.ViewGroup) self.findViewById(R.id.self_info_items).findViewWithTag(1)).getChildAt(0);
        waitFor(() -> GameServer.money(before - 100).equals(balance.getText().toString()));
    }
}
