/*
 * Reply carrying only a text code and a text message.
 */
package com.pelnevex.league.bean;

public class ResBaseBean {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
