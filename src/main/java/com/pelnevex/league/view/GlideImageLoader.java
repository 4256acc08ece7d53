package com.pelnevex.league.view;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * ImagePicker's image loader on Glide: picked files are shown from local paths (http(s) and
 * content URLs are loaded as they are), centre-cropped to the view.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity)
                .load(toUri(path))
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        // Glide trims its own memory cache with the app's memory callbacks; nothing is held here.
    }

    private static Uri toUri(String path) {
        // Paths with one of these schemes are parsed as URIs; anything else is taken as a file
        // path.
        if (path != null && (path.startsWith("http://") || path.startsWith("https://")
                || path.startsWith("content://") || path.startsWith("file://"))) {
            return Uri.parse(path);
        }
        // A null path becomes an empty file path, so nothing throws here.
        return Uri.fromFile(new File(path == null ? "" : path));
    }
}
