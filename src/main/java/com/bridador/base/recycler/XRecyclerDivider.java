/*
 * Item decoration that adds a fixed number of pixels on the left, right and bottom of every item.
 */
package com.bridador.base.recycler;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class XRecyclerDivider extends RecyclerView.ItemDecoration {

    private int space;

    public XRecyclerDivider(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;
        // Only the first item gets top space, so neighbouring items are separated by one gap
        // instead of two.
        if (parent.getChildPosition(view) == 0) {
            outRect.top = space;
        }
    }
}
