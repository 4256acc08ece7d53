/*
 * Holds a code, a message and a list of ResultBean entries, each with gasId, gasName,
 * gasLogoSmall, gasAddress, two coordinate strings, oilName, priceYfq, cheap_money and juli, plus
 * an int oil_type.
 */
package com.pelnevex.league.bean;

import java.util.List;

public class ResNativeOilBean {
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
        private String gasId;
        private String gasName;
        private String gasLogoSmall;
        private String gasAddress;
        /**
         * Latitude and longitude are strings, so they must be parsed to numbers before use as
         * coordinates. An unset value is null, not 0.
         */
        private String gasAddressLatitude;
        private String gasAddressLongitude;
        private String oilName;
        private String priceYfq;
        private String cheap_money;
        private String juli;
        /**
         * The only int field in ResultBean, so it reads as 0 when unset.
         */
        private int oil_type;

        public String getGasId() {
            return gasId;
        }

        public String getGasName() {
            return gasName;
        }

        public String getGasLogoSmall() {
            return gasLogoSmall;
        }

        public String getGasAddress() {
            return gasAddress;
        }

        public String getGasAddressLatitude() {
            return gasAddressLatitude;
        }

        public String getGasAddressLongitude() {
            return gasAddressLongitude;
        }

        public String getOilName() {
            return oilName;
        }

        public String getPriceYfq() {
            return priceYfq;
        }

        public String getCheap_money() {
            return cheap_money;
        }

        public String getJuli() {
            return juli;
        }

        public int getOil_type() {
            return oil_type;
        }
    }
}
