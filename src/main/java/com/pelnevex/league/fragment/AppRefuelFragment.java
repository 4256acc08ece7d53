/*
 * Shows a web page in an X5WebView, centred either on the device position or on coordinates sent
 * back from the city picker, and launches an external map app to navigate to a chosen point.
 * initView creates the popup and the location client. initListener and initData configure the
 * location client and start a one-shot request. onLocationChanged builds the page URL and setData
 * loads it, installing a JavaScript bridge, a chrome client and a view client. The bridge reports
 * a destination through onNavigate, and the popup buttons pass it to a map app. A sticky EventBean
 * stored by info lets onResume reload the page for a picked city.
 */
package com.pelnevex.league.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.ali.auth.third.core.context.KernelContext;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.bridador.base.base.BaseFragment;
import com.bridador.base.bean.EventBean;
import com.bridador.base.utils.XUtils;
import com.bridador.base.widget.SystemDialog;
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

import org.greenrobot.eventbus.Subscribe;

public class AppRefuelFragment extends BaseFragment implements DialogInterface.OnClickListener, AMapLocationListener, CustomNavigationJsObject.OnNavigateListener, View.OnClickListener {

    /**
     * The page URL is these two constants joined, followed by platformCode (the stored phone),
     * latitude and longitude parameters.
     */
    private static final String czbAddress = "https://open.czb365.com/redirection/todo?";
    private static final String cztAddress = "platformType=YOUR_PLATFORM_TYPE";

    @BindView(R.id.sWeb)
    X5WebView x5webView;
    @BindView(R.id.sLeftBack)
    FrameLayout sLeftBack;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.mSwitchCity)
    FrameLayout mSwitchCity;
    @BindView(R.id.sCity)
    TextView sCity;

    /**
     * Last successful fix; onClick hands it to the city picker only while isLocation is true.
     */
    private AMapLocation amapLocation;
    /**
     * Destination set by onNavigate and read by the map launchers; the route for
     * com.baidu.BaiduMap parses both strings as doubles.
     */
    private String lat, lng;
    private String url;
    /**
     * True only after a fix whose error code is 0; false after any failed or null callback.
     */
    private boolean isLocation;
    /**
     * Popup content holding the map choices; it is inflated once so initListener can wire its
     * buttons before the popup is ever shown.
     */
    private View pop;
    private PopupWindow popupWindow;
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;

    @Override
    protected void initView() {
        supportToolBar(toolBar);
        // This dialog stays up until the page reports progress 100 in the chrome client installed
        // by setData.
        showProgressDialog("正在定位中..", 0);
        pop = LayoutInflater.from(getActivity()).inflate(R.layout.app_map_location_layout, null);
        popupWindow = new PopupWindow(pop, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Only created here; the listener is attached in initListener and the request is
        // configured and started in initData.
        mLocationClient = new AMapLocationClient(KernelContext.getApplicationContext());
        // Registers for the sticky EventBean that info stores in bean.
        initEventBus(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        String phoneNumber = SPUtils.getPhone();
        // Only a bean flagged "AppSwitchCityActivity" that carries an object triggers a reload.
        // Its object is cast to LatLng, and its tag, when present, replaces the city label.
        if (bean != null && bean.getObject() != null && !(isEmpty(bean.getFlag())) && bean.getFlag().equals("AppSwitchCityActivity")) {
            if (!isEmpty(bean.getTag())) sCity.setText(bean.getTag());
            LatLng latLng = (LatLng) bean.getObject();
            url = czbAddress + cztAddress + "&platformCode=" + phoneNumber + "&latitude=" + latLng.latitude + "&longitude=" + latLng.longitude;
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
    }

    @Override
    public void initData() {
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // With a single fix per request, onLocationChanged builds and loads the URL once for each
        // startLocation call; the HTTP timeout is 10000 ms.
        mLocationOption.setOnceLocation(true);
        mLocationOption.setHttpTimeOut(10000);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_refuel_activity;
    }

    /**
     * Lets callers check and walk the web view's own history instead of leaving the screen.
     */
    public boolean canGoBack() {
        return x5webView.canGoBack();
    }

    public void goBack() {
        x5webView.goBack();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                dialog.dismiss();
                postSticky(null, "un-close");
                goTo(AppVipActivity.class);
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        String phoneNumber = SPUtils.getPhone();
        if (null != aMapLocation) {
            if (aMapLocation.getErrorCode() == 0) {
                amapLocation = aMapLocation;
                isLocation = true;
                url = czbAddress + cztAddress + "&platformCode=" + phoneNumber + "&latitude=" + aMapLocation.getLatitude() + "&longitude=" + aMapLocation.getLongitude();
            } else {
                isLocation = false;
                toast("定位失败");
                showProgressDialog("重新定位中..", 0);
                url = czbAddress + cztAddress + "&platformCode=" + phoneNumber + "&latitude=39.56&longitude=116.20";
            }
        } else {
            isLocation = false;
            url = czbAddress + cztAddress + "&platformCode=" + phoneNumber + "&latitude=39.56&longitude=116.20";
        }
        setData(url);
    }

    /**
     * The url parameter is final so the chrome client can reload exactly this address. The bridge
     * is exposed to page scripts under the name "czb" and also holds the popup and the city
     * button.
     */
    private void setData(final String url) {
        x5webView.loadUrl(url);
        final CustomNavigationJsObject navigationJsObject = new CustomNavigationJsObject(getActivity(), popupWindow, mSwitchCity);
        navigationJsObject.setOnNavigateListener(this);
        x5webView.addJavascriptInterface(navigationJsObject, "czb");
        x5webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                // A page whose title equals this string causes the URL captured above to be loaded
                // again.
                if (title.equals("登录")) x5webView.loadUrl(url);
            }

            @Override
            public void onProgressChanged(WebView webView, int progress) {
                super.onProgressChanged(webView, progress);
                // Closes whichever progress dialog is showing, either the initial one or the one
                // shown after a failed fix.
                if (progress == 100) {
                    hideProgressDialog();
                }
            }
        });
        x5webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String link) {
                if (!AppRefuelFragment.this.s.getBoolean("IS_LOGIN")) {
                    postSticky(null, "", "un_new_main");
                    goToFromBottom(AppLoginActivity.class);
                    return true;
                }
                if ((link.contains("https://mclient.alipay.com/") || link.contains("https://wx.tenpay.com/")) && AppRefuelFragment.this.s.getInt("USER_LEVEL") == 1) {
                    SystemDialog dialog = new SystemDialog.Builder(getActivity()).setHint("您暂不可使用此权益").setMessage("本特权权限仅限VIP特权会员预定，开通VIP特权会员即可享受此特权优惠权益").setNegativeButton("残忍拒绝", AppRefuelFragment.this).setPositiveButton("立即开通", AppRefuelFragment.this).create();
                    dialog.setCancelable(false);
                    dialog.show();
                    return true;
                }
                if (link.startsWith("weixin://") || link.contains("alipays://platformapi")) {
                    // Steps back first, so the page that issued the app-scheme link is left before
                    // the other app opens.
                    x5webView.goBack();
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(link));
                        startActivity(intent);
                    } catch (Exception e) {
                        toast("未安装相应的客户端");
                    }
                    return true;
                }
                if (link.startsWith("http://m.amap.com")) {
                    // These map pages load in place, while the navi scheme and ditu pages below
                    // are swallowed.
                    webView.loadUrl(link);
                    return true;
                }
                if (link.startsWith("androidamap://route")) {
                    return true;
                }
                if (link.startsWith("http://ditu.amap.com") || link.startsWith("https://ditu.amap.com")) {
                    return true;
                }
                // When the bridge has supplied a header key, the link is loaded with that single
                // key/value header; otherwise it is loaded plainly.
                if (navigationJsObject != null && navigationJsObject.getKey() != null) {
                    HashMap<String, String> extraHeaders = new HashMap<>();
                    extraHeaders.put(navigationJsObject.getKey(), navigationJsObject.getValue());
                    webView.loadUrl(link, extraHeaders);
                } else webView.loadUrl(link);
                return true;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mLocationClient.onDestroy();
    }

    @Override
    public void onNavigate(PopupWindow popupWindow, String startLat, String startLng, final String lat, final String lng) {
        // Only the destination is kept. The launchers read it when a popup button is pressed.
        this.lat = lat;
        this.lng = lng;
    }

    @Override
    public void onClick(View view) {
        // Each map button launches its app and then closes the popup. The city button requires
        // login, posts the last fix (or null without a successful fix) flagged
        // "AppRefuelFragment", and clears bean so only a later event can trigger onResume.
        switch (view.getId()) {
            case R.id.cancel:
                popupWindow.dismiss();
                break;
            case R.id.sBaiDu:
                goToBaiDuMap();
                popupWindow.dismiss();
                break;
            case R.id.sGaoDe:
                goToGaoDeMap();
                popupWindow.dismiss();
                break;
            case R.id.sTX:
                goToTXMap();
                popupWindow.dismiss();
                break;
            case R.id.mSwitchCity:
                if (!s.getBoolean("IS_LOGIN")) {
                    postSticky(null, "", "un_new_main");
                    goToFromBottom(AppLoginActivity.class);
                    return;
                }
                postSticky((isLocation) ? amapLocation : null, "", "AppRefuelFragment");
                goTo(AppSwitchCityActivity.class);
                bean = null;
                break;
        }
    }

    private void goToTXMap() {
        // Returns early with a hint when the package is missing. Otherwise it builds a drive route
        // plan whose target is "lat,lng".
        boolean isInstallTMap = XUtils.isInstalledMap(getActivity().getPackageManager(), "com.tencent.map");
        if (!isInstallTMap) {
            XUtils.hintDialog(getActivity(), "未安装腾讯地图", 2);
            popupWindow.dismiss();
            return;
        }
        StringBuffer sbBuffer = new StringBuffer("qqmap://map/routeplan?");
        sbBuffer.append("type=").append("drive");
        sbBuffer.append("&tocoord=").append(lat).append(",").append(lng);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("" + sbBuffer.toString()));
        startActivity(intent);
    }

    private void goToBaiDuMap() {
        boolean isInstallBaiDuMap = XUtils.isInstalledMap(getActivity().getPackageManager(), "com.baidu.BaiduMap");
        if (!isInstallBaiDuMap) {
            XUtils.hintDialog(getActivity(), "未安装百度地图", 2);
            popupWindow.dismiss();
            return;
        }
        // This route alone uses coordinates passed through GCJ2BD; the other launchers send lat
        // and lng unchanged.
        LatLng baiduLatLng = GCJ2BD(lat, lng);
        StringBuffer stringBuffer = new StringBuffer("baidumap://map/navi?");
        stringBuffer.append("location=").append(baiduLatLng.latitude).append(",").append(baiduLatLng.longitude);
        stringBuffer.append("&mode=driving");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("" + stringBuffer.toString()));
        intent.setPackage("com.baidu.BaiduMap");
        startActivity(intent);
    }

    private void goToGaoDeMap() {
        boolean isInstallGaoDeMap = XUtils.isInstalledMap(getActivity().getPackageManager(), "com.autonavi.minimap");
        if (!isInstallGaoDeMap) {
            XUtils.hintDialog(getActivity(), "未安装高德地图", 2);
            popupWindow.dismiss();
            return;
        }
        // Both values go into the URI unchanged.
        int style = 2;   // 导航方式
        int devType = 0;
        StringBuffer stringBuffer = new StringBuffer("androidamap://navi?").append("sourceApplication=").append("amap");
        stringBuffer.append("&lat=").append(lat)
                .append("&lon=").append(lng)
                .append("&dev=").append(devType)
                .append("&style=").append(style);
        Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(stringBuffer.toString()));
        intent.setPackage("com.autonavi.minimap");
        startActivity(intent);
    }

    /**
     * Both strings must be numeric. lng becomes x and lat becomes y, and the polar radius and
     * angle each get a small sine or cosine term. Then 0.006 is added to latitude and 0.0065 to
     * longitude. Example: "0","0" gives z = 0 and theta = 0.000003, so the result is (0.006,
     * 0.0065).
     */
    public static LatLng GCJ2BD(String lat, String lng) {
        double x = Double.parseDouble(lng), y = Double.parseDouble(lat), z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * Math.PI), theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * Math.PI);
        return new LatLng(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
    }

    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        this.bean = bean;
    }

}
