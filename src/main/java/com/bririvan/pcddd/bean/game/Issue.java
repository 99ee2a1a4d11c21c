/*
 * Draw-period response that mixes countdown fields at the top level with the latest period in
 * result. second, curtime, issale, status, description and the open and end times are read
 * straight off the outer object. Data carries the period number, the drawn numbers, the draw time
 * and the sum.
 */
package com.bririvan.pcddd.bean.game;

import com.bririvan.pcddd.bean.base.BaseJson;

/**
 * 期号信息. flag 1 为倒计时中; 彩种3 flag 0 时 opentime-endtime 为停售时段
 */
public class Issue extends BaseJson {
    private int second;
    private String curtime;
    private int issale;
    private String status;
    private String description;
    private String opentime;
    private String endtime;
    private Data result;

    public int getSecond() {
        return second;
    }

    public String getCurtime() {
        return curtime;
    }

    public int getIssale() {
        return issale;
    }

    public String getStatus() {
        return status;
    }

    public String getDescription() {
        return description;
    }

    public String getOpentime() {
        return opentime;
    }

    public String getEndtime() {
        return endtime;
    }

    public Data getResult() {
        return result;
    }

    public static class Data {
        private String issue;
        private String realResult;
        private String Result_Time;
        /**
         * sumValue is a string here, while Trend.Data keeps sumValue as an int.
         */
        private String sumValue;
        /** 已开奖, 不再播报 */
        private transient boolean donControl;

        public String getIssue() {
            return issue;
        }

        public String getRealResult() {
            return realResult;
        }

        public String getResult_Time() {
            return Result_Time;
        }

        public String getSumValue() {
            return sumValue;
        }

        public void setDonControl(boolean donControl) {
            this.donControl = donControl;
        }
    }
}
