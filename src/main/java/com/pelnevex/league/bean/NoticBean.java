package com.pelnevex.league.bean;

import java.util.List;

/**
 * Reply of BaseApi.getHomeNot: the home page's notices, each a message as in HomeMsg.
 */
public class NoticBean {

    private String code;
    private String msg;
    /**
     * Changing HomeMsg.ResultBean also changes these entries, including its Serializable contract.
     */
    private List<HomeMsg.ResultBean> result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<HomeMsg.ResultBean> getResult() {
        return result;
    }
}
