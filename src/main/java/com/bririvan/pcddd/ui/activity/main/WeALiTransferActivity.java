/*
 * Reuses the bank transfer page and only changes send, which submits to the WeChat/Alipay transfer
 * request with the same fields and callback.
 */
package com.bririvan.pcddd.ui.activity.main;

import com.bririvan.pcddd.net.UserManager;

/**
 * 微信/支付宝转账: 与银行转账同一页面, 提交到微信支付宝转账接口
 */
public class WeALiTransferActivity extends BankTransferActivity {

    @Override
    protected void send(String payer, String money) {
        UserManager.getInstance().weAliTransfer(account.getId(), payer, money, submitCallback);
    }
}
