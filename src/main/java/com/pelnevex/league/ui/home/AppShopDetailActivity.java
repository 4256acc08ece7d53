/*
 * Shows one product's detail screen and sends coupon or product-page taps to the matching shopping
 * app or SDK, chosen by the string goods_type. Its input arrives as a sticky EventBean caught by
 * info(): with no tag and no flag the screen fills itself from the ResShopListsBean.ResultBean
 * carried in the event; otherwise it fetches details over HTTP and fills the views in setDetail.
 * response() receives every HTTP result and routes it by its action string. Taps end in
 * setBuyClick or title2detail; Kepler page opens report back through onStatus, and
 * AliManage.showDetail reports to the empty trade callbacks.
 */
package com.pelnevex.league.ui.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.bumptech.glide.Glide;
import com.bridador.base.banner.XBanner;
import com.bridador.base.banner.XBannerView;
import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.utils.XUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelnevex.league.R;
import com.pelnevex.league.ui.PicBrowseActivity;
import com.pelnevex.league.adapter.BannerAdapter;
import com.pelnevex.league.alipay.AliManage;
import com.pelnevex.league.bean.ResBindSessionKeyBean;
import com.pelnevex.league.bean.ResGoodDetailBean;
import com.pelnevex.league.bean.ResShopListsBean;
import com.pelnevex.league.listener.TaoGoodsLitener;
import com.pelnevex.league.ui.system.AppLoginActivity;
import com.pelnevex.league.utils.SPUtils;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

/**
 * 商品详情
 */

@Bind(layoutId = R.layout.activity_shop_detail_layout)
public class AppShopDetailActivity extends BaseActivity implements RxJavaCallBack, AlibcTradeCallback, View.OnClickListener, OpenAppAction {
    @BindView(R.id.banner)
    XBanner banner;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvOldPrice)
    TextView tvOldPrice;
    @BindView(R.id.tv_yhq)
    TextView tv_yhq;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.rlQuan)
    RelativeLayout rlQuan;
    @BindView(R.id.tv_xl)
    TextView tv_xl;
    @BindView(R.id.tv_dz)
    TextView tv_dz;
    @BindView(R.id.mGain)
    TextView mGain;
    @BindView(R.id.img_dp)
    SimpleDraweeView img_dp;
    @BindView(R.id.tv_qjd1)
    TextView tv_qjd1;
    @BindView(R.id.tv_qjd)
    TextView tv_qjd;
    @BindView(R.id.llShop)
    LinearLayout llShop;
    @BindView(R.id.sImgWeb)
    WebView sImgWeb;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.sImgLayout)
    LinearLayout sImgLayout;
    /**
     * Set only from the event tag on the network path; it stays null on the setJdData path, so the
     * "0", "1" and "2" title taps then show the error toast.
     */
    private String num_iid;
    /**
     * Starts as "" so the coupon branches have a non-null value before setJdData or setDetail
     * fills it; tbLogin skips updateOrder while it is empty.
     */
    private String coupon_url = "";
    /**
     * Read by string switches in setBuyClick and title2detail, and by equals calls in setDetail;
     * both initData paths assign it before those run.
     */
    private String goods_type;

    /**
     * One default parameter object, shared by every Kepler web-view open from this screen.
     */
    private KeplerAttachParameter mKeplerAttachParameter = new KeplerAttachParameter();
    /**
     * Assigned only in setJdData; title2detail's "6" branch reads getJd_detail from it.
     */
    private ResShopListsBean.ResultBean shopInfo;

    /**
     * Registers for events here, so the sticky EventBean must already be posted before
     * registration for info() to store it in bean.
     */
    @Override
    public void initView() {
        setTitleText("商品详情");
        initEventBus(this);
    }

    @Override
    protected void initListener() {
        tvName.setOnClickListener(this);
        rlQuan.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // An event with neither tag nor flag carries a full list item in getObject(); otherwise
        // tag is the item id and flag its goods type.
        if (isEmpty(bean.getTag()) && isEmpty(bean.getFlag())) {
            setJdData();
        } else {
            num_iid = bean.getTag();
            goods_type = bean.getFlag();
            getDesNet();
        }
    }

    @SuppressLint("SetTextI18n")
    private void setJdData() {
        // The cast assumes the event object is a ResShopListsBean.ResultBean; any other type
        // throws ClassCastException.
        shopInfo = (ResShopListsBean.ResultBean) bean.getObject();
        goods_type = shopInfo.getGoods_type();
        coupon_url = shopInfo.getCoupon_click_url();
        tvName.setText(shopInfo.getTitle());
        tvPrice.setText("原价" + shopInfo.getPrice());
        // tvPrice holds the struck-through original price and tv1 holds the coupon price.
        tv1.setText(shopInfo.getCoupon_price() + "");//现价

        tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        banner.setAdapter(new BannerAdapter(this, shopInfo.getContont()));

        mGain.setText("预估赚" + shopInfo.getFanli_money() + "元");
        tv_xl.setText("月销:" + shopInfo.getMonth_sales() + "笔");
        tv_yhq.setText(shopInfo.getCoupon_money());

        //京东店铺
        img_dp.setBackgroundResource(R.drawable.icon_shop_detail_jd_logo);
        tv_qjd.setText(shopInfo.getShop().getShop_title());
        tv_qjd1.setText(shopInfo.getShop().getType());

        //适配图
        sImgWeb.setVisibility(View.GONE);
        // getContont() feeds both the banner and the stacked images; the web view stays hidden on
        // this path. Each image is appended to sImgLayout.
        if (shopInfo.getContont() != null && shopInfo.getContont().size() > 0) {
            for (int i = 0; i < shopInfo.getContont().size(); i++) {
                ImageView imageView = new ImageView(this);
                //设置图片充满父容器
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(this)
                        .load(shopInfo.getContont().get(i))
                        .into(imageView);
                sImgLayout.addView(imageView);
            }
        }

    }

    /**
     * 初始化商品详情
     */
    private void getDesNet() {
        // Passes this as the callback, so the result comes back through response() or error().
        sHttpManager.getGoodsDetail(this, TOKEN, num_iid, goods_type, this);
    }

    /**
     * 淘宝绑定
     */
    public void tbLogin(String coupon_url) {
        AliManage.aliLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int i, String s, String s1) {
                // Records the login through s, so later coupon taps in setBuyClick call
                // updateOrder directly instead of logging in again.
                AppShopDetailActivity.this.s.putBoolean("IS_ALI_LOGIN", true);
                SPUtils.saveAccessToken(AlibcLogin.getInstance().getSession().topAccessToken);
                if (!TextUtils.isEmpty(coupon_url)) {
                    // The updateOrder result comes back through response(), where the
                    // "session_key" case opens the coupon URL.
                    sHttpManager.updateOrder(AppShopDetailActivity.this, SPUtils.getToken(), SPUtils.getAccessToken(), AppShopDetailActivity.this);
                }
            }

            @Override
            public void onFailure(int i, String s) {
                Log.e("", "");
            }
        });
    }

    /**
     * Goods types "0" and "1" go through the Alibc login and session step; "2" opens the coupon
     * URL in an external app and closes this screen; "6" opens it in the Kepler web view. Any
     * other value does nothing.
     */
    private void setBuyClick() {
        switch (goods_type) {
            case "0":
            case "1":
                if (s.getBoolean("IS_ALI_LOGIN")) {
                    sHttpManager.updateOrder(this, SPUtils.getToken(), SPUtils.getAccessToken(), this);
                } else {
                    tbLogin(coupon_url);
                }
                break;
            case "2"://拼多多领券
                // Opening the URL with ACTION_VIEW only after this check means the coupon link is
                // handed off only when the package is installed.
                if (checkHasInstalledApp(getApplicationContext(), "com.xunmeng.pinduoduo")) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(coupon_url);
                    intent.setData(content_url);
                    startActivity(intent);
                    // Closes the detail screen once the external app takes over, unlike the
                    // product-page branch in title2detail.
                    finish();
                } else {
                    toast("您尚未安装拼多多，请安装拼多多后，再领取");
                }

                break;
            case "6"://京东领券
                // Passing this as the OpenAppAction sends progress and result codes to onStatus.
                KeplerApiManager.getWebViewService().openAppWebViewPage(this, coupon_url, mKeplerAttachParameter, this);
                break;
        }
    }

    /**
     * 判断app是否安装
     */
    public static boolean checkHasInstalledApp(@NonNull Context context, String pkgName) {
        PackageManager packageManager = context.getPackageManager();
        boolean isInstall = false;
        try {
            packageManager.getPackageInfo(pkgName, PackageManager.GET_GIDS);
            isInstall = true;
        } catch (PackageManager.NameNotFoundException e) {
            isInstall = false;
        } catch (RuntimeException r) {
            isInstall = false;
        }
        return isInstall;
    }


    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        this.bean = bean;
    }

    @Override
    public void response(Object data, String action) {
        switch (action) {
            case "session_key":
                // Anything other than code "200" shows the failure dialog and leaves coupon_url
                // unopened.
                if (!(gson(data, ResBindSessionKeyBean.class)).getCode().equals("200")) {
                    XUtils.hintDialog(this, "领券失败", 2);
                    return;
                }
                AliManage.getInstance(this).showUrl(coupon_url, new TaoGoodsLitener());
                break;
            case "detail":
                setDetail(data);
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    private void setDetail(Object data) {
        // The local bean hides the activity's EventBean field for the rest of this method.
        ResGoodDetailBean bean = gson(data, ResGoodDetailBean.class);
        if (!bean.getCode().equals("200")) {
            toast(bean.getMsg());
            return;
        }
        ResGoodDetailBean.ResultBean result = bean.getResult();
        coupon_url = result.getCoupon_click_url();
        tvName.setText(result.getTitle());
        // Plain reserve price at first; the goods-type switch below may replace it with a labelled
        // version.
        tvPrice.setText(result.getReserve_price() + "");
        tv1.setText(result.getCoupon_price() + "");
        tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        banner.setAdapter(new BannerAdapter(this, result.getPict_url()));
        // Copies the picture list into an ArrayList because putStringArrayListExtra needs one; a
        // tap passes it as "list" and the tapped index as "num".
        final ArrayList<String> pictures = new ArrayList<>(result.getPict_url());
        banner.setOnBannerClickListener(new XBannerView.OnBannerClickListener() {
            @Override
            public void onBannerClick(int position) {
                startActivity(new Intent(AppShopDetailActivity.this, PicBrowseActivity.class).putStringArrayListExtra("list", pictures).putExtra("num", position));
            }
        });

        // Chosen by the goods_type field from the event flag, while the price and shop blocks
        // below go by result.getGoods_type().
        if (goods_type.equals("2")) {//拼多多
            mGain.setText("预估赚" + result.getFanli_money() + "元");
        } else {
            mGain.setText("赚" + result.getFanli_money() + "元");
        }
        tv_xl.setText("月销:" + result.getMonth_sales() + "笔");
        // A coupon value of exactly "0" hides the coupon row and its divider.
        if (result.getCoupon_money().equals("0")) {
            rlQuan.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        } else {
            rlQuan.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }
        // Cuts at the first '.', so "5.00" shows as "5", while "3.50" shows unchanged.
        if (result.getCoupon_money().contains(".00")) {
            tv_yhq.setText(result.getCoupon_money()
                    .substring(0, result.getCoupon_money().indexOf(".")));
        } else {
            tv_yhq.setText(result.getCoupon_money());
        }
        tv_dz.setText(result.getProvcity() + "");
        if (goods_type.equals("2")) {
            tv_dz.setVisibility(View.GONE);
        }
        // The int type is turned into a string for the switch. Type 1 relabels tvPrice by shop
        // type ("C" or "B", any other type keeps the plain price); types 2 and 3 put their label
        // in tvOldPrice.
        switch (result.getGoods_type() + "") {
            case "1":
                if (result.getShop().getShop_type().equals("C")) {//淘宝
                    tvPrice.setText("淘宝价 ￥" + result.getReserve_price());
                } else if (result.getShop().getShop_type().equals("B")) {//天猫
                    tvPrice.setText("天猫价 ￥" + result.getReserve_price());
                }
                break;
            case "2":
                tvOldPrice.setText("拼多多价 ￥" + result.getReserve_price());
                break;
            case "3":
                tvOldPrice.setText("京东 ￥" + result.getReserve_price());
                break;
        }
        // Only type 1 shows the shop row with title, type and logo; the logo is skipped for an
        // empty URL.
        if (result.getGoods_type() == 1) {
            tv_qjd.setText(result.getShop().getShop_title() + "");
            tv_qjd1.setText(result.getShop().getType() + "");
            if (!TextUtils.isEmpty(result.getShop().getPict_url())) {
                Picasso.with(this).load(result.getShop().getPict_url()).into(img_dp);
            }
        } else {
            llShop.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
        }
        // Types other than 2 load the detail page from getImg_url() in the JavaScript-enabled web
        // view; type 2 builds it from getContont() images added to sImgLayout instead.
        if (result.getGoods_type() != 2) {
            sImgWeb.setVisibility(View.VISIBLE);
            WebSettings webSettings = sImgWeb.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setSupportZoom(false);//设置是否支持缩放
            sImgWeb.loadUrl(result.getImg_url());
        } else {
            sImgWeb.setVisibility(View.GONE);
            if (result.getContont() != null && result.getContont().size() > 0) {
                for (int i = 0; i < result.getContont().size(); i++) {
                    ImageView imageView = new ImageView(this);
                    //设置图片充满父容器
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    Glide.with(this)
                            .load(result.getContont().get(i))
                            .into(imageView);
                    sImgLayout.addView(imageView);
                }
            }
        }

    }

    @Override
    public void error(String msg) {
        toast(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvName: //标题点击事件
                title2detail();
                break;
            // Any coupon tap needs a stored token; without one the user is sent to
            // AppLoginActivity and setBuyClick does not run.
            case R.id.rlQuan: //领券
                if (TextUtils.isEmpty(SPUtils.getToken())) {
                    goTo(AppLoginActivity.class);
                    return;
                }
                setBuyClick();
                break;
        }
    }

    /**
     * Opens the product page for the current goods type. Types "0", "1" and "2" need num_iid; "6"
     * uses the Kepler detail URL held in shopInfo.
     */
    private void title2detail() {
        switch (goods_type) {
            case "0":
            case "1": //淘宝
                if (isEmpty(num_iid)) {
                    toast("服务器出小差了， 马上报告老板解决~~");
                    return;
                }
                // Passing this as the trade callback routes results to onTradeSuccess and
                // onFailure, which do nothing.
                AliManage.getInstance(this).showDetail(num_iid, this);
                break;
            case "2": //拼多多
                if (isEmpty(num_iid)) {
                    toast("服务器出小差了， 马上报告老板解决~~");
                    return;
                }
                if (checkHasInstalledApp(getApplicationContext(), "com.xunmeng.pinduoduo")) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    // The page URL is built from num_iid; e.g. id 123 gives
                    // ".../goods.html?goods_id=123". Unlike the coupon branch, this screen stays
                    // open.
                    Uri content_url = Uri.parse("http://mobile.yangkeduo.com/goods.html?goods_id=" + num_iid);
                    intent.setData(content_url);
                    startActivity(intent);
                } else {
                    toast("您尚未安装拼多多，请安装拼多多后，再领取");
                }
                break;
            case "6": //京东
                KeplerApiManager.getWebViewService().openAppWebViewPage(this, shopInfo.getJd_detail(), mKeplerAttachParameter, this);
                break;
        }
    }

    @Override
    public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {

    }

    @Override
    public void onFailure(int i, String s) {

    }

    @Override
    public void onStatus(final int status, String url) {
        // The callback may arrive off the main thread, so the dialog and toasts are run on the
        // main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The start status shows the progress dialog and any later status hides it. The
                // checks below then map known result codes to toasts; other codes get no message.
                if (status == OpenAppAction_start) {
                    showProgressDialog("正在跳转", 0);
                } else {
                    hideProgressDialog();
                }
                if (status == OpenAppAction_result_NoJDAPP) {
                    toast("您未安装京东app");
                } else if (status == OpenAppAction_result_BlackUrl) {
                    toast("您访问的链接不在白名单");
                } else if (status == OpenAppAction_result_ErrorScheme) {
                    toast("打开京东异常");
                } else if (status == -1100) {
                    toast("未知错误");
                }
            }
        });
    }
}
