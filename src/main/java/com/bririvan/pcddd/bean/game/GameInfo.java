/*
 * Response carrying one set of betting limits: the smallest single stake, the largest single stake
 * and the largest total.
 */
package com.bririvan.pcddd.bean.game;

import com.bririvan.pcddd.bean.base.BaseJson;

import java.io.Serializable;

/**
 * 房间的投注限额
 */
public class GameInfo extends BaseJson {
    private Data result;

    public Data getResult() {
        return result;
    }

    /**
     * Serializable, so it can travel where Java serialization is required. A limit that is never
     * set stays 0.0.
     */
    public static class Data implements Serializable {
        /** 单注最低 */
        private double minsinglebe;
        /** 单注最高 */
        private double singlebet;
        /** 总额最高 */
        private double sumbet;

        public double getMinsinglebe() {
            return minsinglebe;
        }

        public double getSinglebet() {
            return singlebet;
        }

        public double getSumbet() {
            return sumbet;
        }
    }
}
