/*
 * Read-only holder of a user-profile reply: a string code, a message and one result. The result
 * carries the user's phone, nick name, avatar, name, account, grade name, end time and travel
 * status as strings, plus three integers: level, use_newprofit and n_integral. There are no
 * setters, so the values change only when a new reply is filled in.
 */
package com.pelnevex.league.bean;

public class ResUserInfoBean {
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
        private String phone;
        private String nick_name;
        private String avatar;
        private String name;
        private String ali_account;
        /**
         * If the filler skips an integer field, the primitive keeps its default of zero, so zero
         * and absent look the same.
         */
        private int level;
        private String grade_name;
        private String end_time;
        private int use_newprofit;
        private String travelstatus;
        private int n_integral;

        public String getPhone() {
            return phone;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public String getAli_account() {
            return ali_account;
        }

        public int getLevel() {
            return level;
        }

        public String getGrade_name() {
            return grade_name;
        }

        public String getEnd_time() {
            return end_time;
        }

        public int getUse_newprofit() {
            return use_newprofit;
        }

        public String getTravelstatus() {
            return travelstatus;
        }

        public int getN_integral() {
            return n_integral;
        }
    }
}
