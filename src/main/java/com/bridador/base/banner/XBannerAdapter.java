package com.bridador.base.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bridador.base.utils.XUtils;

/**
 * Pages of an XBanner built from an array of image urls. Subclasses build each page in getView,
 * reusing the view they are handed when it is not null.
 */
public abstract class XBannerAdapter {

    /**
     * Kept as given; subclasses read their urls from it.
     */
    protected Context mContext;
    protected String[] mImagesArray;

    public XBannerAdapter(Context context, String[] imagesArray) {
        this.mContext = context;
        this.mImagesArray = imagesArray;
    }

    /**
     * @param position a real item index, 0 to getCount() - 1
     * @param view     a detached page to reuse, or null
     */
    public abstract View getView(int position, View view);

    /**
     * Number of real pages; every position passed to getView is below it.
     */
    public abstract int getCount();

    /**
     * Text shown under the banner for the page; none by default.
     */
    public String getBannerDesc(int position) {
        return "";
    }

    /**
     * The reused page when it is an ImageView, else a new ImageView.
     */
    protected ImageView getImageView(View view) {
        // instanceof is false for null, so a null page, or one that is not an ImageView, gets a
        // new ImageView.
        if (view instanceof ImageView) {
            return (ImageView) view;
        }
        return new ImageView(mContext);
    }

    protected void glide(String url, ImageView view) {
        XUtils.glide(mContext, url, view);
    }
}
