/*
 * Takes a recharge amount for one payment channel handed over in the intent, checks it against
 * that channel's limits and, once the server accepts the request, moves on to the pay-code screen.
 * onCreate closes the screen when the channel data is absent. Otherwise it chooses hint texts and
 * a display name from the channel's pay type and resolve type, shows the amount range and loads
 * the balance. submitPayment validates the typed text and calls recharge, and rechargeCallback
 * forwards the server's result and pay URL together with the amount and the channel data.
 */
package com.bririvan.pcddd.ui.activity.main;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.bririvan.pcddd.R;
import com.bririvan.pcddd.net.JsonCallback;
import com.bririvan.pcddd.net.UserManager;
import com.bririvan.pcddd.bean.Balance;
import com.bririvan.pcddd.bean.recharge.PayType;
import com.bririvan.pcddd.bean.recharge.ReChargeBean;
import com.bririvan.pcddd.databinding.ActivityOnlinePayBinding;
import com.bririvan.pcddd.ui.base.BaseActivity;
import com.bririvan.pcddd.util.ClickUtils;
import com.bririvan.pcddd.util.ToastUtil;

public class OnlinePayActivity extends BaseActivity {


    private ActivityOnlinePayBinding binding;
    private int payType;
    private int resolveType;
    private int minAmount;
    private int maxAmount;
    private PayType.Data payData;
    private String payTypeName = "";
    private String amountText;
    /**
     * Copied from the channel data and sent as text with each recharge request.
     */
    private int sdkEffective;


    /**
     * Shows the reply's result as the balance; both onCreate and the refresh click use it.
     */
    private JsonCallback balanceCallback = new JsonCallback<Balance>() {
        @Override
        public void onSuccess(int what, Balance model) {
            binding.setBalance(model.getResult());
        }
    };
    /**
     * Reads amountText when the reply arrives, so it carries the most recently submitted text. The
     * channel data is forwarded under the same "date" key this screen reads.
     */
    private JsonCallback rechargeCallback = new JsonCallback<ReChargeBean>() {
        @Override
        public void onSuccess(int what, ReChargeBean model) {
            Intent onlinePayCodeIntent = new Intent(OnlinePayActivity.this, OnlinePayCodeActivity.class);
            onlinePayCodeIntent.putExtra("result", model.getResult());
            onlinePayCodeIntent.putExtra("payurl", model.getPayurl());
            onlinePayCodeIntent.putExtra("money", amountText);
            onlinePayCodeIntent.putExtra("date", payData);
            startActivity(onlinePayCodeIntent);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without channel data the screen closes at once with no transition animation and skips
        // all setup, so binding stays null.
        payData = (PayType.Data) getIntent().getSerializableExtra("date");
        if (payData == null) {
            finish();
            overridePendingTransition(0, 0);
        } else {
            sdkEffective = payData.getIsSdkEffective();

            binding = DataBindingUtil.setContentView(this, R.layout.activity_online_pay);
            binding.setActivity(this);
            binding.userName.setText(UserManager.getInstance().getUser().getUser_name());
            UserManager.getInstance().getBalance(balanceCallback);

            payType = payData.getPayType();
            resolveType = payData.getResolveType();
            // Pay types 1 to 7 each choose a hint and tip pair plus a display name, and resolve
            // types 4 and 5 take the "_pay_" strings. Any other pay type leaves the layout's own
            // texts and an empty name.
            if (payType == 1) {
                if (resolveType != 4 && resolveType != 5) {
                    binding.payHint.setText(R.string.yl_hint);
                    binding.payTip.setText(R.string.yl_tip);
                } else {
                    binding.payHint.setText(R.string.yl_pay_hint);
                    binding.payTip.setText(R.string.yl_pay_tip);
                }

                payTypeName = "银联支付";
            } else if (payType == 2) {
                if (resolveType != 4 && resolveType != 5) {
                    binding.payHint.setText(R.string.ali_hint);
                    binding.payTip.setText(R.string.ali_tip);
                } else {
                    binding.payHint.setText(R.string.ali_pay_hint);
                    binding.payTip.setText(R.string.ali_pay_tip);
                }
                payTypeName = "支付宝支付";
            } else if (payType == 3) {
                if (resolveType != 4 && resolveType != 5) {
                    binding.payHint.setText(R.string.weChat_hint);
                    binding.payTip.setText(R.string.weChat_tip);
                } else {
                    binding.payHint.setText(R.string.weChat_pay_hint);
                    binding.payTip.setText(R.string.weChat_pay_tip);
                }
                payTypeName = "微信支付";
            } else if (payType == 4) {
                if (resolveType != 4 && resolveType != 5) {
                    binding.payHint.setText(R.string.qq_hint);
                    binding.payTip.setText(R.string.qq_tip);
                } else {
                    binding.payHint.setText(R.string.qq_pay_hint);
                    binding.payTip.setText(R.string.qq_pay_tip);
                }
                payTypeName = "QQ支付";
            } else if (payType == 5) {
                if (resolveType != 4 && resolveType != 5) {
                    binding.payHint.setText(R.string.jd_hint);
                    binding.payTip.setText(R.string.jd_tip);
                } else {
                    binding.payHint.setText(R.string.jd_pay_hint);
                    binding.payTip.setText(R.string.jd_pay_tip);
                }
                payTypeName = "京东钱包支付";
            } else if (payType == 6) {
                if (resolveType != 4 && resolveType != 5) {
                    binding.payHint.setText(R.string.bd_hint);
                    binding.payTip.setText(R.string.bd_tip);
                } else {
                    binding.payHint.setText(R.string.bd_pay_hint);
                    binding.payTip.setText(R.string.bd_pay_tip);
                }
                payTypeName = "百度钱包支付";
            } else if (payType == 7) {
                if (resolveType != 4 && resolveType != 5) {
                    binding.payHint.setText(R.string.ylqb_hint);
                    binding.payTip.setText(R.string.ylqb_tip);
                } else {
                    binding.payHint.setText(R.string.ylqb_pay_hint);
                    binding.payTip.setText(R.string.ylqb_pay_tip);
                }
                payTypeName = "银联钱包支付";
            }

            // The cast drops fractions, so a limit of 10.9 becomes 10, and submitPayment checks
            // against these whole numbers.
            minAmount = (int) payData.getMin_paymoney();
            maxAmount = (int) payData.getMax_paymoney();
            binding.amountRange.setText("金额范围：" + minAmount + "-" + maxAmount + "元，推荐使用，支付后立即到账");
        }

    }

    /**
     * Refreshes the balance, ignoring fast repeated clicks.
     */
    public void onClick(View view) {
        if (ClickUtils.isFastClick()) return;
        UserManager.getInstance().getBalance(balanceCallback);
    }

    /**
     * Returns an empty string when the pay type was not 1 to 7.
     */
    public String getPayTypeName() {
        return payTypeName;
    }

    public void submitPayment() {
        // Trimming keeps surrounding spaces from failing the parse or reaching the server.
        amountText = binding.amountInput.getText().toString().trim();
        if ("".equals(amountText)) {
            ToastUtil.show(getResources().getString(R.string.write_money));
        } else {
            double amount;
            try {
                // Text such as "abc" or "1,000" fails here and gets the same prompt as empty
                // input.
                amount = Double.parseDouble(amountText);
            } catch (NumberFormatException e) {
                ToastUtil.show(getResources().getString(R.string.write_money));
                return;
            }
            // Bounds are inclusive: with limits 10 and 5000, "10" and "5000" pass, while "9.99"
            // and "5000.5" are rejected.
            if (amount < minAmount) {
                ToastUtil.show(getResources().getString(R.string.money_minimum) + minAmount + getResources().getString(R.string.dollar));
            } else if (amount > maxAmount) {
                ToastUtil.show(getResources().getString(R.string.money_highest) + maxAmount + getResources().getString(R.string.dollar));
            } else {
                // Sends the trimmed text as typed rather than the parsed number, so "050" goes out
                // unchanged even though it was checked as 50.
                UserManager.getInstance().recharge(amountText, "" + sdkEffective, rechargeCallback);

            }
        }

    }

}
