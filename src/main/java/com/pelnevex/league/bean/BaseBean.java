package com.pelnevex.league.bean;

/**
 * Plain reply of BaseApi (SMS, recharge, order updates): the answer's envelope code and msg, which its
 * callers read through getCode2/getMsg2.
 */
public class BaseBean {
    /**
     * code is an int here, while ResBaseBean holds the same pair with code as a String.
     */
    private int code;
    private String msg;

    public int getCode2() {
        return code;
    }

    public String getMsg2() {
        return msg;
    }
}
