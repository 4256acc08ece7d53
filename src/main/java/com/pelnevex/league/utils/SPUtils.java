package com.pelnevex.league.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelnevex.league.base.MyApp;

/**
 * The app's own small key-value store (SharedPreferences file "league_sp"): the login token, the
 * phone number, the Taobao access token and loose flags.
 */
public class SPUtils {

    /**
     * Renaming the file or any key leaves values already stored on devices unread.
     */
    private static final String FILE_NAME = "league_sp";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_ACCESS_TOKEN = "access_token";

    public static SharedPreferences getSp() {
        // Falls back to the application instance when the static context is not set yet.
        Context context = MyApp.context != null ? MyApp.context : MyApp.getInstance();
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveString(String key, String value) {
        // commit writes synchronously, so the value is on disk when this returns; it blocks the
        // calling thread meanwhile.
        getSp().edit().putString(key, value).commit();
    }

    public static String getString(String key) {
        // A missing key reads as "", never null, so callers test for empty rather than null.
        return getSp().getString(key, "");
    }

    public static void saveBoolean(String key, boolean value) {
        getSp().edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(String key) {
        // A missing key reads as false.
        return getSp().getBoolean(key, false);
    }

    /** Login token; an empty string means logged out. */
    public static void saveToken(String token) {
        saveString(KEY_TOKEN, token);
    }

    public static String getToken() {
        return getString(KEY_TOKEN);
    }

    public static void savePhone(String phone) {
        saveString(KEY_PHONE, phone);
    }

    public static String getPhone() {
        return getString(KEY_PHONE);
    }

    /** Taobao (Baichuan) session token sent as sessionkey. */
    public static void saveAccessToken(String accessToken) {
        saveString(KEY_ACCESS_TOKEN, accessToken);
    }

    public static String getAccessToken() {
        return getString(KEY_ACCESS_TOKEN);
    }
}
