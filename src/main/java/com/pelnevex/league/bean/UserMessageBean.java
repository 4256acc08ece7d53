/*
 * Read-only holder of a reply with an integer code, a message and one result that carries a
 * voucher, an account and a name, all as strings.
 */
package com.pelnevex.league.bean;

public class UserMessageBean {
    /**
     * This code is an int, unlike the string codes in several sibling replies.
     */
    private int code;
    private String msg;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String voucher;
        private String ali_account;
        private String name;

        public String getVoucher() {
            return voucher;
        }

        public String getAli_account() {
            return ali_account;
        }

        public String getName() {
            return name;
        }
    }
}
