/*
 * Models a reply with a text code and message and one result of four text values named water,
 * waters, travel and phonetext, as in the reply. Nothing here assigns them, so each is null unless
 * filled from outside.
 */
package com.pelnevex.league.bean;

public class ResHintMsgBean {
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
        private String water;
        private String waters;
        private String travel;
        private String phonetext;

        public String getWater() {
            return water;
        }

        public String getWaters() {
            return waters;
        }

        public String getTravel() {
            return travel;
        }

        public String getPhonetext() {
            return phonetext;
        }
    }
}
