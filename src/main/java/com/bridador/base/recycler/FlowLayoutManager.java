/*
 * Places every item on each layout pass, filling rows left to right and wrapping when the next
 * item would cross the right padding edge. onLayoutChildren records the total content height.
 * scrollVerticallyBy keeps mScrollOffset between zero and that height minus the visible height,
 * and moves the children already laid out rather than laying them out again.
 */
package com.bridador.base.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays items out left to right and starts a new row when the next item does not fit, like words
 * in a paragraph. The list wraps its content and scrolls vertically when it is taller than the
 * view.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Pixels scrolled down from the top; subtracted from each top during layout so a relayout
     * keeps the current scroll.
     */
    private int mScrollOffset = 0;
    private int mContentHeight = 0;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        // A pre-layout pass or an empty list places nothing and leaves a content height of zero,
        // so no scrolling is possible.
        if (getItemCount() == 0 || state.isPreLayout()) {
            mContentHeight = 0;
            return;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int w = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            // The x > 0 check keeps an item wider than the row on a row of its own. Example: a
            // width of 300 with items 120 wide puts two on a row; the third, at 240 + 120 = 360,
            // wraps.
            if (x > 0 && x + w > width) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            int left = getPaddingLeft() + x + lp.leftMargin;
            int top = getPaddingTop() + y + lp.topMargin - mScrollOffset;
            layoutDecorated(child, left, top, left + getDecoratedMeasuredWidth(child),
                    top + getDecoratedMeasuredHeight(child));
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
        mContentHeight = y + rowHeight;
        // When the content shrank, the offset is pulled back: an offset of 200, content of 500 and
        // a visible height of 400 give max 100, so the children move down by 100.
        int max = Math.max(0, mContentHeight - visibleHeight());
        if (mScrollOffset > max) {
            offsetChildrenVertical(mScrollOffset - max);
            mScrollOffset = max;
        }
    }

    private int visibleHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int max = Math.max(0, mContentHeight - visibleHeight());
        // Example: an offset of 50 and dy of -80 give target 0 and consumed -50; returning less
        // than dy tells RecyclerView the edge was reached.
        int target = Math.max(0, Math.min(max, mScrollOffset + dy));
        int consumed = target - mScrollOffset;
        mScrollOffset = target;
        offsetChildrenVertical(-consumed);
        return consumed;
    }
}
