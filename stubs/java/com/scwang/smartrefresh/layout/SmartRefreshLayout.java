// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh): a working minimal replacement, called members only.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * A FrameLayout around one content view. Pulling the content down past its top starts a refresh,
 * pulling it up past its bottom starts a load-more; autoRefresh/autoLoadMore do the same from code.
 * Each start calls the matching listener once; finish... and closeHeaderOrFooter end the state.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    /**
     * Only stored and read back in this stub, so load-more never starts by itself when the content
     * reaches its bottom, unlike SmartRefreshLayout, which starts it there when this is on.
     */
    private boolean enableAutoLoadMore = true;
    private boolean noMoreData;
    private boolean refreshing;
    private boolean loading;

    private final int touchSlop;
    private final float triggerDistance;
    private float downY;
    private int dragDirection; // 1 = pulling down (refresh), -1 = pulling up (load more)

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.refreshListener = listener;
        this.loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        this.enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        this.enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        this.enableAutoLoadMore = enabled;
        return this;
    }

    public boolean isEnableRefresh() {
        return enableRefresh;
    }

    public boolean isEnableLoadMore() {
        return enableLoadMore;
    }

    public boolean isEnableAutoLoadMore() {
        return enableAutoLoadMore;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    public boolean isNoMoreData() {
        return noMoreData;
    }

    @Override
    public boolean autoRefresh() {
        if (!enableRefresh || refreshing || loading) {
            return false;
        }
        refreshing = true;
        // A new refresh starts from the first page again, so the end-of-data mark is cleared.
        noMoreData = false;
        if (refreshListener != null) {
            // Here the listener runs at once, inside this call, with no header shown or animated,
            // unlike SmartRefreshLayout, which animates the header and then calls the listener.
            refreshListener.onRefresh(this);
        }
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (!enableLoadMore || noMoreData || refreshing || loading) {
            return false;
        }
        loading = true;
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // Ends the refresh state at once, with no delay or closing animation, where
        // SmartRefreshLayout closes the header with an animation.
        refreshing = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
        return this;
    }

    @Override
    public RefreshLayout closeHeaderOrFooter() {
        refreshing = false;
        loading = false;
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    /** 1 when the pull in dy would start a refresh, -1 when a load-more, 0 when neither. */
    private int directionFor(float dy) {
        View content = content();
        if (dy > touchSlop && enableRefresh && (content == null || !content.canScrollVertically(-1))) {
            return 1;
        }
        if (dy < -touchSlop && enableLoadMore && !noMoreData
                && (content == null || !content.canScrollVertically(1))) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                dragDirection = directionFor(ev.getY() - downY);
                if (dragDirection != 0) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0) {
                    dragDirection = directionFor(dy);
                }
                if (dragDirection != 0 && content != null) {
                    // Only the content moves, by half the drag (a 120 px pull shifts it 60 px); no
                    // header or footer view is drawn here, unlike SmartRefreshLayout.
                    content.setTranslationY(dy / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (content != null) {
                    content.setTranslationY(0);
                }
                int direction = dragDirection;
                dragDirection = 0;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy) >= triggerDistance) {
                    if (direction > 0) {
                        autoRefresh();
                    } else if (direction < 0) {
                        autoLoadMore();
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
