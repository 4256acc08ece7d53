// Stand-in for ImagePicker (com.lzy.imagepicker): a working minimal replacement, called members only.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

/**
 * How the picker's screens load a picture from a path into a view; the app supplies one.
 */
public interface ImageLoader extends Serializable {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
