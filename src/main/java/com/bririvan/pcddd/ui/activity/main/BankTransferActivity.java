/*
 * Shows the receiving account from the "selectAt" extra and the remark from the "date" extra,
 * checks that payer name and amount are filled in, then passes them to send. send is the one point
 * a subclass overrides to target another request while reusing submitCallback, which shows the
 * server message and closes the page.
 */
package com.bririvan.pcddd.ui.activity.main;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.bririvan.pcddd.R;
import com.bririvan.pcddd.bean.base.BaseJson;
import com.bririvan.pcddd.bean.recharge.BankList;
import com.bririvan.pcddd.bean.recharge.PayType;
import com.bririvan.pcddd.net.JsonCallback;
import com.bririvan.pcddd.net.UserManager;
import com.bririvan.pcddd.ui.base.BaseActivity;
import com.bririvan.pcddd.util.ToastUtil;

/**
 * 银行转账: 显示选中的收款账户("selectAt")及说明("date"), 填写付款人及金额后提交
 */
public class BankTransferActivity extends BaseActivity {
    /**
     * Read in onCreate and needed by send; the extra must be present, because its fields are read
     * right away.
     */
    protected BankList.Data account;
    protected final JsonCallback<BaseJson> submitCallback = new JsonCallback<BaseJson>() {
        @Override
        public void onSuccess(int what, BaseJson json) {
            ToastUtil.show(json.getMsg());
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        account = (BankList.Data) getIntent().getSerializableExtra("selectAt");
        PayType.Data payData = (PayType.Data) getIntent().getSerializableExtra("date");
        setContentView(R.layout.activity_transfer);
        ((TextView) findViewById(R.id.account_info)).setText(account.getBank_name() + "\n"
                + account.getAccount_name() + "\n" + account.getAccount_no());
        ((TextView) findViewById(R.id.transfer_remark)).setText(payData == null ? "" : payData.getPaymentRemark());
        final EditText name = (EditText) findViewById(R.id.transfer_name);
        final EditText money = (EditText) findViewById(R.id.transfer_money);
        findViewById(R.id.submit).setOnClickListener(v -> {
            String payer = name.getText().toString().trim();
            String amount = money.getText().toString().trim();
            // Both fields are trimmed first, so input of only spaces counts as empty and shows a
            // toast instead of sending.
            if (payer.isEmpty() || amount.isEmpty()) {
                ToastUtil.show(R.string.transfer_empty);
            } else {
                send(payer, amount);
            }
        });
    }

    /**
     * The amount is passed on as the raw string the user typed.
     */
    protected void send(String payer, String money) {
        UserManager.getInstance().bankTransfer(account.getId(), payer, money, submitCallback);
    }
}
