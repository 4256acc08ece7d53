/*
 * Pages through a fixed list of PhotoView instances in a ViewPager: each page is the list's own
 * view, added to the container when the pager asks for it and removed when the pager destroys it.
 * Because the views themselves serve as the page keys, isViewFromObject is a plain identity check.
 */
package com.pelnevex.league.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

/**
 * 图片浏览适配器
 */
public class PicBrowesAdapter extends PagerAdapter {

    /**
     * Null when the no-argument constructor is used; getCount then reports 0, so no page is
     * requested.
     */
    private List<PhotoView> list = null;

    public PicBrowesAdapter() {
        super();
    }

    public PicBrowesAdapter(List<PhotoView> list) {
        super();
        this.list = list;
    }

    /**
     * 获得当前对象的数量
     */
    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * 销毁一个对象。
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    /**
     * 向容器中添加一个对象，使其显示在屏幕当中。
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The same PhotoView instance is added each time; destroyItem removes it first, so it has
        // no parent when the pager asks for it again.
        PhotoView photoView = list.get(position);
        container.addView(photoView);
        return photoView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == object); //这个方法用来判断显示的是否是同一张图片，这里我们将两个参数相比较返回即可。
    }

}
