/*
 * Shows the VIP card page: an image in a web view, a price fetched from the server, and a bottom
 * pay bar that is shown or hidden by the stored user level. The sticky info() subscriber keeps the
 * delivered event in bean. initView reads the event's flag to choose the renewal texts, and a
 * "close" tag ends the screen. Clicks open either the upgrade screen or the activation screen.
 */
package com.pelnevex.league.ui.mine;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.utils.XUtils;
import com.pelnevex.league.R;
import com.pelnevex.league.bean.ResRechargeMoneyBean;
import com.pelnevex.league.ui.system.AppUpVIPActivity;
import com.pelnevex.league.view.X5WebView;
import com.tencent.smtt.sdk.WebChromeClient;

import org.greenrobot.eventbus.Subscribe;

@Bind(layoutId = R.layout.app_vip_activity)
public class AppVipActivity extends BaseActivity implements View.OnClickListener, RxJavaCallBack {
    @BindView(R.id.sGoDredge)
    LinearLayout sGoDredge;
    @BindView(R.id.sPrice)
    TextView sPrice;
    @BindView(R.id.sBottomPay)
    LinearLayout sBottomPay;
    @BindView(R.id.mActivate)
    LinearLayout mActivate;
    @BindView(R.id.mWebView)
    X5WebView mWebView;
    @BindView(R.id.mText1)
    TextView mText1;
    @BindView(R.id.mText2)
    TextView mText2;
    @BindView(R.id.mTextHint)
    TextView mTextHint;

    @Override
    protected void initView() {
        setTitleText("VIP会员卡");
        initEventBus(this);
        mWebView.clearCache(false);
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.loadUrl("http://media.example/public/uploads/vip/vip.png");
        // Any level other than 1 hides the pay bar; the next check may show it again.
        if (s.getInt("USER_LEVEL") != 1) {
            sBottomPay.setVisibility(View.GONE);
        }
        // The bar returns with renewal texts only for level 2 and a stored event whose flag is
        // "bottom_show". bean is read here, so this only matches if info() has already stored an
        // event.
        if (s.getInt("USER_LEVEL") == 2 && bean != null &&
                notEmpty(bean.getFlag()) && bean.getFlag().equals("bottom_show")) {
            sBottomPay.setVisibility(View.VISIBLE);
            mTextHint.setText("立即续费");
            mText1.setText("卡号续费");
            mText2.setText("输入年卡卡号");
        }
    }

    @Override
    protected void initListener() {
        sGoDredge.setOnClickListener(this);
        mActivate.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        sHttpManager.getRecharge(this, this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sGoDredge:
                goTo(AppUpVIPActivity.class);
                break;

            case R.id.mActivate:
                goTo(AppActivateActivity.class);
                break;
        }
    }

    @Subscribe(sticky = true)
    public void info(EventBean eventBean) {
        this.bean = eventBean;
        // A "close" tag leaves this screen; any other event only replaces bean.
        if (bean != null && !isEmpty(eventBean.getTag()) && bean.getTag().equals("close")) {
            onBackPressed();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void response(Object data, String action) {
        ResRechargeMoneyBean moneyBean = gson(data, ResRechargeMoneyBean.class);
        String code = moneyBean.getCode();
        // The error dialog needs both a code other than "200" and an empty result text. In every
        // other case the result is shown in sPrice, even with a non-200 code.
        if (!code.equals("200") && isEmpty(String.valueOf(moneyBean.getResult()))) {
            XUtils.hintDialog(this, "服务器异常", 2);
            return;
        }
        sPrice.setText(moneyBean.getResult());
    }

    @Override
    public void error(String message) {
        toast(message);
    }
}
