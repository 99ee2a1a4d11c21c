/*
 * Response carrying two strings, result and payurl, each read back unchanged by its getter.
 */
package com.bririvan.pcddd.bean.recharge;

import com.bririvan.pcddd.bean.base.BaseJson;

/**
 * 充值下单: result 为订单号, payurl 为支付地址
 */
public class ReChargeBean extends BaseJson {
    private String result;
    private String payurl;

    public String getResult() {
        return result;
    }

    public String getPayurl() {
        return payurl;
    }
}
