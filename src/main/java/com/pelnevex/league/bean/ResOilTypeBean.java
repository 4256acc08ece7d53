/*
 * Holds a code, a message and a list of name and value string pairs. Nothing in the class assigns
 * them, so the list and each entry stay null unless they are set reflectively.
 */
package com.pelnevex.league.bean;

import java.util.List;

public class ResOilTypeBean {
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
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
