/*
 * Holds a code, a message and a two-level list: each ResultBean has a province string and a list
 * of CityBean entries that hold only a name.
 */
package com.pelnevex.league.bean;

import java.util.List;

public class ResScenicCityBean {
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
        private String province;
        private List<CityBean> city;

        public String getProvince() {
            return province;
        }

        public List<CityBean> getCity() {
            // Null when unset, so check it before iterating.
            return city;
        }

        public static class CityBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
