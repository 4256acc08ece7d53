/*
 * Models a goods detail reply: a text code and message, then one result with a link, title,
 * prices, image lists, sales, location, an integer goods type, shop data and a second string list.
 * The result mirrors GoodDetailBean's, but goods_type is an int and the code is text, so the two
 * cannot be swapped without conversion.
 */
package com.pelnevex.league.bean;

import java.util.List;

public class ResGoodDetailBean {
    /**
     * The code is text, unlike GoodDetailBean's int, so compare it with equals rather than ==.
     */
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
        private String coupon_click_url;
        private String title;
        private String reserve_price;
        private String coupon_price;
        /**
         * pict_url is a list of strings here, while ShopBean.pict_url is a single string.
         */
        private List<String> pict_url;
        private String fanli_money;
        private String month_sales;
        private String coupon_money;
        private String provcity;
        /**
         * goods_type is an int, so an absent type reads as 0; GoodDetailBean keeps the same value
         * as text.
         */
        private int goods_type;
        private ShopBean shop;
        private String img_url;
        /**
         * A second string list, separate from pict_url; it is null unless filled.
         */
        private List<String> contont;

        public String getCoupon_click_url() {
            return coupon_click_url;
        }

        public String getTitle() {
            return title;
        }

        public String getReserve_price() {
            return reserve_price;
        }

        public String getCoupon_price() {
            return coupon_price;
        }

        public List<String> getPict_url() {
            return pict_url;
        }

        public String getFanli_money() {
            return fanli_money;
        }

        public String getMonth_sales() {
            return month_sales;
        }

        public String getCoupon_money() {
            return coupon_money;
        }

        public String getProvcity() {
            return provcity;
        }

        public int getGoods_type() {
            return goods_type;
        }

        public ShopBean getShop() {
            return shop;
        }

        public String getImg_url() {
            return img_url;
        }

        public List<String> getContont() {
            return contont;
        }

        /**
         * Has the same four text fields as GoodDetailBean.ShopBean, but is a distinct type.
         */
        public static class ShopBean {
            private String shop_title;
            private String shop_type;
            private String type;
            private String pict_url;

            public String getShop_title() {
                return shop_title;
            }

            public String getShop_type() {
                return shop_type;
            }

            public String getType() {
                return type;
            }

            public String getPict_url() {
                return pict_url;
            }
        }
    }
}
