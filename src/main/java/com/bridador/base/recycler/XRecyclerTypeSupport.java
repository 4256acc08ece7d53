package com.bridador.base.recycler;

/**
 * Picks the item layout from the item: XRecyclerAdapter uses the returned layout id as the view
 * type and inflates it.
 */
public interface XRecyclerTypeSupport<T> {

    /**
     * The returned id doubles as the view type, so items sharing a layout must return the same id.
     */
    int getLayoutIdByData(T t);
}
