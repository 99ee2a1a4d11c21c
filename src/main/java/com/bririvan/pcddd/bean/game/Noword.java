/*
 * Response whose result holds the mute state, its end time and the reason. state and endtime also
 * have setters, so they can be changed after reading.
 */
package com.bririvan.pcddd.bean.game;

import com.bririvan.pcddd.bean.base.BaseJson;

/**
 * 禁言状态
 */
public class Noword extends BaseJson {
    private Data result;

    public Data getResult() {
        return result;
    }

    public static class Data {
        /** 1 为禁言 */
        private int state;
        /** 禁言结束时间, 秒 */
        private String endtime;
        private String reason;

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public String getReason() {
            return reason;
        }
    }
}
