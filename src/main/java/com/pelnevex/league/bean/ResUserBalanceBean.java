/*
 * Read-only holder of a reply whose code, message and result are each a plain string.
 */
package com.pelnevex.league.bean;

public class ResUserBalanceBean {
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
