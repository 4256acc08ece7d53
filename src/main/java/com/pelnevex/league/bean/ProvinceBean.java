/*
 * Models a region tree in which each node has a name and child nodes of the same type, so any walk
 * of the tree must stop where child is null.
 */
package com.pelnevex.league.bean;

import java.util.List;

public class ProvinceBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String name;
        private List<ListBean> child;

        public String getName() {
            return name;
        }

        public List<ListBean> getChild() {
            return child;
        }
    }
}
