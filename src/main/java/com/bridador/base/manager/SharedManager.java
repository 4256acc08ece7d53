/*
 * Keeps small settings in one private preferences file for the app and reads them back with fixed
 * fallbacks. Callers obtain the single instance through getInstance. Each put, remove and clear
 * opens an editor and applies it at once, so a read right after sees the new value while the disk
 * write happens later.
 */
package com.bridador.base.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences wrapper shared by the whole app. Missing keys read as "", false or 0.
 */
public class SharedManager {

    private static final String NAME = "app_shared";

    @SuppressLint("StaticFieldLeak")
    private static SharedManager sManager;
    private final SharedPreferences mPreferences;

    private SharedManager(Context context) {
        mPreferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * The context matters only on the first call; later calls return the existing instance
     * whatever context they pass.
     */
    public static SharedManager getInstance(Context context) {
        if (sManager == null) {
            // The second null check inside the lock stops two threads that both saw null from
            // building two instances.
            synchronized (SharedManager.class) {
                if (sManager == null) {
                    sManager = new SharedManager(context);
                }
            }
        }
        return sManager;
    }

    public String getString(String key) {
        return mPreferences.getString(key, "");
    }

    public String getString(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return mPreferences.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key) {
        return mPreferences.getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return mPreferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    public void remove(String key) {
        mPreferences.edit().remove(key).apply();
    }

    /**
     * Removes every key in the file, not only the ones this class wrote, so later reads fall back
     * to their defaults.
     */
    public void clear() {
        mPreferences.edit().clear().apply();
    }
}
