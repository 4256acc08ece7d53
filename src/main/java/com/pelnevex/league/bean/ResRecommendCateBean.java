/*
 * Holds a code, a message and a list of ResultBean entries with nine string fields: title, img,
 * type, fid, listtype, is_confing, thirdid, type_id and sign.
 */
package com.pelnevex.league.bean;

import java.util.List;

public class ResRecommendCateBean {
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
        private String title;
        private String img;
        private String type;
        private String fid;
        private String listtype;
        /**
         * is_confing and thirdid share their names with fields in ResMainRecommendBean.ResultBean,
         * and both are strings there too.
         */
        private String is_confing;
        private String thirdid;
        /**
         * type_id is a string here, but ResMainRecommendBean.ResultBean holds it as an int, so
         * code shared between the two needs conversion.
         */
        private String type_id;
        private String sign;

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getType() {
            return type;
        }

        public String getFid() {
            return fid;
        }

        public String getListtype() {
            return listtype;
        }

        public String getIs_confing() {
            return is_confing;
        }

        public String getThirdid() {
            return thirdid;
        }

        public String getType_id() {
            return type_id;
        }

        public String getSign() {
            return sign;
        }
    }
}
