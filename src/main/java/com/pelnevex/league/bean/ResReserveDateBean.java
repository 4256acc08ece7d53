/*
 * Holds a code, a message and a list of date strings, each paired with an int status that reads as
 * 0 when not set.
 */
package com.pelnevex.league.bean;

import java.util.List;

public class ResReserveDateBean {
    private String code;
    private String msg;
    private List<ResultBean> result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String date;
        private int status;

        public String getDate() {
            return date;
        }

        public int getStatus() {
            return status;
        }
    }
}
