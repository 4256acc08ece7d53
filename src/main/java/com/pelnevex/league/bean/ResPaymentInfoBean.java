/*
 * Holds a code, a message and one ResultBean with company, accountNo, customerName,
 * customerAddress, balance, payAmount, penalty and text strings.
 */
package com.pelnevex.league.bean;

public class ResPaymentInfoBean {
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
        private String company;
        private String accountNo;
        private String customerName;
        private String customerAddress;
        /**
         * balance, payAmount and penalty are strings, so a sum such as payAmount plus penalty
         * needs parsing, and a null from an unset field must be handled first.
         */
        private String balance;
        private String payAmount;
        private String penalty;
        private String text;

        public String getCompany() {
            return company;
        }

        public String getAccountNo() {
            return accountNo;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getCustomerAddress() {
            return customerAddress;
        }

        public String getBalance() {
            return balance;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public String getPenalty() {
            return penalty;
        }

        public String getText() {
            return text;
        }
    }
}
