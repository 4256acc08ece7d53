/*
 * Models a login reply: a text code and message, then a result holding id, token, level and phone,
 * all as text. Nothing assigns these fields, so each is null unless filled from outside.
 */
package com.pelnevex.league.bean;

public class ResLoginBean {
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
        private String id;
        private String token;
        /**
         * level is text, so a numeric comparison needs parsing first.
         */
        private String level;
        private String phone;

        public String getId() {
            return id;
        }

        public String getToken() {
            return token;
        }

        public String getLevel() {
            return level;
        }

        public String getPhone() {
            return phone;
        }
    }
}
