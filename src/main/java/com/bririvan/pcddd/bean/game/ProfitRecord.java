/*
 * Response listing per-period results: the period, the amount bet and the profit, all as strings.
 */
package com.bririvan.pcddd.bean.game;

import com.bririvan.pcddd.bean.base.BaseJson;

import java.util.List;

/**
 * 盈亏记录: 每期的投注总额及盈亏
 */
public class ProfitRecord extends BaseJson {
    private List<Data> result;

    public List<Data> getResult() {
        return result;
    }

    public static class Data {
        private String issue;
        private String betmoney;
        /**
         * Profit stays text, so totals or comparisons need parsing by the caller.
         */
        private String profit;

        public String getIssue() {
            return issue;
        }

        public String getBetmoney() {
            return betmoney;
        }

        public String getProfit() {
            return profit;
        }
    }
}
