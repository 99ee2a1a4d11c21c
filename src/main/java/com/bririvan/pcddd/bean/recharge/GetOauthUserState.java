/*
 * Response whose one extra field is an int state code.
 */
package com.bririvan.pcddd.bean.recharge;

import com.bririvan.pcddd.bean.base.BaseJson;

/**
 * 转账账户状态: 0 已登记, 1 需先登记
 */
public class GetOauthUserState extends BaseJson {
    private int state;

    public int getState() {
        return state;
    }
}
