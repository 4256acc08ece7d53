/*
 * Supplies banner slides from the image-string array held by the XBannerAdapter base: getView gets
 * an ImageView from the base, stretches it to fill, and loads the array entry at that position,
 * and getCount is the array length.
 */
package com.pelnevex.league.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bridador.base.banner.XBannerAdapter;

/**
 * 景点详情页面图标轮播适配器
 */
public class ScenicDetailAdapter extends XBannerAdapter {

    //轮播适配器
    public ScenicDetailAdapter(Context context, String[] imagesArray) {
        super(context, imagesArray);
    }

    @Override
    public View getView(int position, View view) {
        ImageView imageView = getImageView(view);
        // FIT_XY stretches each image to the slide's bounds, ignoring its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        glide(mImagesArray[position], imageView);
        return imageView;
    }

    @Override
    public int getCount() {
        return mImagesArray.length;
    }
}
