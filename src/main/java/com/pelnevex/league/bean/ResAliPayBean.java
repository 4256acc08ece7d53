/*
 * Reply with an integer code, a message, and one data string that the caller must interpret.
 */
package com.pelnevex.league.bean;

public class ResAliPayBean {
    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
