package com.bridador.base.bean;

/**
 * Sticky EventBus message passed from one screen to the next: an object plus up to two text tags
 * (tag and flag).
 */
public class EventBean {

    /**
     * Set only by the constructors; there are no setters.
     */
    private Object object;
    /**
     * tag and flag stay null when the shorter constructors are used.
     */
    private String tag;
    private String flag;

    public EventBean(Object object) {
        this.object = object;
    }

    public EventBean(Object object, String tag) {
        this.object = object;
        this.tag = tag;
    }

    public EventBean(Object object, String tag, String flag) {
        this.object = object;
        this.tag = tag;
        this.flag = flag;
    }

    public Object getObject() {
        return object;
    }

    public String getTag() {
        return tag;
    }

    public String getFlag() {
        return flag;
    }
}
