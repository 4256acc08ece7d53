/*
 * Reply holding just a text code, with no message field.
 */
package com.pelnevex.league.bean;

public class ResChangeNameBean {
    private String code;

    public String getCode() {
        return code;
    }
}
