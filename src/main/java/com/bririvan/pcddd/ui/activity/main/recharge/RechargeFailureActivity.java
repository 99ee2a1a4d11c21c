/*
 * Shows the recharge failure text on the shared result layout, and its done button simply closes
 * the page.
 */
package com.bririvan.pcddd.ui.activity.main.recharge;

import android.os.Bundle;
import android.widget.TextView;

import com.bririvan.pcddd.R;
import com.bririvan.pcddd.ui.base.BaseActivity;

/**
 * 充值失败
 */
public class RechargeFailureActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_result);
        ((TextView) findViewById(R.id.result_text)).setText(R.string.recharge_failure);
        findViewById(R.id.done).setOnClickListener(v -> finish());
    }
}
