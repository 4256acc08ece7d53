package com.pelnevex.league.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.Toast;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Tencent X5 web view set up for the app's H5 pages: JavaScript, DOM storage and databases on,
 * pages fitted to the screen width, no zoom; web links open inside the view itself and other
 * schemes in the system, until a screen sets its own WebViewClient.
 */
public class X5WebView extends WebView {

    /**
     * Always returns true, so the page never loads a URL by itself: web links are reloaded here
     * through loadUrl, and other schemes are handed to the system.
     */
    private final WebViewClient inViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Web links stay in the view; any other scheme (tel:, weixin://, app links) goes to the system.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                view.loadUrl(url);
            } else {
                try {
                    // startActivity throws when no installed app handles the scheme. The toast
                    // then reports it instead of the app crashing.
                    getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    Toast.makeText(getContext(), "未安装相应的客户端", Toast.LENGTH_SHORT).show();
                }
            }
            return true;
        }
    };

    /** Goes back in the page history; false when there is none, so the screen itself goes back. */
    public boolean back() {
        // Suits a back-key handler: a false result leaves the key to the screen.
        if (!canGoBack()) return false;
        goBack();
        return true;
    }

    /**
     * Every constructor runs init, so the view is set up the same way from code and from layout
     * inflation.
     */
    public X5WebView(Context context) {
        super(context);
        init();
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public X5WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        // Set before the settings, so a screen calling setWebViewClient later replaces this
        // client.
        setWebViewClient(inViewClient);
        WebSettings settings = getSettings();
        // With no settings object, only the client is set and every setting stays at its default.
        if (settings == null) {
            return;
        }
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        // A wide viewport together with overview mode shows the page zoomed out to the screen
        // width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW); // pay pages mix http and https
    }
}
