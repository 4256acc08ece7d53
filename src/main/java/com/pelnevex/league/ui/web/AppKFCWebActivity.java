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
 * KFC ordering page: the sticky event (null, signed url, title) from the recommend grid gives the
 * page and the title. WeChat and Alipay payment links open their apps.
 */
@Bind(layoutId = R.layout.app_kfc_web_activity)
public class AppKFCWebActivity extends BaseActivity {

    @BindView(R.id.mWebView)
    X5WebView mWebView;

    @Override
    protected void initView() {
        initEventBus(this);
    }

    @Override
    protected void initListener() {
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                    return true;
                }
                // weixin://, alipays:// and any other app scheme leave the page.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    toast("未安装相应的客户端");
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
        setTitleText(isEmpty(bean.getFlag()) ? "肯德基" : bean.getFlag());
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
