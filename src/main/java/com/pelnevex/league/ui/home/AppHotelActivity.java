/*
 * Shows a hotel booking web page inside a WebView, with the page address supplied by a server
 * request. initView sets up the WebView and raises a progress dialog. initData sends the request
 * with the stored token, and response loads the returned URL and installs a client. That client
 * hides the dialog when a page finishes and intercepts the prepay page for level-1 users. The VIP
 * dialog reports its buttons to this activity's onClick, and the back key walks the WebView
 * history before leaving the screen.
 */
package com.pelnevex.league.ui.home;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.widget.SystemDialog;
import com.pelnevex.league.R;
import com.pelnevex.league.bean.ResHotelBean;
import com.pelnevex.league.ui.mine.AppVipActivity;

@Bind(layoutId = R.layout.app_hotel_activity)
public class AppHotelActivity extends BaseActivity implements RxJavaCallBack, DialogInterface.OnClickListener {


    /**
     * Filled in by the view binding class from the layout before initView configures it.
     */
    @BindView(R.id.mWebView)
    WebView mWebView;


    @Override
    protected void initView() {
        setTitleText("酒店");
        // The progress dialog stays up until onPageFinished fires, or until the request fails,
        // the code is not "200" or the result URL is empty.
        showProgressDialog("加载中..", 0);
        WebSettings webSettings = mWebView.getSettings();
        //设置支持javascript
        webSettings.setJavaScriptEnabled(true);
        //设置是否支持缩放
        webSettings.setSupportZoom(false);
        // 设置默认字符编码
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setGeolocationEnabled(true);
        // 设置开启DOM存储空间 提高渲染速度
        webSettings.setDomStorageEnabled(true);
        // Wide viewport together with overview mode fits pages laid out for a wide screen to the
        // screen width on first load.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Passing true also clears disk files, so each visit fetches the page content again.
        mWebView.clearCache(true);
        // Only a plain WebChromeClient is set here; the WebViewClient that reacts to page events
        // is added once the URL arrives in response.
        mWebView.setWebChromeClient(new WebChromeClient());
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        // The reply arrives in response with tag "aircraft"; a failed request goes to error, which
        // also hides the dialog.
        sHttpManager.aircraft(this, TOKEN, this);
    }


    @Override
    public void response(Object data, String tag) {
        // Replies with any other tag are ignored.
        if (tag.equals("aircraft")) {
            showLog(data.toString());
            ResHotelBean bean = gson(data, ResHotelBean.class);
            if (!bean.getCode().equals("200") || isEmpty(bean.getResult())) hideProgressDialog();
            if (bean.getCode().equals("200")) {
                if (isEmpty(bean.getResult()))
                    return;
                mWebView.loadUrl(bean.getResult());
                // The client is set straight after loadUrl on the same thread, so it is in place
                // for the page's finish and link callbacks. Each successful reply installs a fresh
                // client.
                mWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        hideProgressDialog();
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        showLog("酒店系列url: " + url);
                        // 进入预付页面时拦截，普通会员提示开通VIP
                        if (url.contains("https://h5.ztlvx.com/hotel/pay/prepay.htm")) {
                            // Level 1 gets the dialog and stays off the prepay page; every other
                            // level goes on to it.
                            if (s.getInt("USER_LEVEL") == 1) {
                                SystemDialog d = new SystemDialog.Builder(AppHotelActivity.this).setHint("您暂不可使用此权益").setMessage("本特权权限仅限VIP特权会员预定，开通VIP特权会员即可享受此特权优惠权益")
                                        .setNegativeButton("残忍拒绝", AppHotelActivity.this)
                                        .setPositiveButton("立即开通", AppHotelActivity.this).create();
                                // The dialog can't be dismissed with back or an outside tap, so
                                // the user must pick one of the two buttons handled in onClick.
                                d.setCancelable(false);
                                d.show();
                                return true;
                            }
                        }
                        // The superclass result lets the WebView load the URL itself.
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                });
            } else {
                toast(bean.getMsg());
            }
        }
    }

    @Override
    public void error(String msg) {
        hideProgressDialog();
        toast(msg);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is consumed only when the WebView has history; otherwise the default handling
        // runs and leaves the screen.
        if (keyCode==KeyEvent.KEYCODE_BACK&&mWebView.canGoBack()){
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Steps one page back in the WebView, or leaves the screen when there is no history.
     */
    private void goBack() {
        if (mWebView.canGoBack()) {
            mWebView.goBack(); // goBack()表示返回WebView的上一页面
        } else {
            onBackPressed();
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which){
            case DialogInterface.BUTTON_POSITIVE:
                dialog.dismiss();
                // The sticky "un-close" value is posted just before the VIP screen opens.
                postSticky(null,"un-close");
                goTo(AppVipActivity.class);
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
            default:
                break;
        }
    }
}
