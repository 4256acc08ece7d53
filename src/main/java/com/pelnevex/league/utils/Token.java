package com.pelnevex.league.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The search history, kept in SPUtils' store as a JSON array: newest word first, each word once,
 * at most {@link #MAX_SIZE} words.
 */
public class Token {

    /**
     * Stored under this one key in SPUtils' file; closeHistory removes only this key.
     */
    private static final String KEY_HISTORY = "search_history";
    public static final int MAX_SIZE = 10;
    private static final Gson GSON = new Gson();

    /**
     * Puts the trimmed word at the front; an earlier copy is removed and the oldest words beyond
     * MAX_SIZE are dropped. Blank words are ignored.
     */
    public static void addHistory(String word) {
        if (word == null || TextUtils.isEmpty(word.trim())) {
            return;
        }
        String w = word.trim();
        List<String> list = getHistory();
        // Matching is exact and case-sensitive. Since each word is kept once, this removes its
        // only earlier copy.
        list.remove(w);
        list.add(0, w);
        // Dropping from the end removes the oldest words.
        while (list.size() > MAX_SIZE) {
            list.remove(list.size() - 1);
        }
        SPUtils.saveString(KEY_HISTORY, GSON.toJson(list));
    }

    /** The stored words, newest first; a new list the caller may change. */
    public static List<String> getHistory() {
        String json = SPUtils.getString(KEY_HISTORY);
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        try {
            // Malformed or non-array JSON falls into the catch and reads as an empty history.
            List<String> list = GSON.fromJson(json, new TypeToken<List<String>>() {
            }.getType());
            // Copied into a fresh ArrayList so callers may add and remove items freely.
            return list == null ? new ArrayList<String>() : new ArrayList<>(list);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /** Clears the whole history. */
    public static void closeHistory() {
        SPUtils.getSp().edit().remove(KEY_HISTORY).commit();
    }
}
