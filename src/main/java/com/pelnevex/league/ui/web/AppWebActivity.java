package com.pelnevex.league.ui.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.pelnevex.league.R;
import com.pelnevex.league.view.X5WebView;
import com.tencent.smtt.sdk.WebChromeClient;

/**
 * Web page for articles, messages and Mine's help and apply pages; opened through openMain with
 * the title and the address as extras.
 */
@Bind(layoutId = R.layout.app_system_web_activity)
public class AppWebActivity extends BaseActivity {

    private static final String TITLE = "title";
    private static final String URL = "url";

    @BindView(R.id.mWebView)
    X5WebView mWebView;

    /**
     * Opens the page; a context that is not an Activity gets NEW_TASK so it can start it.
     */
    public static void openMain(Context context, String title, String url) {
        Intent intent = new Intent(context, AppWebActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(URL, url);
        // Starting an activity from a non-Activity context without NEW_TASK throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        String title = getIntent().getStringExtra(TITLE);
        // A missing title extra reads as null, so it is turned into an empty title.
        setTitleText(isEmpty(title) ? "" : title);
    }

    @Override
    protected void initListener() {
        mWebView.setWebChromeClient(new WebChromeClient());
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra(URL);
        // Without a url only a toast shows and nothing loads.
        if (isEmpty(url)) {
            toast("链接地址有误");
            return;
        }
        // The url is loaded as given.
        mWebView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the page history, then leaves the screen.
        return keyCode == KeyEvent.KEYCODE_BACK && mWebView.back() || super.onKeyDown(keyCode, event);
    }
}
