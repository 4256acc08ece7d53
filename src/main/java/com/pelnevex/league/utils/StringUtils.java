package com.pelnevex.league.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.pelnevex.league.base.MyApp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.regex.Pattern;

/**
 * Text helpers for form fields.
 */
public class StringUtils {

    /** Mainland mobile number: 11 digits starting with 1 and a second digit 3 to 9. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /** Digits only, so signs, decimals and blanks are rejected. */
    private static final Pattern INTEGER = Pattern.compile("^\\d+$");

    /** Largest size compressImage aims for. */
    private static final int MAX_IMAGE_BYTES = 100 * 1024;

    /**
     * The view's text with surrounding blanks removed; "" for a null view.
     */
    public static String getText(TextView view) {
        if (view == null || view.getText() == null) {
            return "";
        }
        return view.getText().toString().trim();
    }

    public static boolean isMobile(String phone) {
        // Surrounding blanks are trimmed before matching, so a pasted number with spaces still
        // passes.
        return phone != null && MOBILE.matcher(phone.trim()).matches();
    }

    public static boolean isInteger(String str) {
        // Not trimmed, unlike isMobile, and any length matches, for example "007".
        return str != null && INTEGER.matcher(str).matches();
    }

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel. 10 dp at density 2.75 gives 27.5 + 0.5, which becomes 28
        // px.
        return (int) (dp * density + 0.5f);
    }

    /**
     * Writes the bitmap as JPEG into the app's cache folder, lowering the quality step by step
     * until it is at most about 100 KB (or quality 10 is reached). Returns the file, or null if it
     * could not be written.
     */
    public static File compressImage(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality goes 90, 80, … down to 10, so there are at most nine encodings.
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // The loop stops at quality 10 even when the result is still over 100 KB, so the file can
        // be larger.
        while (baos.size() > MAX_IMAGE_BYTES && quality > 10) {
            // Each attempt replaces the previous bytes instead of appending to them.
            baos.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        Context context = MyApp.context != null ? MyApp.context : MyApp.getInstance();
        // The file is named by the current time in milliseconds inside the cache folder, which the
        // system may clear.
        File file = new File(context.getCacheDir(), System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(baos.toByteArray());
            fos.flush();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The stream is closed whether the write worked or not; errors on close are ignored.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
