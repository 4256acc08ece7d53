/*
 * Models an account record reply: a text code, no message, and entries of description, amount and
 * creation time as text, the same entry fields as MxBean.
 */
package com.pelnevex.league.bean;

import java.util.List;

public class ResAccountRecordBean {
    private String code;
    private List<ResultBean> result;

    public String getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String intro;
        private String money;
        private String createtime;

        public String getIntro() {
            return intro;
        }

        public String getMoney() {
            return money;
        }

        public String getCreatetime() {
            return createtime;
        }
    }
}
