/*
 * Holds a code, a message and a list of itemId and itemName string pairs. getResult returns the
 * stored list itself, or null when none was set.
 */
package com.pelnevex.league.bean;

import java.util.List;

public class ResPaymentUnitBean {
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
        private String itemId;
        private String itemName;

        public String getItemId() {
            return itemId;
        }

        public String getItemName() {
            return itemName;
        }
    }
}
