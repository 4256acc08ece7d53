/*
 * Holds a code, a message and a list of ResultBean entries with banner, url and name strings.
 * Unlike ResRecommendBannerBean entries, they have no type field.
 */
package com.pelnevex.league.bean;

import java.util.List;

public class ResScenicBannerBean {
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

    public static class ResultBean {
        private String banner;
        private String url;
        private String name;

        public String getBanner() {
            return banner;
        }

        public String getUrl() {
            return url;
        }

        public String getName() {
            return name;
        }
    }
}
