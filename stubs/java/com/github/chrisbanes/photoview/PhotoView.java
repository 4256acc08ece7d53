// Stand-in for PhotoView (com.github.chrisbanes.photoview): a working minimal replacement, called members only.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that fits its picture in the view and can be pinched to zoom (1x to 3x).
 */
public class PhotoView extends ImageView {

    private static final float MAX_SCALE = 3f;
    private float scale = 1f;
    private final ScaleGestureDetector scaleDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.FIT_CENTER);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                setScale(scale * detector.getScaleFactor());
                return true;
            }
        });
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float newScale) {
        scale = Math.max(1f, Math.min(MAX_SCALE, newScale));
        // Scales the view itself, with no pan or double-tap; the library moves the image matrix
        // instead.
        setScaleX(scale);
        setScaleY(scale);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // While zoomed in the view keeps the gesture; at 1x a plain tap still reaches click listeners.
        return scale > 1f || scaleDetector.isInProgress() || super.onTouchEvent(event);
    }
}
