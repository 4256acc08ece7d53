/*
 * Holds a code, a message and one ResultBean with avatar, nick_name, rename, sexs, idnum and
 * travelendtime, all strings.
 */
package com.pelnevex.league.bean;

public class ResScenicInfoBean {
    private String code;
    private String msg;
    /**
     * Null when no result was set, so check it before reading its fields.
     */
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
        private String avatar;
        private String nick_name;
        private String rename;
        private String sexs;
        private String idnum;
        /**
         * travelendtime is a string, so any date comparison needs parsing first. It is null when
         * unset.
         */
        private String travelendtime;

        public String getAvatar() {
            return avatar;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getRename() {
            return rename;
        }

        public String getSexs() {
            return sexs;
        }

        public String getIdnum() {
            return idnum;
        }

        public String getTravelendtime() {
            return travelendtime;
        }
    }
}
