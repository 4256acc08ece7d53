/*
 * Shows a fuel-service web page in an X5 WebView, built from a base URL passed in through a sticky
 * EventBean, followed by the stored phone and a latitude/longitude pair. The coordinates come from
 * a one-shot AMap fix, from a fixed fallback pair when the fix fails, or from a city picked on the
 * switch-city screen, which is read back in onResume. shouldOverrideUrlLoading routes every
 * in-page navigation: it gates payment pages behind VIP, hands app schemes to other apps and
 * filters map links. The page's "czb" JavaScript object reports a destination through onNavigate,
 * and the popup buttons then open that point in an installed map app.
 */
package com.pelnevex.league.ui.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.dialog.XDialog;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.utils.XUtils;
import com.pelnevex.league.R;
import com.pelnevex.league.ui.mine.AppVipActivity;
import com.pelnevex.league.ui.system.AppLoginActivity;
import com.pelnevex.league.ui.system.AppSwitchCityActivity;
import com.pelnevex.league.utils.SPUtils;
import com.pelnevex.league.view.CustomNavigationJsObject;
import com.pelnevex.league.view.X5WebView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

@Bind(layoutId = R.layout.app_refuel_activity)
public class AppRefuelActivity extends BaseActivity implements AMapLocationListener, View.OnClickListener, DialogInterface.OnClickListener, CustomNavigationJsObject.OnNavigateListener {

    /**
     * Created in initView, started only from permissionSuccess for request 9788, and released in
     * onDestroy; fixes arrive in onLocationChanged.
     */
    public AMapLocationClient mLocationClient = null; //声明AMapLocationClient类对象
    public AMapLocationClientOption mLocationOption = null; //声明AMapLocationClientOption对象

    @BindView(R.id.sWeb)
    X5WebView x5webView;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.mSwitchCity)
    FrameLayout mSwitchCity;
    @BindView(R.id.sCity)
    TextView sCity;
    @BindView(R.id.sFieldLocation)
    LinearLayout sFaildLocation;

    /**
     * isFinish turns true while the page title is "一键加油", which makes the back key leave the
     * activity instead of walking web history. isLocation is true only after a successful fix and
     * decides whether the switch-city screen receives amapLocation or null.
     */
    private boolean isFinish, isLocation;
    private XDialog hintDialog;
    /**
     * oilUrl is the base prefix taken from the event tag in initData; url is the last full address
     * built from it plus phone and coordinates.
     */
    private String url, oilUrl;
    private View pop;
    private PopupWindow popupWindow;
    private AMapLocation amapLocation;
    /**
     * Destination coordinates as strings, set only by onNavigate and read by the three map
     * launchers; they stay null until the page reports a destination.
     */
    private String lat, lng;

    @Override
    protected void initView() {
        hideTitleBar();
        hideTitleBarLine();
        supportToolBar(toolBar);
        showProgressDialog("正在加载中..", 0);
        // The map-choice popup is handed to CustomNavigationJsObject in setData, and its buttons
        // route back to onClick.
        pop = LayoutInflater.from(this).inflate(R.layout.app_map_location_layout, null);
        popupWindow = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Shown from shouldOverrideUrlLoading when a level-1 user reaches a payment page; its
        // buttons are wired in initListener.
        hintDialog = mDialogManager.dialogFromCenter(this, R.layout.app_recharge_dialog);
        hintDialog.setText(R.id.reminder_message, "本特权权限仅限VIP特权会员预定，开通VIP特权会员即可享受此特权优惠权益");
        hintDialog.setText(R.id.sHint, "您暂不可使用此权益");
        hintDialog.setText(R.id.cancel_dialog, "残忍拒绝");
        hintDialog.setText(R.id.confirm_dialog, "立即开通");

        mLocationClient = new AMapLocationClient(getApplicationContext());
        // Sticky events reach info(), which stores them in bean for initData and onResume to read;
        // initListener later dereferences pop, hintDialog and mLocationClient, so it depends on
        // this method having run first.
        initEventBus(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        String phone = SPUtils.getPhone();
        // Acts only on an event flagged "AppSwitchCityActivity" that carries a LatLng; its tag,
        // when present, is the city name to show. The URL is rebuilt from oilUrl with the chosen
        // point instead of the device fix.
        if (bean != null && bean.getObject() != null && !isEmpty(bean.getFlag()) && bean.getFlag().equals("AppSwitchCityActivity")) {
            if (!isEmpty(bean.getTag())) sCity.setText(bean.getTag());
            LatLng latLng = (LatLng) bean.getObject();
            url = oilUrl + phone + "&latitude=" + latLng.latitude + "&longitude=" + latLng.longitude;
            setData(url);
            // Used once, so a later resume keeps the page the user has moved on to.
            bean = null;
        }
    }

    @Override
    protected void initListener() {
        mLocationClient.setLocationListener(this);
        pop.findViewById(R.id.sGaoDe).setOnClickListener(this);
        pop.findViewById(R.id.sBaiDu).setOnClickListener(this);
        pop.findViewById(R.id.sTX).setOnClickListener(this);
        pop.findViewById(R.id.cancel).setOnClickListener(this);
        mSwitchCity.setOnClickListener(this);
        sFaildLocation.setOnClickListener(this);
        hintDialog.setOnClickListener(R.id.cancel_dialog, this);
        hintDialog.setOnClickListener(R.id.confirm_dialog, this);
    }

    @Override
    protected void initData() {
        // Loads only when the event is flagged "AppRefuelDetailActivity"; its tag becomes oilUrl
        // and is loaded without phone or coordinates. The failed-location bar also calls this to
        // reload that base page.
        if (bean != null && !isEmpty(bean.getTag()) && !isEmpty(bean.getFlag()) && bean.getFlag().equals("AppRefuelDetailActivity")) {
            oilUrl = bean.getTag();
            setData(oilUrl);
        }
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        String phone = SPUtils.getPhone();
        if (!isEmpty(oilUrl)) {
            if (location != null) {
                if (location.getErrorCode() == 0) {
                    sFaildLocation.setVisibility(View.GONE);
                    amapLocation = location;
                    isLocation = true;
                    url = oilUrl + phone + "&latitude=" + amapLocation.getLatitude() + "&longitude=" + amapLocation.getLongitude();
                } else {
                    sFaildLocation.setVisibility(View.VISIBLE);
                    isLocation = false;
                    toast("定位失败");
                    showLog(location.toString());
                    showProgressDialog("重新定位中..", 0);
                    url = oilUrl + phone + "&latitude=39.56&longitude=116.20";
                }
            } else {
                sFaildLocation.setVisibility(View.VISIBLE);
                isLocation = false;
                url = oilUrl + phone + "&latitude=39.56&longitude=116.20";
            }
            setData(url);
        } else {
            hideProgressDialog();
            toast("加载失败, 请联系客服人员");
        }
    }

    /**
     * Each call builds a new navigation object and replaces both clients, so the header key and
     * popup used by the interceptor belong to the latest load.
     */
    private void setData(final String url) {
        x5webView.loadUrl(url);
        final CustomNavigationJsObject navigationJsObject = new CustomNavigationJsObject(this, popupWindow, mSwitchCity);
        navigationJsObject.setOnNavigateListener(this);
        x5webView.addJavascriptInterface(navigationJsObject, "czb");

        x5webView.setWebChromeClient(new WebChromeClient() {
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A page titled "登录" triggers a reload of this call's url parameter, not of the
                // field. isFinish is reassigned on every title, so it reflects the latest page
                // only.
                if (title.equals("登录")) x5webView.loadUrl(url);
                isFinish = title.equals("一键加油");
            }

            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Closes the dialog opened in initView or by a failed fix once the page reaches
                // full progress.
                if (newProgress == 100) {
                    hideProgressDialog();
                }
            }
        });

        x5webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, final String url) {
                //显示非会员提示弹框
                if ((url.contains("https://mclient.alipay.com/") || url.contains("https://wx.tenpay.com/")) && s.getInt("USER_LEVEL") == 1) {
                    hintDialog.show();
                    return true;
                }
                //拦截并重定向非http//https开头的url
                else if (url.startsWith("weixin://") || url.contains("alipays://platformapi")) {
                    // Steps the WebView back before handing the scheme URL to the system; when no
                    // app resolves it, startActivity throws and the toast is shown instead.
                    x5webView.goBack();
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        toast("未安装相应的客户端");
                    }
                    return true;
                }
                //以下加载高德地图
                else if (url.startsWith("http://m.amap.com")) {
                    // These map pages load in place, while the route scheme and the ditu host are
                    // swallowed by returning true without loading anything.
                    webView.loadUrl(url);
                    return true;
                } else if (url.startsWith("androidamap://route")) {
                    return true;
                } else if (url.startsWith("http://ditu.amap.com") || url.startsWith("https://ditu.amap.com")) {
                    return true;
                }
                //加载配置了幕后跳转链接的url
                if (navigationJsObject != null && navigationJsObject.getKey() != null) {
                    Map<String, String> extraHeaders = new HashMap<>();
                    extraHeaders.put(navigationJsObject.getKey(), navigationJsObject.getValue());
                    webView.loadUrl(url, extraHeaders);
                } else {
                    webView.loadUrl(url);
                }
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each map button launches first and then dismisses the popup; the launchers also dismiss
        // it themselves when the app is missing.
        switch (v.getId()) {
            case R.id.sGaoDe:
                goToGaoDeMap();
                popupWindow.dismiss();
                break;
            case R.id.sBaiDu:
                goToBaiDuMap();
                popupWindow.dismiss();
                break;
            case R.id.sTX:
                goToTXMap();
                popupWindow.dismiss();
                break;
            case R.id.mSwitchCity:
                if (!s.getBoolean("IS_LOGIN")) {
                    goToFromBottom(AppLoginActivity.class);
                    return;
                }
                // Passes the fix only when one succeeded, flagged "AppRefuelFragment". Clearing
                // bean stops a stale event from reloading the page when this activity resumes
                // before a new city comes back.
                postSticky(isLocation ? amapLocation : null, "", "AppRefuelFragment");
                goTo(AppSwitchCityActivity.class);
                bean = null;
                break;
            case R.id.cancel:
                popupWindow.dismiss();
                break;
            case R.id.confirm_dialog:
                hintDialog.dismiss();
                // The "un-close" sticky event is posted before the VIP screen opens, so that
                // screen can read it.
                postSticky(null, "un-close");
                goTo(AppVipActivity.class);
                break;
            case R.id.cancel_dialog:
                hintDialog.dismiss();
                break;
            case R.id.sFieldLocation:
                sFaildLocation.setVisibility(View.GONE);
                // Reloads the base page without coordinates; it does not request a new location.
                initData();
                break;
        }
    }

    private void goToTXMap() {
        // Passes lat and lng to the route URL unconverted, with no target package, so the system
        // picks the handler.
        if (!XUtils.isInstalledMap(getPackageManager(), "com.tencent.map")) {
            XUtils.hintDialog(this, "未安装腾讯地图", 2);
            popupWindow.dismiss();
            return;
        }
        String url = "qqmap://map/routeplan?type=drive&tocoord=" + lat + "," + lng;
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        startActivity(intent);
    }

    private void goToBaiDuMap() {
        if (!XUtils.isInstalledMap(getPackageManager(), "com.baidu.BaiduMap")) {
            XUtils.hintDialog(this, "未安装百度地图", 2);
            popupWindow.dismiss();
            return;
        }
        // This app is given coordinates converted by GCJ2BD, while the other two launchers pass
        // the raw values.
        LatLng latLng = GCJ2BD(lat, lng);
        String url = "baidumap://map/navi?location=" + latLng.latitude + "," + latLng.longitude + "&mode=driving";
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        intent.setPackage("com.baidu.BaiduMap");
        startActivity(intent);
    }

    private void goToGaoDeMap() {
        if (!XUtils.isInstalledMap(getPackageManager(), "com.autonavi.minimap")) {
            XUtils.hintDialog(this, "未安装高德地图", 2);
            popupWindow.dismiss();
            return;
        }
        String url = "androidamap://navi?sourceApplication=amap&lat=" + lat +
                "&lon=" + lng + "&dev=0&style=2";
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        intent.setPackage("com.autonavi.minimap");
        startActivity(intent);
    }

    /**
     * GCJ-02到百度的转换
     */
    public static LatLng GCJ2BD(String lat, String lng) {
        double dLng = Double.parseDouble(lng), dLat = Double.parseDouble(lat);
        double x = dLng, y = dLat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * Math.PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * Math.PI);
        double tempLng = z * Math.cos(theta) + 0.0065;
        double tempLat = z * Math.sin(theta) + 0.006;
        return new LatLng(tempLat, tempLng);
    }

    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        this.bean = bean;
    }

    public boolean canGoBack() {
        return x5webView.canGoBack();
    }

    public void goBack() {
        x5webView.goBack();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
            case DialogInterface.BUTTON_POSITIVE:
                dialog.dismiss();
                postSticky(null, "un-close");
                goTo(AppVipActivity.class);
                break;
        }
    }

    @Override
    public void onNavigate(PopupWindow window, String startLat, String startLng, String lat, String lng) {
        this.lat = lat;
        this.lng = lng;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //销毁定位客户端，同时销毁本地定位服务。
        mLocationClient.onDestroy();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Keys other than back go to the default handling. Back is always consumed: it walks web
        // history unless there is none or the final page is showing.
        if (keyCode != KeyEvent.KEYCODE_BACK) return super.onKeyUp(keyCode, event);
        if (canGoBack() && !isFinish) {
            goBack();
            return true;
        } else {
            onBackPressed();
            return true;
        }
    }

    @Override
    protected void permissionSuccess(int requestCode) {
        // Only request code 9788 starts locating, with a one-shot high-accuracy request and a
        // 10000 ms HTTP timeout. The option is created once and reused on later grants.
        if (requestCode == 9788) {
            if (mLocationOption == null) mLocationOption = new AMapLocationClientOption();
            //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setOnceLocation(true);
            mLocationOption.setHttpTimeOut(10000);
            //给定位客户端对象设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            //启动定位
            mLocationClient.startLocation();
        }
    }

}
