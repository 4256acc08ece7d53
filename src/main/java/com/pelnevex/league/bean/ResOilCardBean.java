/*
 * Holds a code, a message and a ResultBean with two lists: mrcard entries with id, type,
 * user_name, mobile and cardnum, and ListBean options, each with an id, an int money, a discount
 * string and a select flag. setSelect is the only setter in the file, so a caller can mark options
 * while everything else stays read-only.
 */
package com.pelnevex.league.bean;

import java.util.List;

public class ResOilCardBean {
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
        private List<MrcardBean> mrcard;
        private List<ListBean> list;

        public List<MrcardBean> getMrcard() {
            return mrcard;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class MrcardBean {
            private int id;
            private int type;
            private String user_name;
            private String mobile;
            private String cardnum;

            public int getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getMobile() {
                return mobile;
            }

            public String getCardnum() {
                return cardnum;
            }
        }

        public static class ListBean {
            private int id;
            /**
             * money is an int while discount is a string, so discount must be parsed before any
             * combined calculation.
             */
            private int money;
            private String discount;
            /**
             * Starts false, and selecting one option here does not clear the others, so the caller
             * must enforce a single choice itself.
             */
            private boolean select;

            public int getId() {
                return id;
            }

            public int getMoney() {
                return money;
            }

            public String getDiscount() {
                return discount;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
