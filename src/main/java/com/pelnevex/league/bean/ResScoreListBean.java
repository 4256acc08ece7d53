/*
 * Read-only holder of a reply with a status code and a list of items, each with an integer id, a
 * name, a picture URL, a money string, an integer integral and a URL.
 */
package com.pelnevex.league.bean;

import java.util.List;

public class ResScoreListBean {
    private String code;
    /**
     * Stays null unless the filler sets it, so a reply without this list leaves callers nothing to
     * iterate.
     */
    private List<ResultBean> result;

    public String getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private int id;
        private String name;
        private String pic_url;
        private String money;
        private int integral;
        private String url;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPic_url() {
            return pic_url;
        }

        public String getMoney() {
            return money;
        }

        public int getIntegral() {
            return integral;
        }

        public String getUrl() {
            return url;
        }
    }
}
