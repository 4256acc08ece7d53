package com.bridador.base.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bridador.base.utils.XUtils;

import java.util.List;

/**
 * ListView/GridView adapter over a list with one row layout; subclasses fill a row in convert.
 * The list is used as given, so a change to it shows after notifyDataSetChanged.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> list;
    protected int layoutId;

    public BaseListAdapter(Context context, List<T> list, int layoutId) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        // position runs from 0 to getCount() - 1.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids move when items are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when it has a holder, else inflates a new one.
        BaseHolder holder = BaseHolder.get(context, convertView, parent, layoutId);
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }

    /**
     * Shows another list: the adapter then uses that list, as given.
     */
    public void setData(List<T> list) {
        // null is allowed and shows an empty list.
        this.list = list;
        notifyDataSetChanged();
    }

    public abstract void convert(BaseHolder holder, T t, int position);

    /**
     * Loads with the context passed in, not the adapter's.
     */
    protected void glide(Context context, String url, ImageView view) {
        XUtils.glide(context, url, view);
    }

    protected void glide(Context context, int res, ImageView view) {
        XUtils.glide(context, res, view);
    }
}
