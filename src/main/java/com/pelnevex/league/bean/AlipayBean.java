/*
 * Read-only holder of a reply's integer status code and its message text.
 */
package com.pelnevex.league.bean;

public class AlipayBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
