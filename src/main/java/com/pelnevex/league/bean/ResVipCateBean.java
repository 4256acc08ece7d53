/*
 * Read-only holder of a two-level category reply: a code, a message and a list of groups, each
 * with a title and a list of entries under xiaji. Each entry has a title, a picture, a thirdid
 * string and two integers, is_confing and type_id.
 */
package com.pelnevex.league.bean;

import java.util.List;

public class ResVipCateBean {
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
        /**
         * Stays null when a group has no entries, so nested loops must check it before iterating.
         */
        private List<XiajiBean> xiaji;

        public String getTitle() {
            return title;
        }

        public List<XiajiBean> getXiaji() {
            return xiaji;
        }

        public static class XiajiBean {
            private String title;
            private String pic;
            private String thirdid;
            private int is_confing;
            private int type_id;

            public String getTitle() {
                return title;
            }

            public String getPic() {
                return pic;
            }

            public String getThirdid() {
                return thirdid;
            }

            public int getIs_confing() {
                return is_confing;
            }

            public int getType_id() {
                return type_id;
            }
        }
    }
}
