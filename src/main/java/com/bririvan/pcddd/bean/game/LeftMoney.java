/*
 * Response whose single extra field is the remaining balance after a bet, as text.
 */
package com.bririvan.pcddd.bean.game;

import com.bririvan.pcddd.bean.base.BaseJson;

/**
 * 下注结果: leftmoney 为下注后的余额
 */
public class LeftMoney extends BaseJson {
    private String leftmoney;

    public String getLeftmoney() {
        return leftmoney;
    }
}
