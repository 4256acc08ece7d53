/*
 * Models a reply with a text code and message and one result holding a flag, a link and a title.
 */
package com.pelnevex.league.bean;

public class ResCheckTelBean {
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
        /**
         * is_newrecharge is an int, so an absent value reads as 0; a caller testing it gets the
         * same answer for 0 and for missing.
         */
        private int is_newrecharge;
        private String url;
        private String title;

        public int getIs_newrecharge() {
            return is_newrecharge;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }
    }
}
