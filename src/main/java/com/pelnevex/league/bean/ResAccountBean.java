/*
 * Models an account reply: a text code and message, plus one result of balances, totals and a text
 * note. Every amount is text, so sums or comparisons need parsing first, and a missing amount is
 * null, not zero. For example, joining balance "5" and upmoney "3" as strings gives "53", not 8.
 */
package com.pelnevex.league.bean;

public class ResAccountBean {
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
        private String balance;
        private String upmoney;
        private String totalbalance;
        private String dbalance;
        private String totalupmoney;
        private String text;

        public String getBalance() {
            return balance;
        }

        public String getUpmoney() {
            return upmoney;
        }

        public String getTotalbalance() {
            return totalbalance;
        }

        public String getDbalance() {
            return dbalance;
        }

        public String getTotalupmoney() {
            return totalupmoney;
        }

        public String getText() {
            return text;
        }
    }
}
