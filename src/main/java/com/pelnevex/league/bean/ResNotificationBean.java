/*
 * Holds a code, a message and a list of ResultBean entries, each with id, name, contont and time
 * strings and an int is_read. Fields and getters are interleaved, and their order has no effect.
 */
package com.pelnevex.league.bean;

import java.util.List;

public class ResNotificationBean {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String id;

        public String getId() {
            return id;
        }

        private String name;
        private String contont;
        private String time;
        /**
         * An int, so an unset value reads as 0.
         */
        private int is_read;

        public String getName() {
            return name;
        }

        public String getContont() {
            return contont;
        }

        public String getTime() {
            return time;
        }

        public int getIs_read() {
            return is_read;
        }
    }
}
