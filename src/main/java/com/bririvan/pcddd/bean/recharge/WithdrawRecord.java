/*
 * Response listing withdrawals, each with an amount, bank card, status and time added, all as
 * strings.
 */
package com.bririvan.pcddd.bean.recharge;

import com.bririvan.pcddd.bean.base.BaseJson;

import java.util.List;

/**
 * 提现记录: 金额, 银行卡, 状态, 时间
 */
public class WithdrawRecord extends BaseJson {
    private List<Data> result;

    public List<Data> getResult() {
        return result;
    }

    public static class Data {
        private String money;
        /**
         * The card is stored as given; this class neither formats nor masks it.
         */
        private String bankcard;
        private String status;
        private String add_time;

        public String getMoney() {
            return money;
        }

        public String getBankcard() {
            return bankcard;
        }

        public String getStatus() {
            return status;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
