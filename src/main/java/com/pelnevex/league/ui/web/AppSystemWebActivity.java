package com.pelnevex.league.ui.web;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Bind;
import com.pelnevex.league.R;
import com.pelnevex.league.view.X5WebView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.Subscribe;

/**
 * Web page screen for agreements, banners and web entries: callers post the sticky event
 * (null, url, title) before opening it; the tag is loaded and the flag becomes the title.
 */
@Bind(layoutId = R.layout.app_system_web_activity)
public class AppSystemWebActivity extends BaseActivity {

    @BindView(R.id.mWebView)
    X5WebView mWebView;

    @Override
    protected void initView() {
        // Registered first so the caller's sticky event is in bean before initData reads it.
        initEventBus(this);
    }

    @Override
    protected void initListener() {
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Web links stay in the view; any other scheme (tel:, app links) goes to the system.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        toast("未安装相应的客户端");
                    }
                }
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        if (bean == null || isEmpty(bean.getTag())) {
            toast("链接地址有误");
            return;
        }
        setTitleText(isEmpty(bean.getFlag()) ? "" : bean.getFlag());
        mWebView.loadUrl(bean.getTag());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the page history, then leaves the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        this.bean = bean;
    }
}
