/*
 * The page comes from the sticky event that info stores in bean. Every link the page opens passes
 * through shouldOverrideUrlLoading, which stops a level-1 member at a payment link, hands app
 * schemes and any other non-web scheme to the system, and loads http or https pages in the same
 * view. The VIP dialog's buttons both dismiss it; the positive one also posts "un-close" and opens
 * AppVipActivity.
 */
package com.pelnevex.league.ui.web;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.widget.SystemDialog;
import com.pelnevex.league.R;
import com.pelnevex.league.ui.mine.AppVipActivity;
import com.pelnevex.league.view.X5WebView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.Subscribe;

/**
 * Phone top-up through the provider's web page (checkTel answered is_newrecharge 1): the sticky
 * event (null, url, title) gives the page and the title. As on the native top-up screen, level 1
 * members are stopped with the VIP dialog when the page goes to payment; WeChat and Alipay links
 * open their apps.
 */
@Bind(layoutId = R.layout.app_system_web_activity)
public class AppTelWebActivity extends BaseActivity implements DialogInterface.OnClickListener {

    @BindView(R.id.mWebView)
    X5WebView mWebView;

    @Override
    protected void initView() {
        // Registering delivers the caller's sticky event to info, which stores it in bean for
        // initData.
        initEventBus(this);
    }

    @Override
    protected void initListener() {
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean payLink = url.startsWith("weixin://") || url.contains("alipays://platformapi")
                        || url.contains("https://mclient.alipay.com/") || url.contains("https://wx.tenpay.com/");
                // For a USER_LEVEL of 1, a payment link shows the dialog instead of loading, and
                // returning true keeps the view from opening it.
                if (payLink && s.getInt("USER_LEVEL") == 1) {
                    showVipDialog();
                    return true;
                }
                // Other levels get the app schemes opened outside. The payment https pages fall
                // through to the next branch and load in this view.
                if (url.startsWith("weixin://") || url.contains("alipays://platformapi")) {
                    openOutside(url);
                    return true;
                }
                // Any other scheme, tel: for example, goes to the system. Since every branch
                // returns true, the view never navigates by itself, and even web pages are loaded
                // explicitly here.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                } else {
                    openOutside(url);
                }
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        // With no event or an empty url, only the toast appears; no title is set and nothing
        // loads.
        if (bean == null || isEmpty(bean.getTag())) {
            toast("链接地址有误");
            return;
        }
        // An empty flag gives the default title "话费充值".
        setTitleText(isEmpty(bean.getFlag()) ? "话费充值" : bean.getFlag());
        mWebView.loadUrl(bean.getTag());
    }

    private void openOutside(String url) {
        try {
            // When no installed app handles the scheme, startActivity throws and the catch shows
            // the toast.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            toast("未安装相应的客户端");
        }
    }

    private void showVipDialog() {
        SystemDialog dialog = new SystemDialog.Builder(this)
                .setHint("您暂不可使用此权益")
                .setMessage("本特权权限仅限VIP特权会员预定，开通VIP特权会员即可享受此特权优惠权益")
                .setNegativeButton("残忍拒绝", this)
                .setPositiveButton("立即开通", this)
                .create();
        // The dialog can't be cancelled, so only its two buttons close it.
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both buttons dismiss the dialog; only the positive one goes on to the VIP page.
        dialog.dismiss();
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // The "un-close" event has no payload and is posted sticky before AppVipActivity
            // starts, so it is already waiting when that screen registers.
            postSticky(null, "un-close");
            goTo(AppVipActivity.class);
        }
    }

    /**
     * && binds tighter than ||: back is consumed when mWebView.back() returns true, and otherwise
     * super handles it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the page history, then leaves the screen.
        return keyCode == KeyEvent.KEYCODE_BACK && mWebView.back() || super.onKeyDown(keyCode, event);
    }

    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        // The caller's sticky event is kept in the inherited bean field, which initData reads for
        // the url and the title.
        this.bean = bean;
    }
}
