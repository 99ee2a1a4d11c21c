/*
 * Shows the balance and the user's bank card, then submits the entered amount and pay password to
 * the withdraw request. balanceText is bound in onCreate before getBalance is called, because
 * balanceCallback writes into it.
 */
package com.bririvan.pcddd.ui.activity.main;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bririvan.pcddd.R;
import com.bririvan.pcddd.bean.Balance;
import com.bririvan.pcddd.net.JsonCallback;
import com.bririvan.pcddd.net.UserManager;
import com.bririvan.pcddd.ui.base.BaseActivity;
import com.bririvan.pcddd.util.ClickUtils;
import com.bririvan.pcddd.util.ToastUtil;

/**
 * 提现: 余额及到账银行卡, 填写金额及提现密码后提交
 */
public class WithDrawActivity extends BaseActivity {
    private TextView balanceText;
    private final JsonCallback<Balance> balanceCallback = new JsonCallback<Balance>() {
        @Override
        public void onSuccess(int what, Balance balance) {
            balanceText.setText(getString(R.string.self_withdraw_balance, balance.getResult()));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        // The card text below reads getUser() without a check, so this page expects a logged-in
        // user.
        balanceText = (TextView) findViewById(R.id.withdraw_balance);
        ((TextView) findViewById(R.id.withdraw_card)).setText(
                getString(R.string.self_withdraw_card, UserManager.getInstance().getUser().getBankcard()));
        UserManager.getInstance().getBalance(balanceCallback);
    }

    public void onSubmitClick(View view) {
        String money = ((EditText) findViewById(R.id.withdraw_money)).getText().toString().trim();
        // Unlike the amount, the password isn't trimmed, so spaces count as characters.
        String password = ((EditText) findViewById(R.id.pay_password)).getText().toString();
        if (ClickUtils.isFastClick()) {
            return;
        }
        // If either field is empty, a toast is shown and nothing is sent.
        if (money.isEmpty() || password.isEmpty()) {
            ToastUtil.show(R.string.self_form_empty);
            return;
        }
        UserManager.getInstance().withdraw(money, password, new JsonCallback<Balance>() {
            @Override
            public void onSuccess(int what, Balance balance) {
                // The page closes only after the server accepts the withdrawal.
                ToastUtil.show(R.string.self_withdraw_done);
                finish();
            }
        });
    }
}
