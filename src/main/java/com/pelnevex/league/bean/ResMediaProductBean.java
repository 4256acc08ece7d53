/*
 * Holds a code, a message and a data object with an image, two notice strings and a list of
 * ListBean groups, each with a type_name and a list of TypeBean options. The check flags on
 * ListBean and TypeBean are the only fields with setters, so a caller can mark groups and options
 * after the object is filled. Every other field is read-only.
 */
package com.pelnevex.league.bean;

import java.util.List;

public class ResMediaProductBean {
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String img;
        private String use_notice;
        private String buy_notice;
        private List<ListBean> list;

        public String getImg() {
            return img;
        }

        public String getUse_notice() {
            return use_notice;
        }

        public String getBuy_notice() {
            return buy_notice;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String type_name;
            /**
             * Starts false when nothing sets it, and setCheck changes only this group.
             */
            private boolean check;
            private List<TypeBean> type;

            public String getType_name() {
                return type_name;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public List<TypeBean> getType() {
                return type;
            }

            public static class TypeBean {
                private int id;
                private String title;
                /**
                 * Amounts are kept as strings, so paymoney and goods_parvalue must be parsed
                 * before any arithmetic.
                 */
                private String paymoney;
                private String goods_parvalue;
                /**
                 * Independent of the enclosing ListBean check flag, and nothing here keeps the two
                 * in step, so a caller that toggles one must update the other itself.
                 */
                private boolean check;

                public int getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }

                public String getPaymoney() {
                    return paymoney;
                }

                public String getGoods_parvalue() {
                    return goods_parvalue;
                }

                public boolean isCheck() {
                    return check;
                }

                public void setCheck(boolean check) {
                    this.check = check;
                }
            }
        }
    }
}
