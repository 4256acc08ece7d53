package com.pelnevex.league.view.sortABCListView;

/**
 * One row of an alphabetic list: a display name, its sort letter ("A" to "Z" or "#") and the
 * entry behind it.
 */
public class SortModel {

    /** The entry behind a row: a name and, when it can be called, a mobile number. */
    public static class Citys {
        private String name;
        private String mobile;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }

    private String name;
    /**
     * Expected to be "A" to "Z" or "#", the same strings as SideBar.LETTERS.
     */
    private String sortLetters;
    /**
     * A plain mutable holder with no equals or hashCode. Two rows with equal fields stay distinct
     * in sets and maps.
     */
    private Citys citys;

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

    public Citys getCitys() {
        return citys;
    }

    public void setCitys(Citys citys) {
        this.citys = citys;
    }
}
