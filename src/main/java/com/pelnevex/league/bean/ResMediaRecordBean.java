/*
 * Holds a code, a message and a list of ResultBean records, each with name, account, type_name and
 * pay_money strings, two int status fields and two time strings.
 */
package com.pelnevex.league.bean;

import java.util.List;

public class ResMediaRecordBean {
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
        private String name;
        private String account;
        private String type_name;
        private String pay_money;
        /**
         * pay_status and status are ints, so an unset value reads as 0 and cannot be told apart
         * from an explicit 0.
         */
        private int pay_status;
        private int status;
        /**
         * Times are plain strings, and nothing here parses or checks their format.
         */
        private String create_time;
        private String pay_time;

        public String getName() {
            return name;
        }

        public String getAccount() {
            return account;
        }

        public String getType_name() {
            return type_name;
        }

        public String getPay_money() {
            return pay_money;
        }

        public int getPay_status() {
            return pay_status;
        }

        public int getStatus() {
            return status;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getPay_time() {
            return pay_time;
        }
    }
}
