/*
 * Models a brand's product reply: a text code and message, then a result object that wraps the
 * product list. Reaching a product takes getResult().getProducts(), and either step yields null if
 * that level was never filled, since nothing here assigns the fields.
 */
package com.pelnevex.league.bean;

import java.util.List;

public class BrandProduct {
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
        private List<ProductsBean> products;

        public List<ProductsBean> getProducts() {
            return products;
        }

        public static class ProductsBean {
            private String itemid;
            private String itemshorttitle;
            private String itempic;
            private String itemendprice;
            /**
             * The sales figure is text like the price, so the caller must parse it before any
             * numeric use.
             */
            private String itemsale;

            public String getItemid() {
                return itemid;
            }

            public String getItemshorttitle() {
                return itemshorttitle;
            }

            public String getItempic() {
                return itempic;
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
