/*
 * A HashMap of Object keys and values made through getHashMap; T and Q don't constrain it.
 */
package com.pelnevex.league.base;

import java.util.HashMap;

public class BaseParameter<T, Q> extends HashMap<Object, Object> {
    public static BaseParameter getHashMap() {
        return new BaseParameter();
    }
}
