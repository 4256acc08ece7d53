/*
 * Runs one background thread per compress call. The thread walks the paths in order through
 * compressOne, then posts the whole list of results to the main thread in a single listener call.
 * compressOne first samples the picture down by powers of two while decoding, then scales it
 * exactly, then writes it out.
 */
package com.bridador.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.bridador.base.interfaces.LuBanListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Shrinks pictures before upload: each one is scaled so its longer side is at most MAX_SIDE and
 * saved as a JPEG in the cache folder. The work runs off the main thread; the listener gets the
 * new paths on the main thread, in the given order. A picture that cannot be read keeps its
 * original path.
 */
public class LuBanUtils {

    public static final int MAX_SIDE = 1280;
    /**
     * JPEG quality from 0 to 100, passed to Bitmap.compress.
     */
    public static final int QUALITY = 80;

    public static void compress(Context context, final List<String> paths, final LuBanListener listener) {
        final File dir = context.getApplicationContext().getCacheDir();
        // A copy, so changes the caller makes to its list while the thread runs do not affect this
        // batch.
        final List<String> source = new ArrayList<>(paths);
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<String> result = new ArrayList<>();
                for (int i = 0; i < source.size(); i++) {
                    result.add(compressOne(dir, source.get(i), i));
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.image(result);
                        }
                    }
                });
            }
        }, "luban").start();
    }

    private static String compressOne(File dir, String path, int index) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        // A bounds-only decode reads the size without the pixels; a zero or negative size means
        // the file could not be decoded.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return path;
        }
        int sample = 1;
        // Doubles the sample while the halved longer side stays at least MAX_SIDE, so the decoded
        // picture is never smaller than MAX_SIDE. Example: 4000x3000 gives sample 2 and a
        // 2000x1500 decode, then a scale of 0.64 to 1280x960.
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // A picture already at or under MAX_SIDE is not scaled but is still re-encoded as JPEG
        // below.
        if (longer > MAX_SIDE) {
            float scale = (float) MAX_SIDE / longer;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            // createScaledBitmap may hand back the same bitmap; recycling it then would destroy
            // the picture about to be written.
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        // The time plus the index keeps the names apart within one batch.
        File out = new File(dir, "luban_" + System.currentTimeMillis() + "_" + index + ".jpg");
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(out);
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
            stream.flush();
            return out.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return path;
        } finally {
            // Runs after the return value is computed, so the bitmap is freed and the stream
            // closed on success and failure alike.
            bitmap.recycle();
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
