package com.pelnevex.league.ui.system;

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
 * A VIP privilege page (privilege entries with is_confing 0, category pages, recommend banner
 * "7"): callers post the sticky event (null, thirdid url[, title]); the url is loaded, and without
 * a title the page's own title is shown.
 */
@Bind(layoutId = R.layout.app_vip_privilege_activity)
public class AppVipPrivilegeActivity extends BaseActivity {

    @BindView(R.id.mWebView)
    X5WebView mWebView;

    private boolean hasTitle;

    @Override
    protected void initView() {
        initEventBus(this);
    }

    @Override
    protected void initListener() {
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                if (!hasTitle && !isEmpty(title)) {
                    setTitleText(title);
                }
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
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
        hasTitle = bean != null && !isEmpty(bean.getFlag());
        setTitleText(hasTitle ? bean.getFlag() : "会员特权");
        if (bean == null || isEmpty(bean.getTag())) {
            toast("链接地址有误");
            return;
        }
        mWebView.loadUrl(bean.getTag());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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
