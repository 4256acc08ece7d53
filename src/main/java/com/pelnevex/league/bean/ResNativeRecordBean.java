/*
 * Holds a code, a message and a list of ResultBean records with six string fields: gasName,
 * orderStatusName, oilNo, litre, amountPay and payTime.
 */
package com.pelnevex.league.bean;

import java.util.List;

public class ResNativeRecordBean {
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
        private String gasName;
        private String orderStatusName;
        private String oilNo;
        /**
         * litre and amountPay are strings, so any total needs a null check and parsing first.
         */
        private String litre;
        private String amountPay;
        private String payTime;

        public String getGasName() {
            return gasName;
        }

        public String getOrderStatusName() {
            return orderStatusName;
        }

        public String getOilNo() {
            return oilNo;
        }

        public String getLitre() {
            return litre;
        }

        public String getAmountPay() {
            return amountPay;
        }

        public String getPayTime() {
            return payTime;
        }
    }
}
