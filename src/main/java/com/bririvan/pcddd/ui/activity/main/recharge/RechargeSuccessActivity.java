/*
 * Shows the recharge result screen: the credited amount from the "money" intent extra is formatted
 * into the recharge_success string, and the done button closes the screen.
 */
package com.bririvan.pcddd.ui.activity.main.recharge;

import android.os.Bundle;
import android.widget.TextView;

import com.bririvan.pcddd.R;
import com.bririvan.pcddd.ui.base.BaseActivity;

/**
 * 充值成功, 显示到账金额("money")
 */
public class RechargeSuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_result);
        ((TextView) findViewById(R.id.result_text)).setText(getString(R.string.recharge_success, getIntent().getStringExtra("money")));
        findViewById(R.id.done).setOnClickListener(v -> finish());
    }
}
