/*
 * Every page scroll uses mDuration, which is 800 ms unless setDuration changes it, and eases out
 * with a decelerating interpolator; any duration a caller passes is ignored.
 */
package com.bridador.base.banner;

import android.content.Context;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

/**
 * Scroller whose page change takes a fixed time, set by XBannerView.setRollSpeed.
 */
public class XBannerScroller extends Scroller {

    private int mDuration = 800;

    public XBannerScroller(Context context) {
        super(context, new DecelerateInterpolator());
    }

    /**
     * Takes effect on the next startScroll; a scroll already running keeps the time it started
     * with.
     */
    public void setDuration(int duration) {
        this.mDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration argument is dropped, so a caller's computed time never applies.
        super.startScroll(startX, startY, dx, dy, mDuration);
    }
}
