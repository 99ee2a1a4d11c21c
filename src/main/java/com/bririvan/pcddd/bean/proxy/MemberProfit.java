/*
 * Response listing each member's amount bet and profit under their user name, all as strings.
 */
package com.bririvan.pcddd.bean.proxy;

import com.bririvan.pcddd.bean.base.BaseJson;

import java.util.List;

/**
 * 代理的成员盈亏: 投注总额及盈亏
 */
public class MemberProfit extends BaseJson {
    private List<Data> result;

    public List<Data> getResult() {
        return result;
    }

    public static class Data {
        private String user_name;
        private String betmoney;
        /**
         * Kept as text, so comparisons or totals need parsing first.
         */
        private String profit;

        public String getUser_name() {
            return user_name;
        }

        public String getBetmoney() {
            return betmoney;
        }

        public String getProfit() {
            return profit;
        }
    }
}
