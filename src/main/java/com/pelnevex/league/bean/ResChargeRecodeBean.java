/*
 * Models a list reply: a text code and message, plus entries with order number, account, amount,
 * paid amount, status name and creation time. Every field is text, so the status is a display name
 * rather than a code, and times or amounts need parsing before sorting or arithmetic.
 */
package com.pelnevex.league.bean;

import java.util.List;

public class ResChargeRecodeBean {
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
        private String order_sn;
        private String account;
        private String money;
        private String pay_money;
        private String status_name;
        private String create_time;

        public String getOrder_sn() {
            return order_sn;
        }

        public String getAccount() {
            return account;
        }

        public String getMoney() {
            return money;
        }

        public String getPay_money() {
            return pay_money;
        }

        public String getStatus_name() {
            return status_name;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
