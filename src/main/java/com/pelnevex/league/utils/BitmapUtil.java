package com.pelnevex.league.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

/**
 * Renders views into bitmaps.
 */
public class BitmapUtil {

    /**
     * Draws the view into a new ARGB bitmap of the view's size on a white background. A view that
     * has not been laid out yet is measured and laid out first, using the fixed sizes in its
     * layout params when it has them. A view that still has no size gives a 1x1 bitmap.
     */
    public static Bitmap viewSaveToImage(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // An unlaid view has no size and would draw nothing, so layout is forced when the size is
        // zero or a layout is pending.
        boolean needsLayout = width <= 0 || height <= 0 || view.isLayoutRequested();
        // Fixed sizes in the layout params win over the current size. For example, params of
        // 300x200 on a view laid out at 280x200 lay it out again at 300x200.
        if (lp != null && lp.width > 0 && lp.height > 0 && (lp.width != width || lp.height != height)) {
            needsLayout = true;
        }
        if (needsLayout) {
            // Without a fixed size, UNSPECIFIED lets the view take its own content size.
            int wSpec = lp != null && lp.width > 0
                    ? View.MeasureSpec.makeMeasureSpec(lp.width, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int hSpec = lp != null && lp.height > 0
                    ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(wSpec, hSpec);
            view.layout(view.getLeft(), view.getTop(),
                    view.getLeft() + view.getMeasuredWidth(), view.getTop() + view.getMeasuredHeight());
            width = view.getWidth();
            height = view.getHeight();
        }
        // createBitmap rejects zero sizes, hence the 1x1 minimum.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white fill goes first, so transparent parts of the view come out white.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }
}
