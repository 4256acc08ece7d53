package com.bridador.base.base;

import android.content.Context;

/**
 * Base of the managers: keeps the context they were created with.
 */
public class BaseManager {

    /**
     * Kept as passed in; no application context is taken from it.
     */
    protected Context mContext;

    public BaseManager(Context context) {
        this.mContext = context;
    }
}
