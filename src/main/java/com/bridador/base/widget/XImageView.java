package com.bridador.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that keeps its picture's proportions: with a fixed width its height follows the
 * picture, so list pictures are neither cut nor stretched.
 */
public class XImageView extends ImageView {

    public XImageView(Context context) {
        this(context, null);
    }

    public XImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With adjustViewBounds, a wrap_content side follows the picture's aspect ratio. The
        // view's max width and height still bound it.
        setAdjustViewBounds(true);
    }
}
