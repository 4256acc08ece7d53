/*
 * Models a scenic spot detail reply: a text code and message, then one result with coordinates, a
 * spot info block, a VIP note block and a list of VIP price options. Reaching any value takes
 * getResult() and then the block's getter, and each step is null if unfilled. Every number,
 * including coordinates, prices and discounts, is text and needs parsing before use.
 */
package com.pelnevex.league.bean;

import java.util.List;

public class ResLowScenicDetailBean {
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
        /**
         * lat and lng are text, so parse both before use; Double.parseDouble throws on null.
         */
        private String lat;
        private String lng;
        private ScenicInfoBean scenicInfo;
        private VipInfoBean vipInfo;
        /**
         * Each option has its own id, a scenic_id, a name, a price and two discount values.
         */
        private List<VipPriceInfoBean> vipPriceInfo;

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public ScenicInfoBean getScenicInfo() {
            return scenicInfo;
        }

        public VipInfoBean getVipInfo() {
            return vipInfo;
        }

        public List<VipPriceInfoBean> getVipPriceInfo() {
            return vipPriceInfo;
        }

        /**
         * Descriptive block: name, tel, address, remark, introduction and a list of image strings.
         */
        public static class ScenicInfoBean {
            private String name;
            private String tel;
            private String address;
            private String remark;
            private String introduction;
            /**
             * List of image strings; it is null unless filled.
             */
            private List<String> imgs;

            public String getName() {
                return name;
            }

            public String getTel() {
                return tel;
            }

            public String getAddress() {
                return address;
            }

            public String getRemark() {
                return remark;
            }

            public String getIntroduction() {
                return introduction;
            }

            public List<String> getImgs() {
                return imgs;
            }
        }

        /**
         * Holds a single note string.
         */
        public static class VipInfoBean {
            private String sv_note;

            public String getSv_note() {
                return sv_note;
            }
        }

        public static class VipPriceInfoBean {
            private String svt_id;
            private String scenic_id;
            private String svt_name;
            private String svt_price;
            /**
             * Both discounts are text like the price, and nothing here combines them with
             * svt_price.
             */
            private String svt_first_discount;
            private String svt_second_discount;

            public String getSvt_id() {
                return svt_id;
            }

            public String getScenic_id() {
                return scenic_id;
            }

            public String getSvt_name() {
                return svt_name;
            }

            public String getSvt_price() {
                return svt_price;
            }

            public String getSvt_first_discount() {
                return svt_first_discount;
            }

            public String getSvt_second_discount() {
                return svt_second_discount;
            }
        }
    }
}
