/*
 * Read-only holder of a paged goods-list reply: an integer status code, a message, the page
 * number, a banner string and a list of goods. Each goods keeps its id, title, type, picture,
 * prices and coupon data as strings, along with a nested shop that has a title and a type, and a
 * list of strings. Nothing here parses or converts the price strings, so callers that compute with
 * them must parse them.
 */
package com.pelnevex.league.bean;

import java.util.List;

public class ResShopListsBean {
    /**
     * Unlike the string codes in several sibling replies, this code is an int, so comparing it
     * with a string needs a conversion first.
     */
    private int code;
    private String msg;
    private int page;
    private String banner;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getPage() {
        return page;
    }

    public String getBanner() {
        return banner;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String num_iid;
        private String title;
        private String goods_type;
        private String pict_url;
        /**
         * Prices, coupon amounts and sales are strings, so an empty or non-numeric value reaches
         * callers unchanged.
         */
        private String price;
        private String coupon_price;
        private String coupon_money;
        private String coupon_click_url;
        private String fanli_money;
        private String month_sales;
        private String jd_detail;
        private ShopBean shop;
        private List<String> contont;

        public String getNum_iid() {
            return num_iid;
        }

        public String getTitle() {
            return title;
        }

        public String getGoods_type() {
            return goods_type;
        }

        public String getPict_url() {
            return pict_url;
        }

        public String getPrice() {
            return price;
        }

        public String getCoupon_price() {
            return coupon_price;
        }

        public String getCoupon_money() {
            return coupon_money;
        }

        public String getCoupon_click_url() {
            return coupon_click_url;
        }

        public String getFanli_money() {
            return fanli_money;
        }

        public String getMonth_sales() {
            return month_sales;
        }

        public String getJd_detail() {
            return jd_detail;
        }

        public ShopBean getShop() {
            return shop;
        }

        public List<String> getContont() {
            return contont;
        }

        public static class ShopBean {
            private String shop_title;
            private String type;

            public String getShop_title() {
                return shop_title;
            }

            public String getType() {
                return type;
            }
        }
    }
}
