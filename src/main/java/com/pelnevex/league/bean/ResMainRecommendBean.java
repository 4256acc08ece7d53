/*
 * Holds a code string, a message string and a list of ResultBean entries, each with six text
 * fields plus an int type_id. There is no constructor or setter, so every field stays null or 0
 * unless it is set reflectively.
 */
package com.pelnevex.league.bean;

import java.util.List;

public class ResMainRecommendBean {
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
        private String longtitle;
        private String img;
        private String introduction;
        private String is_confing;
        private String thirdid;
        /**
         * An int, unlike the other ResultBean fields, so an unset value reads as 0 rather than
         * null.
         */
        private int type_id;

        public String getTitle() {
            return title;
        }

        public String getLongtitle() {
            return longtitle;
        }

        public String getImg() {
            return img;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getIs_confing() {
            return is_confing;
        }

        public String getThirdid() {
            return thirdid;
        }

        public int getType_id() {
            return type_id;
        }
    }
}
