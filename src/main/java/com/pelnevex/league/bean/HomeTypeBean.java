/*
 * Models a category list reply: an integer code, which reads as 0 when absent, and entries of id
 * and category name, both text.
 */
package com.pelnevex.league.bean;

import java.util.List;

public class HomeTypeBean {
    private int code;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String id;
        private String category_name;

        public String getId() {
            return id;
        }

        public String getCategory_name() {
            return category_name;
        }
    }
}
