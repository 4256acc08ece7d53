// Stand-in for PullRefreshLayout (com.baoyz.widget): a working minimal replacement, called members only.
package com.baoyz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A FrameLayout around one content view. Pulling the content down past its top calls the
 * refresh listener and shows the refreshing state until setRefreshing(false).
 */
public class PullRefreshLayout extends FrameLayout {

    public static final int STYLE_MATERIAL = 0;
    public static final int STYLE_CIRCLES = 1;
    public static final int STYLE_WATER_DROP = 2;
    public static final int STYLE_RING = 3;
    public static final int STYLE_SMARTISAN = 4;

    public interface OnRefreshListener {
        void onRefresh();

        /** true when a pull starts moving the content, false when it is let go. */
        void onMove(boolean isMove);
    }

    private OnRefreshListener listener;
    private boolean refreshing;
    private int refreshStyle = STYLE_MATERIAL;
    private final int touchSlop;
    private final float triggerDistance;
    private float downY;
    private boolean dragging;

    public PullRefreshLayout(Context context) {
        this(context, null);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /** Only the look of the spinner; the behaviour is the same for every style. */
    public void setRefreshStyle(int type) {
        this.refreshStyle = type;
    }

    public int getRefreshStyle() {
        return refreshStyle;
    }

    /** Shows or clears the refreshing state; does not call the listener. */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    private boolean canPull(float dy) {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        return !refreshing && dy > touchSlop && (content == null || !content.canScrollVertically(-1));
    }

    private void startDrag() {
        dragging = true;
        if (listener != null) {
            listener.onMove(true);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (canPull(ev.getY() - downY)) {
                    startDrag();
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && canPull(dy)) {
                    startDrag();
                }
                if (dragging && content != null) {
                    content.setTranslationY(dy / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (content != null) {
                    content.setTranslationY(0);
                }
                boolean wasDragging = dragging;
                boolean pulled = dragging && ev.getActionMasked() == MotionEvent.ACTION_UP && dy >= triggerDistance;
                dragging = false;
                if (wasDragging && listener != null) {
                    listener.onMove(false);
                }
                if (pulled) {
                    refreshing = true;
                    if (listener != null) {
                        listener.onRefresh();
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
