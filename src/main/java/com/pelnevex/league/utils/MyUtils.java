package com.pelnevex.league.utils;

import android.app.Activity;
import android.content.Intent;

import java.io.Serializable;

/**
 * Screen navigation helpers.
 */
public class MyUtils {

    /**
     * Opens cls with the object as the "data" extra and the string as "data2", the two extras the
     * target screen reads.
     */
    public static void ToActivity(Activity activity, Class<?> cls, Serializable data, String data2) {
        Intent intent = new Intent(activity, cls);
        // These key names must match what the target screen reads; renaming one side breaks the
        // hand-off.
        intent.putExtra("data", data);
        intent.putExtra("data2", data2);
        activity.startActivity(intent);
    }
}
