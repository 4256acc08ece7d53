/*
 * Holds a code, a message and one ResultBean with gasName and a list of OilPriceListBean entries.
 * Each entry has price strings and a list of GunNosBean entries. Both OilPriceListBean and
 * GunNosBean carry a check flag with a setter, so a caller can mark entries after the object is
 * filled, while every other field stays read-only.
 */
package com.pelnevex.league.bean;

import java.util.List;

public class ResRefuelDetailBean {
    private String code;
    private String msg;
    private ResultBean result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String gasName;
        private List<OilPriceListBean> oilPriceList;

        public String getGasName() {
            return gasName;
        }

        public List<OilPriceListBean> getOilPriceList() {
            return oilPriceList;
        }

        public static class OilPriceListBean {
            private String oilName;
            private String priceYfq;
            /**
             * priceYfq, gun_money and cheap_money are strings and must be parsed before
             * arithmetic.
             */
            private String gun_money;
            private String cheap_money;
            private List<GunNosBean> gunNos;
            private boolean check;

            public String getOilName() {
                return oilName;
            }

            public String getPriceYfq() {
                return priceYfq;
            }

            public String getGun_money() {
                return gun_money;
            }

            public String getCheap_money() {
                return cheap_money;
            }

            public List<GunNosBean> getGunNos() {
                return gunNos;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public static class GunNosBean {
                private String gunNo;
                /**
                 * This flag is separate from the enclosing OilPriceListBean check, and nothing
                 * here links them or clears sibling flags, so the caller keeps the selection
                 * consistent.
                 */
                private boolean check;

                public String getGunNo() {
                    return gunNo;
                }

                public boolean isCheck() {
                    return check;
                }

                public void setCheck(boolean check) {
                    this.check = check;
                }
            }
        }
    }
}
