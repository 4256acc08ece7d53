/*
 * Draws the drawable clipped to the largest circle that fits the view and centred in it. Nothing
 * is drawn until setDrawable supplies one, and each new drawable schedules a redraw.
 */
package com.bridador.base.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * One round dot of the XBanner indicator row, filled with a drawable (a color by default).
 */
public class XBannerIndicator extends View {

    private Drawable mDrawable;
    private final Path mClip = new Path();

    public XBannerIndicator(Context context) {
        super(context);
    }

    public void setDrawable(Drawable drawable) {
        this.mDrawable = drawable;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDrawable == null) {
            return;
        }
        int w = getWidth();
        int h = getHeight();
        // The path is rebuilt on every draw because the size can change. For example, a 20x12 view
        // gets a circle of radius 6 centred at (10, 6).
        mClip.reset();
        mClip.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        // save and restore keep the clip from reaching any later drawing on the same canvas.
        canvas.save();
        canvas.clipPath(mClip);
        mDrawable.setBounds(0, 0, w, h);
        mDrawable.draw(canvas);
        canvas.restore();
    }
}
