/*
 * Holds a code, a message and a list of ResultBean entries, each with id, type, typename,
 * user_name, mobile and cardnum as strings.
 */
package com.pelnevex.league.bean;

import java.util.List;

public class ResOilCardListBean {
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
        private String id;
        /**
         * type and id are strings here, while ResOilCardBean's mrcard entries hold them as ints,
         * so comparing the two needs conversion.
         */
        private String type;
        private String typename;
        private String user_name;
        private String mobile;
        private String cardnum;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getTypename() {
            return typename;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getCardnum() {
            return cardnum;
        }
    }
}
