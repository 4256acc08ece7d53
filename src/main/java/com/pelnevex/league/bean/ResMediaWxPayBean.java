/*
 * Holds an int code, a message and a DataBean with appid, partnerid, prepayid, package, noncestr,
 * a long timestamp and sign.
 */
package com.pelnevex.league.bean;

import com.google.gson.annotations.SerializedName;

public class ResMediaWxPayBean {
    /**
     * An int here, unlike the string code in most of these classes, so compare it as a number.
     */
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * package is a Java keyword, so Gson's SerializedName maps the JSON key package onto
         * packageX.
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        private long timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
