/*
 * View holder that caches child views by id, so each lookup normally runs only once per holder,
 * and offers chained setters for text and images.
 */
package com.bridador.base.recycler;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class XRecyclerHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> views;

    public XRecyclerHolder(@NonNull View itemView) {
        super(itemView);
        views = new SparseArray<>();
    }

    /**
     * A missing id caches null, so that lookup repeats each time. The cast is unchecked, so a
     * wrong type fails where the result is assigned.
     */
    public <T extends View> T getView(int res) {
        View view = views.get(res);
        if (view == null) {
            view = itemView.findViewById(res);
            views.put(res, view);
        }
        return (T) view;
    }

    /**
     * Returns this so setters can be chained, e.g. holder.setText(a, x).setImage(b, y).
     */
    public XRecyclerHolder setText(int res, CharSequence text) {
        TextView textView = getView(res);
        textView.setText(text);
        return this;
    }
    public XRecyclerHolder setImage(int res, int resource) {
        ImageView imageView = getView(res);
        imageView.setImageResource(resource);
        return this;
    }
}
