package com.pelnevex.league.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.PopupWindow;

/**
 * JavaScript bridge the refuelling H5 page calls as window.czb. startNavigate shows the map-app
 * chooser popup over the anchor and reports the trip to the listener; setExtraInfoHead keeps a
 * request header (key and value) that the screen adds to the pages it loads next.
 */
public class CustomNavigationJsObject {

    /**
     * Told of each navigation request: the popup shown, the start latitude and longitude, then the
     * destination latitude and longitude.
     */
    public interface OnNavigateListener {
        void onNavigate(PopupWindow popupWindow, String startLat, String startLng, String endLat, String endLng);
    }

    private final Activity activity;
    private final PopupWindow popupWindow;
    private final View anchor;
    /**
     * Read on the UI thread inside startNavigate's runnable.
     */
    private OnNavigateListener onNavigateListener;
    /**
     * volatile because the page writes these on the JavaScript thread and the screen reads them on
     * another thread.
     */
    private volatile String key;
    private volatile String value;

    public CustomNavigationJsObject(Activity activity, PopupWindow popupWindow, View anchor) {
        this.activity = activity;
        this.popupWindow = popupWindow;
        this.anchor = anchor;
    }

    public void setOnNavigateListener(OnNavigateListener onNavigateListener) {
        this.onNavigateListener = onNavigateListener;
    }

    /** Header name set by the page, or null before it set one. */
    public String getKey() {
        return key;
    }

    /** Header value set by the page, or null before it set one. */
    public String getValue() {
        return value;
    }

    @JavascriptInterface
    public void startNavigate(final String startLat, final String startLng, final String endLat, final String endLng) {
        // Without an activity there is no UI thread to post to, so the request is dropped.
        if (activity == null) {
            return;
        }
        // JavaScript calls arrive on a background thread; views are touched on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The activity may have finished before this runs. Showing a popup on a closing
                // window can throw.
                if (activity.isFinishing()) {
                    return;
                }
                // An already showing popup is left as it is, but the listener is still told of
                // every request.
                if (popupWindow != null && anchor != null && !popupWindow.isShowing()) {
                    // Placed at the bottom of the whole window, using the anchor's root view as
                    // parent.
                    popupWindow.showAtLocation(anchor.getRootView(), Gravity.BOTTOM, 0, 0);
                }
                if (onNavigateListener != null) {
                    onNavigateListener.onNavigate(popupWindow, startLat, startLng, endLat, endLng);
                }
            }
        });
    }

    @JavascriptInterface
    public void setExtraInfoHead(String key, String value) {
        // Each call replaces the previous pair, and null values are stored as given.
        this.key = key;
        this.value = value;
    }
}
