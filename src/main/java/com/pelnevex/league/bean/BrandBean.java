/*
 * Models a brand listing reply: a text code and message, then a list of brands, each with its own
 * list of items. No member assigns any field, so every value stays null unless something outside
 * the class writes it. Callers walking result and then item must allow for null at either level.
 */
package com.pelnevex.league.bean;

import java.io.Serializable;
import java.util.List;

public class BrandBean {
    private String code;
    private String msg;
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

    /**
     * Serializable with no declared serialVersionUID, so the runtime derives one from the class
     * shape, and any field change alters it.
     */
    public static class ResultBean implements Serializable {
        private String id;
        private String tb_brand_name;
        private String brand_logo;
        private String introduce;
        private List<ItemBean> item;

        public String getId() {
            return id;
        }

        public String getTb_brand_name() {
            return tb_brand_name;
        }

        public String getBrand_logo() {
            return brand_logo;
        }

        public String getIntroduce() {
            return introduce;
        }

        public List<ItemBean> getItem() {
            return item;
        }

        /**
         * Must stay Serializable: serializing a brand also writes each item, and a
         * non-serializable item would throw NotSerializableException.
         */
        public static class ItemBean implements Serializable {
            private String itemid;
            private String itemshorttitle;
            private String itempic;
            private String itemendprice;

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
        }
    }
}
