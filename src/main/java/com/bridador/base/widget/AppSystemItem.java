/*
 * Builds a horizontal, clickable settings row entirely in code from three TextViews: a title that
 * takes the free width, a single-line value, and an arrow glyph. The two shorter constructors pass
 * through to the three-argument one. That constructor applies default padding, adds the children
 * in left-to-right order, then fills the texts and the arrow's visibility from XML attributes when
 * there are any. After construction, setTitleContent replaces only the value text.
 */
package com.bridador.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridador.base.R;

/**
 * One settings row: a title on the left, a value and an arrow on the right. The texts come from
 * the systemItemTitle / systemItemContent attributes (base_attrs.xml); setTitleContent changes
 * the value.
 */
public class AppSystemItem extends LinearLayout {

    private final TextView mTitle;
    private final TextView mContent;
    private final TextView mArrow;

    public AppSystemItem(Context context) {
        this(context, null);
    }

    public AppSystemItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppSystemItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        // Default padding is applied only when both left and right padding are 0. A layout that
        // sets paddingLeft to 10dp keeps its own padding, including a top and bottom of 0.
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            setPadding(dp(15), dp(14), dp(15), dp(14));
        }

        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mTitle.setTextColor(Color.parseColor("#333333"));
        // A width of 0 with weight 1 gives the title all the space left over by the value and the
        // arrow, which pushes those two to the right edge.
        addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        mContent = new TextView(context);
        mContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mContent.setTextColor(Color.parseColor("#999999"));
        mContent.setSingleLine(true);
        addView(mContent, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mArrow = new TextView(context);
        mArrow.setText("\u203A");
        mArrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        mArrow.setTextColor(Color.parseColor("#999999"));
        LayoutParams arrowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        arrowParams.leftMargin = dp(8);
        addView(mArrow, arrowParams);

        // With the one-argument constructor attrs is null, so both texts stay empty and the arrow
        // stays visible.
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AppSystemItem);
            mTitle.setText(array.getString(R.styleable.AppSystemItem_systemItemTitle));
            mContent.setText(array.getString(R.styleable.AppSystemItem_systemItemContent));
            // The arrow defaults to shown; it is GONE only when systemItemArrow is explicitly
            // false.
            mArrow.setVisibility(array.getBoolean(R.styleable.AppSystemItem_systemItemArrow, true) ? VISIBLE : GONE);
            // The TypedArray is recycled only after every attribute has been read from it.
            array.recycle();
        }
    }

    /**
     * The value shown on the right.
     */
    public void setTitleContent(String content) {
        mContent.setText(content);
    }

    /**
     * Converts dp to pixels for the current density and truncates the result. For example, 15
     * becomes 30 at density 2.0, and 22 at density 1.5 (22.5 truncated).
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
