// Stand-in for SlideBack (com.parfoismeng.slidebacklib): a working minimal replacement, called members only.
package com.parfoismeng.slidebacklib.callback;

public interface SlideBackCallBack {
    /** Called once a swipe from the left edge is completed. */
    void onSlideBack();
}
