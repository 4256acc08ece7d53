package com.pelnevex.league.view.sortABCListView;

import com.pelnevex.league.bean.CityBean;

/**
 * One row of the city picker: the city name, its sort letter ("A" to "Z" or "#") and the city as
 * the server sent it.
 */
public class SortCityModel {

    /**
     * The name is what PinyinCityComparator orders by. A null name sorts first within its letter.
     */
    private String name;
    /**
     * PinyinCityComparator treats null as "#", which sorts last.
     */
    private String sortLetters;
    private CityBean.ResultBean citys;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public CityBean.ResultBean getCitys() {
        return citys;
    }

    public void setCitys(CityBean.ResultBean citys) {
        this.citys = citys;
    }
}
