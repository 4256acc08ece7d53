/*
 * Holds a code, a message and one ResultBean with scenic_id, name, tel, address, imgs, remark,
 * notes, introduction, lat and lng, plus a list of TicketListBean entries. Each ticket has a name,
 * ticket_info, price, single and three discount strings. Every field is a string or a list with
 * only a getter, so unset values read as null.
 */
package com.pelnevex.league.bean;

import java.util.List;

public class ResNormalScenicDetailBean {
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
        private String scenic_id;
        private String name;
        private String tel;
        private String address;
        /**
         * imgs is held as one string, not as a list.
         */
        private String imgs;
        private String remark;
        private String notes;
        private String introduction;
        /**
         * lat and lng are strings and must be parsed before use as coordinates.
         */
        private String lat;
        private String lng;
        /**
         * Null when unset, so check it before iterating.
         */
        private List<TicketListBean> ticketList;

        public String getScenic_id() {
            return scenic_id;
        }

        public String getName() {
            return name;
        }

        public String getTel() {
            return tel;
        }

        public String getAddress() {
            return address;
        }

        public String getImgs() {
            return imgs;
        }

        public String getRemark() {
            return remark;
        }

        public String getNotes() {
            return notes;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public List<TicketListBean> getTicketList() {
            return ticketList;
        }

        public static class TicketListBean {
            private String name;
            private String ticket_info;
            /**
             * price and the discount fields are strings, so comparing or subtracting them needs
             * parsing first. Each is null if unset.
             */
            private String price;
            private String discounts;
            private String single;
            private String discounts_member;
            private String discounts_num;

            public String getName() {
                return name;
            }

            public String getTicket_info() {
                return ticket_info;
            }

            public String getPrice() {
                return price;
            }

            public String getDiscounts() {
                return discounts;
            }

            public String getSingle() {
                return single;
            }

            public String getDiscounts_member() {
                return discounts_member;
            }

            public String getDiscounts_num() {
                return discounts_num;
            }
        }
    }
}
