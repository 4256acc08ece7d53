/*
 * Holds just a code and a message string, both read-only.
 */
package com.pelnevex.league.bean;

public class ResRechargeBean {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
