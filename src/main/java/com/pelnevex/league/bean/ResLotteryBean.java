/*
 * Reply with a text code and a result carrying one name; there is no message field.
 */
package com.pelnevex.league.bean;

public class ResLotteryBean {
    private String code;
    private ResultBean result;

    public String getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
