// Stand-in for ImagePicker (com.lzy.imagepicker): a working minimal replacement, called members only.
package com.lzy.imagepicker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The picker's crop view; here an ImageView carrying the crop frame's shape.
 */
public class CropImageView extends ImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }

    private Style focusStyle = Style.RECTANGLE;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This only stores the shape, unlike ImagePicker's view, which also redraws its crop frame in
     * that shape.
     */
    public void setFocusStyle(Style style) {
        this.focusStyle = style;
    }

    public Style getFocusStyle() {
        return focusStyle;
    }
}
