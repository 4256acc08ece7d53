package com.pelnevex.league.bean;

/**
 * Plain reply of BaseApi (SMS, recharge, order updates). Its callers read the fields code2/msg2.
 */
public class BaseBean {
    private int code2;
    private String msg2;

    public int getCode2() {
        return code2;
    }

    public String getMsg2() {
        return msg2;
    }
}
