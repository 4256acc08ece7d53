/*
 * Holds only a code string, with no message or result.
 */
package com.pelnevex.league.bean;

public class ResProductConvertBean {
    private String code;

    public String getCode() {
        return code;
    }
}
