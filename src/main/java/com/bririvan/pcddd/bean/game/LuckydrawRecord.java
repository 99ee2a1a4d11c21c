/*
 * Response listing prize-draw entries, each with a name, an amount, an account type and the time
 * added.
 */
package com.bririvan.pcddd.bean.game;

import com.bririvan.pcddd.bean.base.BaseJson;

import java.util.List;

/**
 * 抽奖记录: account_type 为 R.array.account_type 的下标
 */
public class LuckydrawRecord extends BaseJson {
    /**
     * Named results, in the plural, unlike the result field of the other responses.
     */
    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean {
        private String name;
        private String money;
        /**
         * An int index; this class does not check that it falls within the array's range.
         */
        private int account_type;
        private String addtime;

        public String getName() {
            return name;
        }

        public String getMoney() {
            return money;
        }

        public int getAccount_type() {
            return account_type;
        }

        public String getAddtime() {
            return addtime;
        }
    }
}
