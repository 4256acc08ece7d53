/*
 * Shows a web page whose title and address come from a sticky EventBean: info stores it, and
 * initData uses its flag as the title and its tag as the URL. Links containing "tel:" open the
 * dialler with the number after the last colon instead of loading. Other links follow the WebView
 * client's default handling. initData relies on bean having been set by the sticky delivery
 * registered in initView.
 */
package com.pelnevex.league.ui.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Bind;
import com.pelnevex.league.R;
import com.pelnevex.league.view.X5WebView;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.Subscribe;

@Bind(layoutId = R.layout.activity_pic_layout)

public class AppPicActivity extends BaseActivity {
    @BindView(R.id.mWebView)
    X5WebView mWebView;

    @Override
    protected void initView() {

        // Registration delivers the sticky EventBean to info, which supplies the bean that
        // initData reads.
        initEventBus(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

        setTitleText(bean.getFlag());
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.loadUrl(bean.getTag());
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Matches "tel:" anywhere in the URL; e.g. "tel:555" dials "555", and a URL with
                // more colons keeps only what follows the last one.
                if (url.contains("tel:")) {
                    //从url中匹配处以后的电话号码
                    String tel = url.substring(url.lastIndexOf(":") + 1);
                    //打电话
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
                    startActivity(intent);
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Below API 21 the request form handles nothing itself.
                if (Build.VERSION.SDK_INT >= 21) {
                    if (request.getUrl() != null && request.getUrl().toString().contains("tel:")) {
                        String url = request.getUrl().toString();
                        String tel = url.substring(url.lastIndexOf(":") + 1);
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
                        startActivity(intent);
                        return true;
                    }

                }
                // Any other link goes on to the url form above, which leaves web links to the
                // WebView.
                return super.shouldOverrideUrlLoading(view, request);
            }
        });

    }

    /**
     * Sticky, so an event posted before this screen registered is still delivered.
     */
    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        this.bean = bean;
    }

}
