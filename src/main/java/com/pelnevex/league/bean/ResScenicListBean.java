/*
 * Holds a code, a message and a list of ResultBean entries, each with scenic_id, sid, sname, img,
 * address, level and distancess strings plus an int sceinc_type.
 */
package com.pelnevex.league.bean;

import java.util.List;

public class ResScenicListBean {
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
        private String scenic_id;
        private String sid;
        private String sname;
        private String img;
        private String address;
        private String level;
        /**
         * distancess is a string, so sorting by it needs parsing first.
         */
        private String distancess;
        /**
         * The only int field, so it reads as 0 when not set.
         */
        private int sceinc_type;

        public String getScenic_id() {
            return scenic_id;
        }

        public String getSid() {
            return sid;
        }

        public String getSname() {
            return sname;
        }

        public String getImg() {
            return img;
        }

        public String getAddress() {
            return address;
        }

        public String getLevel() {
            return level;
        }

        public String getDistancess() {
            return distancess;
        }

        public int getSceinc_type() {
            return sceinc_type;
        }
    }
}
