/*
 * Read-only holder of an order-list reply: a string status code, a message and a list of orders.
 * Each order keeps its number, goods title, picture, add time, state, type and paid amount as
 * strings, so any state check or sum needs a string comparison or a parse.
 */
package com.pelnevex.league.bean;

import java.util.List;

public class ResShopOrderBean {
    private String code;
    private String msg;
    /**
     * Stays null unless the reply supplied a result.
     */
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
        private String order_sn;
        private String good_title;
        private String pict_url;
        private String add_time;
        private String order_state;
        private String order_type;
        private String amount_pay;

        public String getOrder_sn() {
            return order_sn;
        }

        public String getGood_title() {
            return good_title;
        }

        public String getPict_url() {
            return pict_url;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getOrder_state() {
            return order_state;
        }

        public String getOrder_type() {
            return order_type;
        }

        public String getAmount_pay() {
            return amount_pay;
        }
    }
}
