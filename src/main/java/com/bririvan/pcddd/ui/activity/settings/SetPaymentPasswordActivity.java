/*
 * Sets the withdrawal password: the two entries must match exactly before the value goes to
 * UserManager. The shared PhoneBindActivity.userUpdated callback then stores the returned user and
 * closes the screen.
 */
package com.bririvan.pcddd.ui.activity.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.bririvan.pcddd.R;
import com.bririvan.pcddd.net.UserManager;
import com.bririvan.pcddd.ui.base.BaseActivity;
import com.bririvan.pcddd.util.ClickUtils;
import com.bririvan.pcddd.util.ToastUtil;

/**
 * 设置提现密码: 两次输入一致后提交
 */
public class SetPaymentPasswordActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_payment_password);
    }

    public void onSubmitClick(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        // Unlike the other settings screens, the text is not trimmed, so spaces count in both the
        // password and the comparison; two empty fields are equal and pass this check.
        String password = ((EditText) findViewById(R.id.pay_password)).getText().toString();
        if (!password.equals(((EditText) findViewById(R.id.pay_password_again)).getText().toString())) {
            ToastUtil.show(R.string.self_pay_password_differ);
        } else {
            UserManager.getInstance().setPaymentPassword(password, PhoneBindActivity.userUpdated(this));
        }
    }
}
