package com.bridador.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bridador.base.widget.ProgressDialog;
import com.bumptech.glide.Glide;

/**
 * Small shared helpers: short hint dialogs, image loading, map-app checks and number grouping.
 */
public class XUtils {

    /**
     * How long a hint dialog stays up.
     */
    public static final long HINT_DURATION = 1500;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Shows text with an icon for a moment, then hides it. state: 1 success, 2 failure, 0 spinner.
     */
    public static void hintDialog(Context context, String text, int state) {
        showHint(context, text, state, false);
    }

    /**
     * Like hintDialog, then closes the screen once the hint is gone.
     */
    public static void hintDialogExit(Activity activity, String text, int state) {
        showHint(activity, text, state, true);
    }

    private static void showHint(final Context context, String text, int state, final boolean exit) {
        // No dialog is shown for a closing screen, since showing one on a window that is going
        // away can fail.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        final ProgressDialog dialog = new ProgressDialog(context, text, state);
        dialog.show();
        // The delayed runnable holds the dialog and the context for HINT_DURATION, 1.5 s.
        MAIN.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    dialog.dismiss();
                } catch (RuntimeException e) {
                    // The screen's window is already gone; nothing left to hide.
                }
                // The screen may have been closed during the hint; finish() runs only if it is
                // still open.
                if (exit && context instanceof Activity && !((Activity) context).isFinishing()) {
                    ((Activity) context).finish();
                }
            }
        }, HINT_DURATION);
    }

    public static void glide(Context context, String url, ImageView view) {
        // Glide.with(context) ties the load to that context's lifecycle.
        Glide.with(context).load(url).into(view);
    }

    public static void glide(Context context, int res, ImageView view) {
        Glide.with(context).load(res).into(view);
    }

    /**
     * True when the app with that package name (a map app) is installed.
     */
    public static boolean isInstalledMap(PackageManager manager, String packageName) {
        try {
            // Flags 0 are enough for a presence check, which works for any package name, not only
            // map apps.
            return manager.getPackageInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Groups a card number by four: "1000111234" becomes "1000 1112 34". Spaces already in the
     * text are dropped first, so grouped text stays the same.
     */
    public static String addSpace(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        // \s drops every whitespace character, including tabs and line breaks.
        String plain = text.replaceAll("\\s", "");
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < plain.length(); i++) {
            // A space goes before positions 4, 8, ..., never at the end: "abcdefgh" becomes "abcd
            // efgh".
            if (i > 0 && i % 4 == 0) {
                builder.append(' ');
            }
            builder.append(plain.charAt(i));
        }
        return builder.toString();
    }
}
