// Stand-in for SlideBack (com.parfoismeng.slidebacklib): a working minimal replacement, called members only.
package com.parfoismeng.slidebacklib;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.parfoismeng.slidebacklib.callback.SlideBackCallBack;

/**
 * Swipe-back from the left screen edge. register() lays a thin transparent strip along the left
 * edge of the activity's decor view; a drag that starts there and moves right far enough calls the
 * callback's onSlideBack(). unregister() removes the strip.
 */
public class SlideBack {

    private final Activity activity;
    private boolean haveScroll;
    private SlideBackCallBack callBack;
    private EdgeView edgeView;

    private SlideBack(Activity activity) {
        this.activity = activity;
    }

    public static SlideBack with(Activity activity) {
        return new SlideBack(activity);
    }

    /** Whether the page may also scroll sideways; kept as given, the edge strip works either way. */
    public SlideBack haveScroll(boolean haveScroll) {
        this.haveScroll = haveScroll;
        return this;
    }

    public SlideBack callBack(SlideBackCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public SlideBack register() {
        if (edgeView != null) {
            return this;
        }
        View decor = activity.getWindow().getDecorView();
        if (decor instanceof ViewGroup) {
            float density = activity.getResources().getDisplayMetrics().density;
            edgeView = new EdgeView(activity, density);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    (int) (18 * density), ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START);
            ((ViewGroup) decor).addView(edgeView, lp);
        }
        return this;
    }

    public void unregister() {
        if (edgeView != null && edgeView.getParent() instanceof ViewGroup) {
            ((ViewGroup) edgeView.getParent()).removeView(edgeView);
        }
        edgeView = null;
    }

    private class EdgeView extends View {
        private final float trigger;
        private float downX;

        EdgeView(Context context, float density) {
            super(context);
            this.trigger = 80 * density;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    return true;
                case MotionEvent.ACTION_UP:
                    if (event.getRawX() - downX >= trigger && callBack != null) {
                        callBack.onSlideBack();
                    }
                    return true;
                default:
                    return true;
            }
        }
    }
}
