/*
 * Models a paged goods list reply: an integer code and count, a text page, and entries with id,
 * title, picture, type, prices, rebate and sales, all as text. The entry shape matches
 * ResCommonGoodBean.ResultBean field for field, yet the two are separate types.
 */
package com.pelnevex.league.bean;

import java.util.List;

public class HomeTypeListBean {
    private int code;
    /**
     * count is an int, so a missing count reads as 0 rather than null.
     */
    private int count;
    /**
     * page is text while count is an int, so pages can be compared or added only after parsing.
     */
    private String page;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public int getCount() {
        return count;
    }

    public String getPage() {
        return page;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String num_iid;
        private String title;
        private String pict_url;
        private String goods_type;
        private String coupon_price;
        private String coupon_money;
        private String fanli_money;
        private String month_sales;

        public String getNum_iid() {
            return num_iid;
        }

        public String getTitle() {
            return title;
        }

        public String getPict_url() {
            return pict_url;
        }

        public String getGoods_type() {
            return goods_type;
        }

        public String getCoupon_price() {
            return coupon_price;
        }

        public String getCoupon_money() {
            return coupon_money;
        }

        public String getFanli_money() {
            return fanli_money;
        }

        public String getMonth_sales() {
            return month_sales;
        }
    }
}
