/*
 * Read-only holder of a reply that lists tabs, each with an id, a title and a list type, all
 * strings, and that has no status code or message.
 */
package com.pelnevex.league.bean;

import java.util.List;

public class ResTabCateBean {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String id;
        private String title;
        private String listtype;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getListtype() {
            return listtype;
        }
    }
}
