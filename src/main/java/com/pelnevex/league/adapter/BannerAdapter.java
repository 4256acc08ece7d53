package com.pelnevex.league.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bridador.base.banner.XBannerAdapter;

import java.util.List;

/**
 * Picture carousel over image URLs (goods, scenic spots, recommend banners); each picture is
 * scaled to cover the banner. A null list or array shows no pages.
 */
public class BannerAdapter extends XBannerAdapter {

    public BannerAdapter(Context context, List<String> images) {
        // A null list becomes an empty array, so the carousel has no pages.
        super(context, images == null ? new String[0] : images.toArray(new String[0]));
    }

    public BannerAdapter(Context context, String[] images) {
        super(context, images == null ? new String[0] : images);
    }

    @Override
    public View getView(int position, View view) {
        ImageView imageView = getImageView(view);
        // CENTER_CROP fills the banner and cuts the edges rather than leaving bars.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        glide(mImagesArray[position], imageView);
        return imageView;
    }

    @Override
    public int getCount() {
        return mImagesArray == null ? 0 : mImagesArray.length;
    }
}
