/*
 * Read-only holder of a paged video-goods reply: an integer code, the page number and a list of
 * goods. Each goods has a title, a picture, an end price, a coupon amount, a tkmoney value and a
 * sales figure, all as strings.
 */
package com.pelnevex.league.bean;

import java.util.List;

public class VideoListBean {
    private int code;
    /**
     * This is the page the server reports; nothing here compares it with the page that was
     * requested.
     */
    private int page;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public int getPage() {
        return page;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String itemtitle;
        private String itempic;
        private String itemendprice;
        private String couponmoney;
        private String tkmoney;
        private String itemsale;

        public String getItemtitle() {
            return itemtitle;
        }

        public String getItempic() {
            return itempic;
        }

        public String getItemendprice() {
            return itemendprice;
        }

        public String getCouponmoney() {
            return couponmoney;
        }

        public String getTkmoney() {
            return tkmoney;
        }

        public String getItemsale() {
            return itemsale;
        }
    }
}
