/*
 * Holds a code, a message and a list of ResultBean entries, each with order_type, account_name,
 * money, pay_money, addtime and pay_status_name, all as strings.
 */
package com.pelnevex.league.bean;

import java.util.List;

public class ResPaymentOrderBean {
    private String code;
    private String msg;
    private List<ResultBean> result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String order_type;
        private String account_name;
        private String money;
        private String pay_money;
        private String addtime;
        /**
         * The status is held as a name string, not a number, so checks against it are text
         * comparisons.
         */
        private String pay_status_name;

        public String getOrder_type() {
            return order_type;
        }

        public String getAccount_name() {
            return account_name;
        }

        public String getMoney() {
            return money;
        }

        public String getPay_money() {
            return pay_money;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getPay_status_name() {
            return pay_status_name;
        }
    }
}
