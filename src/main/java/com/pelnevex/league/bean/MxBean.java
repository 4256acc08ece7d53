/*
 * Models a record list reply: a text code and message, plus entries of description, amount and
 * creation time, all text. ResAccountRecordBean has the same entries but no message field.
 */
package com.pelnevex.league.bean;

import java.util.List;

public class MxBean {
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
