package com.pelnevex.league.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts; an empty message or a missing context shows nothing.
 */
public class ToastUtils {

    public static void toast(Context context, String msg) {
        // isEmpty covers null and "", but a message of only spaces is still shown.
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
