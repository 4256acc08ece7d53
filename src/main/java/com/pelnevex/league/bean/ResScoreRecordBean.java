/*
 * Read-only holder of a reply that lists records, each with a content text, an integer integral
 * and a creation time kept as a string.
 */
package com.pelnevex.league.bean;

import java.util.List;

public class ResScoreRecordBean {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String content;
        private int integral;
        private String created_at;

        public String getContent() {
            return content;
        }

        public int getIntegral() {
            return integral;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
