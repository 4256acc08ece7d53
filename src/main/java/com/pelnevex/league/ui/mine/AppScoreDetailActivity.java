/*
 * Shows one points item in a WebView and lets the user go on to redeem it when the balance covers
 * its price. The item arrives as a sticky EventBus event, which info stores in bean. initData
 * casts that event's object, loads the item's URL and requests the user info; the reply sets
 * n_integral. A redeem tap compares n_integral with scorePrice and, if the balance is enough,
 * posts the item sticky and opens AppProductConvertActivity.
 */
package com.pelnevex.league.ui.mine;

import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.utils.XUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.pelnevex.league.R;
import com.pelnevex.league.bean.ResScoreListBean;
import com.pelnevex.league.bean.ResUserInfoBean;
import com.pelnevex.league.utils.SPUtils;

import org.greenrobot.eventbus.Subscribe;

/**
 * 积分商品详情
 */
@Bind(layoutId = R.layout.app_score_detail_activity)
public class AppScoreDetailActivity extends BaseActivity implements RxJavaCallBack, View.OnClickListener {

    @BindView(R.id.sToolbar)
    Toolbar sToolbar;
    @BindView(R.id.sWeb)
    WebView sWeb;
    @BindView(R.id.sConvert)
    TextView sConvert;
    @BindView(R.id.sBack)
    FrameLayout sBack;
    @BindView(R.id.sTitle)
    TextView sTitle;
    @BindView(R.id.sRightTxt)
    TextView sRightText;

    private ResScoreListBean.ResultBean info;
    private int scorePrice;
    /**
     * Stays 0 until the "info" reply arrives, so a redeem tap before then fails the balance check
     * for any positive price.
     */
    private int n_integral;

    @Override
    protected void initView() {
        hideTitleBar();
        supportToolBar(sToolbar);
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        WebSettings settings = sWeb.getSettings();
        // JavaScript is enabled for the item page loaded in initData, and zoom support is turned
        // off.
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        // Registering delivers the sticky item to info at once, and initData relies on bean being
        // set by that point.
        initEventBus(this);
    }

    @Override
    protected void initListener() {
        sBack.setOnClickListener(this);
        sConvert.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        sTitle.setText("商品详情");
        sToolbar.setBackgroundColor(Color.RED);
        // Fails with a ClassCastException if the sticky payload is not a
        // ResScoreListBean.ResultBean.
        info = (ResScoreListBean.ResultBean) bean.getObject();
        scorePrice = info.getIntegral();
        sWeb.loadUrl(info.getUrl());

        sHttpManager.userInfo(this, SPUtils.getToken(), "info", this);
    }

    @Override
    public void response(Object o, String tag) {
        switch (tag) {
            case "info":
                ResUserInfoBean resUserInfoBean = gson(o, ResUserInfoBean.class);
                ResUserInfoBean.ResultBean infoBean = resUserInfoBean.getResult();
                if (!resUserInfoBean.getCode().equals("200")) {
                    XUtils.hintDialog(this, "信息获取失败", 2);
                    return;
                }
                n_integral = infoBean.getN_integral();
                break;
            // No request in this class uses the "score_detail" tag, and this case only logs the
            // reply.
            case "score_detail":
                showLog(o.toString());
                break;
        }
    }

    @Override
    public void error(String errorMsg) {
        toast(errorMsg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sBack:
                onBackPressed();
                break;
            case R.id.sConvert:
                // For example, a balance of 300 against a price of 500 shows the "not enough
                // points" hint, while a balance of 500 passes.
                if (n_integral < scorePrice) {
                    XUtils.hintDialog(AppScoreDetailActivity.this, "积分不足", 2);
                    return;
                }
                postSticky(info);
                goTo(AppProductConvertActivity.class);
                break;
        }
    }

    /**
     * Sticky subscriber for the item posted by the list screen. It only stores the event and
     * leaves reading it to initData.
     */
    @Subscribe(sticky = true)
    public void info(EventBean b) {
        this.bean = b;
    }
}
