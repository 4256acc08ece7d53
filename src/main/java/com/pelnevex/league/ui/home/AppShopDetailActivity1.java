/*
 * Shows one product's detail screen. openMain packs the item id, title and goods type into the
 * intent, initView reads them, and initData sends the detail request. httpResponse routes the
 * reply by request code 1 to setViewData, which fills the screen and stores coupon_url. Tapping
 * the coupon row goes to login when no token is stored. Otherwise setBuyClick either posts an
 * order update (request code 100), whose success opens coupon_url, or runs tbLogin first, or hands
 * coupon_url to an ACTION_VIEW intent. coupon_url stays empty until the detail reply arrives, so
 * the coupon actions rely on that order.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.bumptech.glide.Glide;
import com.bridador.base.banner.XBanner;
import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.utils.XUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelnevex.league.R;
import com.pelnevex.league.adapter.BannerAdapter;
import com.pelnevex.league.alipay.AliManage;
import com.pelnevex.league.base.BaseParameter;
import com.pelnevex.league.bean.BaseBean;
import com.pelnevex.league.bean.GoodDetailBean;
import com.pelnevex.league.https.HttpRxListener;
import com.pelnevex.league.https.RtRxOkHttp;
import com.pelnevex.league.listener.TaoGoodsLitener;
import com.pelnevex.league.ui.system.AppLoginActivity;
import com.pelnevex.league.utils.SPUtils;
import com.pelnevex.league.utils.ToastUtils;
import com.pelnevex.league.view.MyScrollView;
import com.squareup.picasso.Picasso;

import java.util.List;

import rx.Observable;

@Bind(layoutId = R.layout.activity_goods)
public class AppShopDetailActivity1 extends BaseActivity implements HttpRxListener, View.OnClickListener, AlibcTradeCallback {
    /**
     * Item id from the intent; it is sent as num_iid in the detail request and is used again when
     * the title is tapped.
     */
    private String num_iid;
    /**
     * Goods type from the intent, matched as "0", "1" or "2" below. It must not be null, because
     * setViewData calls equals on it and a switch on a null String throws NullPointerException. It
     * is a different code from the result's own goods type, which is matched as "1" to "3".
     */
    private String goods_type;
    @BindView(R.id.mBanner)
    XBanner mBanner;
    @BindView(R.id.ivState)
    ImageView ivState;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvOldPrice)
    TextView tvOldPrice;
    @BindView(R.id.tvQuan)
    TextView tvQuan;
    @BindView(R.id.tvDes)
    TextView tvDes;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.scrollView)
    MyScrollView scrollView;
    @BindView(R.id.tv_xl)
    TextView tv_xl;
    @BindView(R.id.tv_yhq)
    TextView tv_yhq;
    @BindView(R.id.tv_dz)
    TextView tv_dz;
    @BindView(R.id.llAll)
    LinearLayout llAll;
    @BindView(R.id.tv_qjd)
    TextView tv_qjd;
    @BindView(R.id.tv_qjd1)
    TextView tv_qjd1;
    @BindView(R.id.tv_dpdetails1)
    TextView tv_dpdetails1;
    @BindView(R.id.tv_dpdetails2)
    TextView tv_dpdetails2;
    @BindView(R.id.tv_dpdetails3)
    TextView tv_dpdetails3;
    @BindView(R.id.img_dp)
    SimpleDraweeView img_dp;
    @BindView(R.id.rlQuan)
    RelativeLayout rlQuan;
    @BindView(R.id.llShop)
    LinearLayout llShop;
    @BindView(R.id.sImgWeb)
    WebView sImgWeb;
    @BindView(R.id.sImgLayout)
    LinearLayout sImgLayout;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.mGain)
    TextView mGain;

    private static final String EXTRA_KEY = "AppShopDetailActivity";
    @BindView(R.id.mBaseBack)
    FrameLayout mBaseBack;
    @BindView(R.id.mTitleText)
    TextView mTitleTexts;
    /**
     * Filled from the detail reply. Both the order-update redirect and the ACTION_VIEW purchase
     * path read it.
     */
    private String coupon_url="";
    /**
     * Extras are keyed by EXTRA_KEY, EXTRA_KEY + 1 and EXTRA_KEY + 2, so "AppShopDetailActivity",
     * "AppShopDetailActivity1" and "AppShopDetailActivity2" hold the item id, title and goods
     * type. initView reads the same keys, so both places must change together. NEW_TASK lets a
     * non-Activity context start this screen.
     */
    public static void openMain(Context context, String title, String itemId, String typeName) {
        Intent intent = new Intent(context, AppShopDetailActivity1.class);
        intent.putExtra(EXTRA_KEY, itemId);
        intent.putExtra(EXTRA_KEY + 1, title);
        intent.putExtra(EXTRA_KEY + 2, typeName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    @Override
    public void initView() {
        setTitleText(getIntent().getStringExtra(EXTRA_KEY + 1));
        num_iid = getIntent().getStringExtra(EXTRA_KEY);
        goods_type = getIntent().getStringExtra(EXTRA_KEY + 2);
    }
    @Override
    protected void initListener() {
        tvName.setOnClickListener(this);
        mBaseBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initData() {
        getDesNet();
    }

    @SuppressLint("SetTextI18n")
    private void setViewData(GoodDetailBean.ResultBean result) {
        coupon_url = result.getCoupon_click_url();
        tvName.setText("     " + result.getTitle());
        tvPrice.setText(result.getReserve_price() + "");
        tv1.setText(result.getCoupon_price() + "");
        tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        // 设置轮播
        setBannerData(result.getPict_url());
        // 设置商品领券按钮上的赚得金额
        mGain.setText("赚" + result.getFanli_money() + "元");
        tv_xl.setText("月销:" + result.getMonth_sales() + "笔");
        // 0 表示没有商品优惠券
        if (result.getCoupon_money().equals("0")) {
            rlQuan.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        } else {
            rlQuan.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }
        // Drops a zero fraction for display by cutting at the first dot: "5.00" becomes "5", while
        // "5.50" is shown unchanged.
        if (result.getCoupon_money().contains(".00")) {
            String num = result.getCoupon_money().substring(0, result.getCoupon_money().indexOf("."));
            tv_yhq.setText(num);
        } else {
            tv_yhq.setText(result.getCoupon_money());
        }
        tv_dz.setText(result.getProvcity() + "");
        // Tests the intent's goods type, not the result's, to hide the location.
        if (goods_type.equals("2")) {
            tv_dz.setVisibility(View.GONE);
        }
        switch (result.getGoods_type() + "") {
            case "1": //淘宝
                // Shop types other than "C" and "B" leave the icon unset and keep the plain
                // struck-through price.
                if (result.getShop().getShop_type().equals("C")) {
                    //原生淘宝
                    ivState.setImageResource(R.mipmap.tb21);
                    tvPrice.setText("淘宝价 ￥" + result.getReserve_price());
                } else if (result.getShop().getShop_type().equals("B")) {
                    //天猫
                    ivState.setImageResource(R.mipmap.icon_tm2);
                    tvPrice.setText("天猫价 ￥" + result.getReserve_price());
                }
                break;
            case "2": //拼多多
                ivState.setImageResource(R.mipmap.icon_pdd2);
                tvOldPrice.setText("拼多多价" + " ￥" + result.getReserve_price());
                break;
            case "3": //京东
                ivState.setImageResource(R.mipmap.icon_jd2);
                tvOldPrice.setText("京东" + " ￥" + result.getReserve_price());
                break;
        }
        // Shop name, type and picture are shown only for result goods type "1"; other types hide
        // the shop block and its divider. The picture is loaded only when its URL is non-empty.
        if ("1".equals(result.getGoods_type())) {
            tv_qjd.setText(result.getShop().getShop_title() + "");
            tv_qjd1.setText(result.getShop().getType() + "");
            if (!TextUtils.isEmpty(result.getShop().getPict_url())) {
                Picasso.with(this)
                        .load(result.getShop().getPict_url())
                        .into(img_dp);
            }
        } else {
            llShop.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
        }
        // 展示详情
        if (!result.getGoods_type().equals("2")) {
            //webview
            sImgWeb.setVisibility(View.VISIBLE);
            WebSettings webSettings = sImgWeb.getSettings();
            webSettings.setJavaScriptEnabled(true);  //打开javascript
            webSettings.setSupportZoom(false);//缩放
            sImgWeb.loadUrl(result.getImg_url());
        } else {
            //从网站上获取图片的url集合
            sImgWeb.setVisibility(View.GONE);
            if (result.getContont() != null && result.getContont().size() > 0) {
                // Each URL becomes a new stretched ImageView appended to sImgLayout and filled by
                // Glide. A null or empty list adds nothing.
                for (int i = 0; i < result.getContont().size(); i++) {
                    ImageView iv = new ImageView(this);
                    iv.setScaleType(ImageView.ScaleType.FIT_XY);
                    Glide.with(this).load(result.getContont().get(i)).into(iv);
                    sImgLayout.addView(iv);
                }
            }
        }

    }

    private void getDesNet() {
        // Shows a progress dialog, then sends num_iid, goods_type and the stored token as the
        // detail request; httpResponse hides the dialog when the reply arrives.
        showProgressDialog("加载中..", 0);
        BaseParameter map = BaseParameter.getHashMap();
        Observable<GoodDetailBean> data = RtRxOkHttp.getApiService().getGoodsDetailsNet(map);
        map.put("num_iid", num_iid);
        map.put("goods_type", goods_type);
        map.put("token", SPUtils.getToken());
        RtRxOkHttp.getInstance().createRtRx(this, data, this, 1);
    }

    @Override
    public void httpResponse(Object o, boolean isSuccess, int requestCode) {
        hideProgressDialog();
        if (isSuccess) {
            switch (requestCode) {
                case 1:
                    GoodDetailBean mBean = (GoodDetailBean) o;
                    if (mBean.getCode() == 200) {
                        GoodDetailBean.ResultBean result = mBean.getResult();
                        setViewData(result);
                    }
                    break;
                case 100:
                    // A successful order update opens coupon_url through AliManage.
                    AliManage.getInstance(this).showUrl(coupon_url, new TaoGoodsLitener());
                    break;
            }
        } else {
            if (requestCode == 100) {
                XUtils.hintDialog(this, "跳转详情失败", 2);
            }
        }
    }

    //轮播图
    private void setBannerData(List<String> data) {
        BannerAdapter mAdapter = new BannerAdapter(this, data);
        mBanner.setAdapter(mAdapter);
    }

    @OnClick(R.id.rlQuan)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlQuan:
                // 判断用户是否登录
                if (TextUtils.isEmpty(SPUtils.getToken())) {
                    goTo(AppLoginActivity.class);
                } else {
                    setBuyClick();
                }
                break;
        }
    }

    @Override
    public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {

    }

    @Override
    public void onFailure(int i, String s) {

    }

    //授权
    public void tbLogin(String url) {
        AliManage.aliLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int i, String s, String s1) {
                AppShopDetailActivity1.this.s.putBoolean("IS_ALI_LOGIN", true);
                SPUtils.saveAccessToken(AlibcLogin.getInstance().getSession().topAccessToken);
                if (!TextUtils.isEmpty(url)) {
                    showProgressDialog("正在跳转..", 0);
                    BaseParameter parameter = BaseParameter.getHashMap();
                    Observable<BaseBean> data = RtRxOkHttp.getApiService().updateOrder(parameter);
                    parameter.put("token", SPUtils.getToken());
                    parameter.put("sessionkey", SPUtils.getAccessToken());
                    RtRxOkHttp.getInstance().createRtRx(AppShopDetailActivity1.this, data, AppShopDetailActivity1.this, 100);
                }
            }

            @Override
            public void onFailure(int i, String s) {
                Log.e("", "");
            }
        });
    }

    /**
     * Goods types "0" and "1" send the order update, or run tbLogin when the IS_ALI_LOGIN flag is
     * unset. Type "2" fires an ACTION_VIEW intent for coupon_url only if the named package is
     * installed, then closes this screen. Any other type does nothing.
     */
    private void setBuyClick() {
        switch (goods_type) {
            case "0":
            case "1":
                // 判断是否登录
                if (s.getBoolean("IS_ALI_LOGIN")) {
                    showProgressDialog("正在跳转..", 0);
                    BaseParameter parameter = BaseParameter.getHashMap();
                    Observable<BaseBean> data = RtRxOkHttp.getApiService().updateOrder(parameter);
                    parameter.put("token", SPUtils.getToken());
                    parameter.put("sessionkey", SPUtils.getAccessToken());
                    RtRxOkHttp.getInstance().createRtRx(AppShopDetailActivity1.this, data, AppShopDetailActivity1.this, 100);
                } else {
                    tbLogin(coupon_url);
                }
                break;
            case "2":
                if (checkHasInstalledApp(getApplicationContext(), "com.xunmeng.pinduoduo")) {
                    // 直接打开
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(coupon_url)));
                    finish();
                } else {
                    ToastUtils.toast(this, "您尚未安装拼多多，请安装拼多多后，再领取");
                }
                break;
        }
    }

    /**
     * 检查是否安装目标应用
     */
    public static boolean checkHasInstalledApp(@NonNull Context context, String pkgName) {
        PackageManager pm = context.getPackageManager();
        boolean hasInstalled = false;
        try {
            pm.getPackageInfo(pkgName, PackageManager.GET_GIDS);
            hasInstalled = true;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            hasInstalled = false;
        }
        return hasInstalled;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvName:
                //点击商品名称直接跳转到原平台
                switch (goods_type) {
                    case "0":
                    case "1":
                        AliManage.getInstance(this).showDetail(num_iid, this);
                        break;
                    case "2":
                        if (checkHasInstalledApp(getApplicationContext(), "com.xunmeng.pinduoduo")) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://mobile.yangkeduo.com/goods.html?goods_id=" + num_iid)));
                        } else {
                            toast("您尚未安装拼多多，请安装拼多多后，再领取");
                        }
                        break;
                }
                break;
        }
    }
}
