package com.pelnevex.league.utils;

import com.google.gson.Gson;

/**
 * Gson conversions. jsonToObj throws Gson's JsonSyntaxException on malformed text and returns null
 * for empty text.
 */
public class JsonUtil {

    /**
     * One Gson is shared; Gson instances can be used from several threads.
     */
    private static final Gson GSON = new Gson();

    public static <T> T jsonToObj(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static String objToJson(Object obj) {
        // A null object gives the text "null".
        return GSON.toJson(obj);
    }
}
