/*
 * Response listing top-up orders, each with its order number, amount, payment name, status and
 * time added.
 */
package com.bririvan.pcddd.bean.recharge;

import com.bririvan.pcddd.bean.base.BaseJson;

import java.util.List;

/**
 * 充值记录: 订单号, 金额, 支付方式, 状态, 时间
 */
public class RechargeRecord extends BaseJson {
    private List<Data> result;

    public List<Data> getResult() {
        return result;
    }

    public static class Data {
        private String order_no;
        /**
         * The amount is kept as a string, like the other fields here.
         */
        private String money;
        private String pay_name;
        /**
         * The status is kept as text, so any mapping to a label happens outside this class.
         */
        private String status;
        private String add_time;

        public String getOrder_no() {
            return order_no;
        }

        public String getMoney() {
            return money;
        }

        public String getPay_name() {
            return pay_name;
        }

        public String getStatus() {
            return status;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
