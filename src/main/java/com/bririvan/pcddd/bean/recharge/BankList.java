/*
 * Response listing the receiving accounts for a transfer. Each account has an int id, a bank name,
 * an account name and an account number.
 */
package com.bririvan.pcddd.bean.recharge;

import com.bririvan.pcddd.bean.base.BaseJson;

import java.io.Serializable;
import java.util.List;

/**
 * 转账的收款账户列表
 */
public class BankList extends BaseJson {
    private List<Data> result;

    public List<Data> getResult() {
        return result;
    }

    /**
     * Serializable, so a single entry can be handed on where Java serialization is required.
     */
    public static class Data implements Serializable {
        private int id;
        private String bank_name;
        private String account_name;
        private String account_no;

        public int getId() {
            return id;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getAccount_name() {
            return account_name;
        }

        public String getAccount_no() {
            return account_no;
        }
    }
}
