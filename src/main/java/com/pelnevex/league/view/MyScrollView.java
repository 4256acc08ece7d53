package com.pelnevex.league.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The goods-detail page's vertical scroller (a plain ScrollView under the app's own name).
 */
public class MyScrollView extends ScrollView {

    /**
     * Three constructors so the view can be made in code or inflated from XML, with or without a
     * style.
     */
    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
