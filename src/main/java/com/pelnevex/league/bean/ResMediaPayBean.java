/*
 * Holds a code, a message and a result object whose only field is order_sn; getResult returns null
 * when no result was set.
 */
package com.pelnevex.league.bean;

public class ResMediaPayBean {
    private String code;
    private String msg;
    private ResultBean result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String order_sn;

        public String getOrder_sn() {
            return order_sn;
        }
    }
}
