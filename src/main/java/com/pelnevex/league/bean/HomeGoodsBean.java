/*
 * Models a home goods reply: a text code and message, then a result wrapping a product list. Each
 * product has a picture, id, title, money amounts and sales, all as text. Reaching a product goes
 * through getResult().getProducts(), and each step is null if unfilled.
 */
package com.pelnevex.league.bean;

import java.util.List;

public class HomeGoodsBean {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * This field is declared after the getters above it; field order in Java has no effect on
     * access, so the placement changes nothing.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<ProductsBean> products;

        public List<ProductsBean> getProducts() {
            return products;
        }

        public static class ProductsBean {
            private String itempic;
            private String itemid;

            public String getItemid() {
                return itemid;
            }

            /**
             * Fields declared between getters are still ordinary private fields of the product.
             */
            private String itemtitle;
            private String tkmoney;
            private String couponmoney;
            private String itemendprice;
            private String itemsale;

            public String getItempic() {
                return itempic;
            }

            public String getItemtitle() {
                return itemtitle;
            }

            public String getTkmoney() {
                return tkmoney;
            }

            public String getCouponmoney() {
                return couponmoney;
            }

            public String getItemendprice() {
                return itemendprice;
            }

            public String getItemsale() {
                return itemsale;
            }
        }
    }
}
