/*
 * Focus callback for item views, passing drawables and an index.
 */
package com.pelnevex.league.listener;

import android.graphics.drawable.Drawable;

import java.util.List;

public interface ItemView {
    //控件获取焦点时回调
    void setFocus(boolean hasFocus, List<Drawable> movedAnims, int index);
}
