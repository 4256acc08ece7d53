/*
 * Holds a code, a message and a result that is a plain string rather than a nested object.
 */
package com.pelnevex.league.bean;

public class ResRechargeMoneyBean {
    private String code;
    private String msg;
    private String result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getResult() {
        return result;
    }
}
