/*
 * Response listing agent members, each with a user name, nickname and balance, all as strings.
 */
package com.bririvan.pcddd.bean.proxy;

import com.bririvan.pcddd.bean.base.BaseJson;

import java.util.List;

/**
 * 代理的成员信息
 */
public class Member extends BaseJson {
    private List<Data> result;

    public List<Data> getResult() {
        return result;
    }

    public static class Data {
        private String user_name;
        private String nick_name;
        /**
         * The balance is text rather than a number, so sums need parsing.
         */
        private String balance;

        public String getUser_name() {
            return user_name;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getBalance() {
            return balance;
        }
    }
}
