/*
 * Response whose result holds the amount as text rather than as a number.
 */
package com.bririvan.pcddd.bean;

import com.bririvan.pcddd.bean.base.BaseJson;

/**
 * 余额: result 为金额
 */
public class Balance extends BaseJson {
    private String result;

    public String getResult() {
        return result;
    }
}
