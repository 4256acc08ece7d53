/*
 * Reply holding only a list of entries, each an image string; it has no code or message to check.
 */
package com.pelnevex.league.bean;

import java.util.List;

public class ResHomePicBean {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String img;

        public String getImg() {
            return img;
        }
    }
}
