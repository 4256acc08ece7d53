/*
 * Reply with only a text code and message, and no result.
 */
package com.pelnevex.league.bean;

public class ResBindSessionKeyBean {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
