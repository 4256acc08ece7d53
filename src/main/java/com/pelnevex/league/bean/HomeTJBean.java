/*
 * Models a reply of image, link and title entries under a text code and message. It has the same
 * shape as HomeBanner but is a distinct type, so one cannot be passed where the other is expected.
 */
package com.pelnevex.league.bean;

import java.util.List;

public class HomeTJBean {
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
        private String img;
        private String url;
        private String title;

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }
    }
}
