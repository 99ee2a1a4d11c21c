/*
 * Response listing recent periods, with each period's drawn numbers as a string and its sum as an
 * int.
 */
package com.bririvan.pcddd.bean.game;

import com.bririvan.pcddd.bean.base.BaseJson;

import java.util.List;

/**
 * 开奖走势: 最近各期的开奖号码及和值
 */
public class Trend extends BaseJson {
    private List<Data> result;

    public List<Data> getResult() {
        return result;
    }

    public static class Data {
        private String issue;
        private String realResult;
        /**
         * An int, so while unset it stays 0.
         */
        private int sumValue;

        public String getIssue() {
            return issue;
        }

        public String getRealResult() {
            return realResult;
        }

        public int getSumValue() {
            return sumValue;
        }
    }
}
