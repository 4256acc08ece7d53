/*
 * Read-only holder of a reply whose result describes a card: its holder, its name, its active and
 * end times and a customer field, all as strings. There are no setters, so only reflective
 * filling, such as a JSON parser, sets these fields.
 */
package com.pelnevex.league.bean;

public class ResScenicVerifyBean {
    private String code;
    private String msg;
    private ResultBean result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String userName;
        private String cardname;
        private String activeTime;
        private String overTime;
        private String customer;

        public String getUserName() {
            return userName;
        }

        public String getCardname() {
            return cardname;
        }

        public String getActiveTime() {
            return activeTime;
        }

        public String getOverTime() {
            return overTime;
        }

        public String getCustomer() {
            return customer;
        }
    }
}
