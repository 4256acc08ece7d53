package com.pelnevex.league.ui.web;

import android.view.KeyEvent;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Bind;
import com.pelnevex.league.R;
import com.pelnevex.league.view.X5WebView;
import com.tencent.smtt.sdk.WebChromeClient;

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
    }

    @Override
    protected void initData() {
        // With no event or no url only a toast shows; the title stays unset.
        if (bean == null || isEmpty(bean.getTag())) {
            toast("链接地址有误");
            return;
        }
        setTitleText(isEmpty(bean.getFlag()) ? defaultTitle() : bean.getFlag());
        mWebView.loadUrl(bean.getTag());
    }

    /** The title when the caller gives none. */
    protected String defaultTitle() {
        // Subclasses return their own fallback title.
        return "";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the page history, then leaves the screen.
        return keyCode == KeyEvent.KEYCODE_BACK && mWebView.back() || super.onKeyDown(keyCode, event);
    }

    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        // Sticky, so an event posted before this screen started still arrives, and the latest one
        // is used.
        this.bean = bean;
    }
}
