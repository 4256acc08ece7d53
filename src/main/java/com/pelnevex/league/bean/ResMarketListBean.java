/*
 * Holds one result object with the re_num and two_num strings and a list of DataBean rows, each
 * with four string fields. Unlike most classes here it has no code or msg field, and it has no
 * setters, so unset fields read as null.
 */
package com.pelnevex.league.bean;

import java.util.List;

public class ResMarketListBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String re_num;
        private String two_num;
        private List<DataBean> data;

        public String getRe_num() {
            return re_num;
        }

        public String getTwo_num() {
            return two_num;
        }

        /**
         * Returns the stored list itself, so changes made through it show up in this object.
         */
        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String weixin_avatar;
            private String nick_name;
            private String level_name;
            private String fans;

            public String getWeixin_avatar() {
                return weixin_avatar;
            }

            public String getNick_name() {
                return nick_name;
            }

            public String getLevel_name() {
                return level_name;
            }

            public String getFans() {
                return fans;
            }
        }
    }
}
