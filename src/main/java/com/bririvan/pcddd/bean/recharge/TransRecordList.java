/*
 * Response listing transfer records, each with a payment id, amount, bank name, account, status
 * and time added. Every field except payment_id is a string, so amounts and times need parsing
 * before use.
 */
package com.bririvan.pcddd.bean.recharge;

import com.bririvan.pcddd.bean.base.BaseJson;

import java.util.List;

/**
 * 转账记录: payment_id 1 网银转账(收款银行), 其余为微信/支付宝等(转出账号)
 */
public class TransRecordList extends BaseJson {
    private List<Data> result;

    public List<Data> getResult() {
        return result;
    }

    public static class Data {
        /**
         * The only numeric field in the record. While unset it stays 0, which falls among the
         * types other than 1.
         */
        private int payment_id;
        private String money;
        private String bank_name;
        private String account;
        /**
         * The status is text; this class maps no value to a meaning.
         */
        private String status;
        private String add_time;

        public int getPayment_id() {
            return payment_id;
        }

        public String getMoney() {
            return money;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getAccount() {
            return account;
        }

        public String getStatus() {
            return status;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
