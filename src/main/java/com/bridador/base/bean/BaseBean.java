package com.bridador.base.bean;

/**
 * Common envelope of every backend answer: a code and a message. RxJavaManager reads it to turn a
 * "code":0 answer into an error with the server's message. code is kept as text so both 0 and
 * "200" parse.
 */
public class BaseBean {

    /**
     * Gson fills fields by name; code stays null when an answer has no code.
     */
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
