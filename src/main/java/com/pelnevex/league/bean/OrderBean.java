/*
 * Order reply: a result wrapping a list of entries that have no fields.
 */
package com.pelnevex.league.bean;

import java.util.List;

public class OrderBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<SelfpddBean> selfpdd;

        public List<SelfpddBean> getSelfpdd() {
            return selfpdd;
        }

        /**
         * No fields, so only the size of the list carries information.
         */
        public static class SelfpddBean {
        }
    }
}
