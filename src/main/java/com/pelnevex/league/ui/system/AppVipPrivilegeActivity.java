package com.pelnevex.league.ui.system;

import android.view.KeyEvent;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Bind;
import com.pelnevex.league.R;
import com.pelnevex.league.view.X5WebView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import org.greenrobot.eventbus.Subscribe;

/**
 * A VIP privilege page (privilege entries with is_confing 0, category pages, recommend banner
 * "7"): callers post the sticky event (null, thirdid url[, title]); the url is loaded, and without
 * a title the page's own title is shown.
 */
@Bind(layoutId = R.layout.app_system_web_activity)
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
                // A title from the caller always wins over the page's own title.
                if (!hasTitle && !isEmpty(title)) {
                    setTitleText(title);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Worked out before loading, so onReceivedTitle already knows whether to keep the caller's
        // title.
        hasTitle = bean != null && !isEmpty(bean.getFlag());
        setTitleText(hasTitle ? bean.getFlag() : "会员特权");
        // The title is set even when the link is missing, so the error screen is still titled.
        if (bean == null || isEmpty(bean.getTag())) {
            toast("链接地址有误");
            return;
        }
        mWebView.loadUrl(bean.getTag());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the page history, then leaves the screen.
        return keyCode == KeyEvent.KEYCODE_BACK && mWebView.back() || super.onKeyDown(keyCode, event);
    }

    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        this.bean = bean;
    }
}
