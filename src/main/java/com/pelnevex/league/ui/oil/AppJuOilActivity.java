/*
 * Shows a fuel-ordering web page in an X5 web view, requested with the device's location. initView
 * builds the VIP hint dialog and the location client, initListener attaches the listeners, and
 * initData starts a single high-accuracy fix. onLocationChanged sends the coordinates, plus the
 * sticky EventBean's tag and flag, to juOilDetail, and the result URL of a "ju_oil" reply is
 * loaded. Payment links met while browsing are kept in url. Users whose USER_LEVEL is 1 are sent
 * back and shown the hint dialog, and a positive "balance" reply opens the kept link in another
 * app.
 */
package com.pelnevex.league.ui.oil;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.dialog.XDialog;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.pelnevex.league.R;
import com.pelnevex.league.bean.ResJuOilDetailBean;
import com.pelnevex.league.bean.ResUserBalanceBean;
import com.pelnevex.league.ui.mine.AppVipActivity;
import com.pelnevex.league.view.X5WebView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.Subscribe;

@Bind(layoutId = R.layout.activity_ju_oil_layout)
public class AppJuOilActivity extends BaseActivity implements RxJavaCallBack,
        View.OnClickListener, AMapLocationListener {

    /**
     * Asks the user to take up VIP membership. It is shown for level-1 users on payment links and
     * when the balance is zero or less; its confirm button leads to AppVipActivity.
     */
    private XDialog hintDialog;
    @BindView(R.id.mOilWeb)
    X5WebView mOilWeb;
    /**
     * Created in initView; initListener and initData both use it, so it must exist before either
     * runs.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Last payment URL seen by shouldOverrideUrlLoading and the link setBalance opens; it stays
     * null until such a link appears.
     */
    private String url;

    @Override
    protected void initView() {
        hintDialog = mDialogManager.dialogFromCenter(this, R.layout.app_recharge_dialog);
        hintDialog.setText(R.id.reminder_message, "本特权权限仅限VIP特权会员预定，开通VIP特权会员即可享受此特权优惠权益");
        hintDialog.setText(R.id.sHint, "您暂不可使用此权益");
        hintDialog.setText(R.id.cancel_dialog, "残忍拒绝");
        hintDialog.setText(R.id.confirm_dialog, "立即开通");

        // Stays up until onLocationChanged hides it, whether the fix succeeds or fails.
        showProgressDialog("正在定位中..", 0);
        mLocationClient = new AMapLocationClient(getApplicationContext());
        // Registering here lets a sticky EventBean reach info, which fills bean before the title
        // check below and before onLocationChanged reads its tag and flag.
        initEventBus(this);
        if (bean != null && bean.getObject() != null) {
            setTitleText(String.valueOf(bean.getObject()));
        }

        mOilWeb.setWebChromeClient(new WebChromeClient());

        mOilWeb.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                // Each page load shows a loading dialog that onPageFinished hides.
                showProgressDialog("正在加载中...", 0);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                hideProgressDialog();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links that are not http(s), and not the Alipay startApp form, go to whatever app
                // handles their scheme; with none installed a toast is shown. Returning true keeps
                // the web view from trying to load them itself.
                if (!url.startsWith("http") && !url.contains("alipays://platformapi/startApp")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        toast("未安装相应的客户端");
                    }
                    return true;
                } else {
                    //支付链接：等级为1的用户拦截并提示开通VIP
                    if (url.startsWith("weixin://") || url.contains("alipays://platformapi/startApp")
                            || url.contains("https://mapi.alipay.com/gateway.do") || url.contains("https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb")) {
                        // Stored whatever the user level, so setBalance can open this link later.
                        AppJuOilActivity.this.url = url;
                        if (s.getInt("USER_LEVEL") == 1) {
                            // Steps the web view back from the page that raised the payment link,
                            // or falls back to onBackPressed when there is no history.
                            goBack();
                            hintDialog.show();
                            return true;
                        }
                    }
                }
                // Other users, and ordinary http pages, get the web view's default handling.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    @Override
    protected void initListener() {
        hintDialog.setOnClickListener(R.id.cancel_dialog, this);
        hintDialog.setOnClickListener(R.id.confirm_dialog, this);
        mLocationClient.setLocationListener(this);
    }

    @Override
    protected void initData() {
        if (mLocationOption == null) {
            mLocationOption = new AMapLocationClientOption();
        }
        // One fix in high-accuracy mode with a 10000 ms network timeout, so onLocationChanged
        // reports a single result.
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setOnceLocation(true);
        mLocationOption.setHttpTimeOut(10000);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    @Override
    public void response(Object o, String tag) {
        switch (tag) {
            case "ju_oil":
                setData(o);
                break;
            case "balance":
                setBalance(o);
                break;
            default:
                break;
        }
    }

    private void setBalance(Object o) {
        ResUserBalanceBean bean = gson(o, ResUserBalanceBean.class);
        // Any code other than "200" shows the server message and stops; an empty result stops
        // silently.
        if (!bean.getCode().equals("200")) {
            toast(bean.getMsg());
            return;
        }
        if (isEmpty(bean.getResult())) {
            return;
        }
        // The result is parsed as a number. "0" or "-3.5" shows the VIP hint, while "12.5" opens
        // the stored payment link in whichever app handles it, with a toast if none does.
        if (Float.parseFloat(bean.getResult()) <= 0) {
            hintDialog.show();
            return;
        }
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            toast("未安装相应的客户端");
        }
    }

    private void setData(Object o) {
        ResJuOilDetailBean bean = gson(o, ResJuOilDetailBean.class);
        // After a "200" code the result is the page URL; an empty result leaves the web view
        // unloaded.
        if (!bean.getCode().equals("200")) {
            toast(bean.getMsg());
            return;
        }
        if (isEmpty(bean.getResult())) {
            return;
        }
        mOilWeb.loadUrl(bean.getResult());
    }

    @Override
    public void error(String msg) {
        toast(msg);
    }

    /**
     * Sticky, so an EventBean posted before this activity registered still arrives.
     */
    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        this.bean = bean;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the web history first and only reaches the default handling once there is
        // none.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (mOilWeb.canGoBack()) {
                goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void goBack() {
        if (mOilWeb.canGoBack()) {
            mOilWeb.goBack();
        } else {
            onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_dialog:
                hintDialog.dismiss();
                break;
            case R.id.confirm_dialog: {
                hintDialog.dismiss();
                // Posts a null sticky event tagged "un-close" before opening the VIP screen.
                postSticky(null, "un-close");
                goTo(AppVipActivity.class);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        hideProgressDialog();
        if (null != aMapLocation) {
            // Error code 0 marks a successful fix. Latitude and longitude go out as strings,
            // latitude first, with TOKEN and the EventBean's tag and flag; this activity is the
            // callback, so the reply comes back through response.
            if (aMapLocation.getErrorCode() == 0) {
                showLog(aMapLocation.toString());
                String lng = String.valueOf(aMapLocation.getLongitude());
                String lat = String.valueOf(aMapLocation.getLatitude());
                sHttpManager.juOilDetail(this, TOKEN, lat, lng, bean.getTag(), bean.getFlag(), this);
            } else {
                // A failed fix only shows a toast and sends no request; a null location does
                // nothing at all.
                toast("定位失败");
            }

        }

    }

}
