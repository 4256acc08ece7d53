/*
 * Holds a code, a message and a ResultBean carrying is_recharge and is_bind as strings, so callers
 * compare them as text rather than as booleans.
 */
package com.pelnevex.league.bean;

public class ResPaymentBindBean {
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
        private String is_recharge;
        private String is_bind;

        public String getIs_recharge() {
            return is_recharge;
        }

        public String getIs_bind() {
            return is_bind;
        }
    }
}
