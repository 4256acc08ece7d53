/*
 * Models a reply with a text code and message and a result that holds a list of picture entries, a
 * second code and a qrcode string.
 */
package com.pelnevex.league.bean;

import java.util.List;

public class ResInvitePicBean {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<FenBean> fen;
        /**
         * This code is separate from the outer code; both are text, and they are read by different
         * getters on different objects.
         */
        private String code;
        private String qrcode;

        public String getCode() {
            return code;
        }

        public String getQrcode() {
            return qrcode;
        }

        public List<FenBean> getFen() {
            return fen;
        }

        public static class FenBean {
            private String pic;
            private boolean select;

            public String getPic() {
                return pic;
            }

            public boolean isSelect() {
                return select;
            }

            /**
             * The only setter in the class, so selection is the one value that code changes after
             * loading; it starts as false.
             */
            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
