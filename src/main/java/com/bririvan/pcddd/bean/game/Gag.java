/*
 * Response listing muted members, each with a member id, nickname, end time and reason, all as
 * strings.
 */
package com.bririvan.pcddd.bean.game;

import com.bririvan.pcddd.bean.base.BaseJson;

import java.util.List;

/**
 * 禁言名单
 */
public class Gag extends BaseJson {
    private List<Data> result;

    public List<Data> getResult() {
        return result;
    }

    public static class Data {
        private String memberid;
        private String nick_name;
        /**
         * The end time stays a string, so comparing it with the clock needs parsing by the caller.
         */
        private String endtime;
        private String reason;

        public String getMemberid() {
            return memberid;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getEndtime() {
            return endtime;
        }

        public String getReason() {
            return reason;
        }
    }
}
