/*
 * Read-only holder of a reply with a status code, a message and a result that carries a single
 * payment amount as a string.
 */
package com.pelnevex.league.bean;

public class ResScenicPriceBean {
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
        private String paymoney;

        public String getPaymoney() {
            return paymoney;
        }
    }
}
