package com.bridador.base.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Row holder of BaseListAdapter: inflates the row once, keeps itself as the row's tag and caches
 * the row's child views by id.
 */
public class BaseHolder {

    private final View mConvertView;
    private final SparseArray<View> mViews = new SparseArray<>();

    private BaseHolder(Context context, ViewGroup parent, int layoutId) {
        // The parent gives the row its layout params; the list attaches the row itself.
        this.mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is how get finds the holder of a recycled row.
        this.mConvertView.setTag(this);
    }

    /**
     * The holder of a recycled row, or a new row when there is none to reuse.
     */
    public static BaseHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        // A recycled row whose tag is not a BaseHolder is not reused.
        if (convertView == null || !(convertView.getTag() instanceof BaseHolder)) {
            return new BaseHolder(context, parent, layoutId);
        }
        return (BaseHolder) convertView.getTag();
    }

    /**
     * Unchecked cast, as in XRecyclerHolder.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        // Each id is looked up in the row once; later calls come from the cache.
        View view = mViews.get(id);
        if (view == null) {
            view = mConvertView.findViewById(id);
            mViews.put(id, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }
}
