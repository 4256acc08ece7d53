package com.pelnevex.league.bean;

/**
 * One query parameter (name and value), sorted by name when a URL is signed.
 */
public class AttrBean {
    private String attr;
    private String value;

    /**
     * Both parts are fixed at construction and never checked, so a null name or value is kept as
     * given.
     */
    public AttrBean(String attr, String value) {
        this.attr = attr;
        this.value = value;
    }

    public String getAttr() {
        return attr;
    }

    public String getValue() {
        return value;
    }
}
