/*
 * Runs the purchase or renewal of an electronic guide card: on start it loads the holder's saved
 * details and the yearly price, then validates the entered name, sex and ID number and submits a
 * buy request. Every server reply comes back through response() keyed by tag, and a successful
 * scenic_buy reply starts a charge request whose reply launches Alipay or WeChat Pay, chosen by
 * isAliPay. The Alipay result runs on a worker thread and returns to mHandler, which finishes the
 * screen on success. For WeChat, a broadcast receiver is registered in initView and must be
 * unregistered in onDestroy.
 */
package com.pelnevex.league.ui.home;

import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.utils.XUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.pelnevex.league.R;
import com.pelnevex.league.alipay.PayResult;
import com.pelnevex.league.bean.ResAliPayBean;
import com.pelnevex.league.bean.ResScenicInfoBean;
import com.pelnevex.league.bean.ResScenicPriceBean;
import com.pelnevex.league.bean.ResTelChargeBean;
import com.pelnevex.league.bean.ResWxPayBean;
import com.pelnevex.league.receiver.MReceiver;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

@Bind(layoutId = R.layout.app_scenic_upgrade_activity)
public class AppScenicUpgradeActivity extends BaseActivity implements View.OnClickListener, RxJavaCallBack {

    @BindView(R.id.mAliBox)
    ImageView mAliBox;

    @BindView(R.id.mScenicPrice)
    TextView mScenicPrice;

    @BindView(R.id.mBarTitle)
    TextView mBarTitle;

    @BindView(R.id.mConfirm)
    TextView mConfirm;

    @BindView(R.id.mLeftBack)
    FrameLayout mLeftBack;

    @BindView(R.id.sToolbar)
    Toolbar sToolbar;

    @BindView(R.id.mName)
    EditText mName;

    @BindView(R.id.mSex)
    EditText mSex;

    @BindView(R.id.mIdentityId)
    EditText mIdentityId;

    @BindView(R.id.mAliPay)
    LinearLayout mAliPay;

    @BindView(R.id.mWxBox)
    ImageView mWxBox;

    @BindView(R.id.mWxPay)
    LinearLayout mWxPay;

    /**
     * Starts as true, so Alipay is the selected method until the WeChat row is tapped; it is read
     * only when a scenic_buy reply succeeds.
     */
    private boolean isAliPay = true;

    /**
     * The what value that marks a message from the Alipay worker thread; any other what is ignored
     * by mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Registered in initView and unregistered in onDestroy; the two calls must stay paired,
     * because unregistering a receiver that was never registered throws IllegalArgumentException.
     */
    private MReceiver mReceiver;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    switch (resultStatus) {
                        case "9000":
                            s.putString("TRAVEL_STATUS","2");
                            toast("操作成功");
                            // The screen closes only on success; on cancel or any other status it
                            // stays open so the user can pay again.
                            finish();
                            break;
                        case "6001":
                            toast("取消支付!");
                            break;
                        default:
                            // Any status other than the two handled above shows the whole
                            // PayResult text.
                            toast("" + payResult);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void initView() {
        // The base title bar is hidden so that sToolbar, with its own title and back button, takes
        // its place.
        hideTitleBar();
        hideTitleBarLine();
        supportToolBar(sToolbar);
        //状态栏使用浅色图标
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
        // Registered only for this one action string, so other broadcasts do not reach this
        // receiver.
        mReceiver = new MReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.lianka.android.WX_PAY_SCENIC");
        registerReceiver(mReceiver, intentFilter);
    }

    @Override
    protected void initListener() {
        mLeftBack.setOnClickListener(this);
        mAliPay.setOnClickListener(this);
        mWxPay.setOnClickListener(this);
        mConfirm.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The two requests are independent and their replies may arrive in either order; each is
        // handled under its own tag in response().
        sHttpManager.scenicInfo(this, TOKEN, this);
        sHttpManager.scenicPrice(this, TOKEN, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mLeftBack:
                onBackPressed();
                break;
            case R.id.mAliPay:
                // Icons are swapped only when the selection actually changes, so tapping the row
                // that is already selected does nothing.
                if (!isAliPay) {
                    isAliPay = true;
                    mAliBox.setBackgroundResource(R.drawable.icon_wancheng);
                    mWxBox.setBackgroundResource(R.drawable.icon_weiwancheng);
                }
                break;
            case R.id.mWxPay:
                if (isAliPay) {
                    isAliPay = false;
                    mAliBox.setBackgroundResource(R.drawable.icon_weiwancheng);
                    mWxBox.setBackgroundResource(R.drawable.icon_wancheng);
                }
                break;
            case R.id.mConfirm:
                confirm();
                break;
        }
    }

    /**
     * Checks run in a fixed order: name, sex present, sex value, ID number. The first failure
     * shows a hint and stops, so no request is sent with a missing field.
     */
    private void confirm() {
        String name = getText(mName);
        String sex = getText(mSex);
        String identityId = getText(mIdentityId);
        if (isEmpty(name)) {
            hint("姓名不能为空", 2, false);
            return;
        }
        if (isEmpty(sex)) {
            hint("性别不能为空", 2, false);
            return;
        }
        if (!isSexEnable()) {
            hint("请输入男或女", 2, false);
            return;
        }
        if (isEmpty(identityId)) {
            hint("身份证号码不能为空", 2, false);
            return;
        }
        // Because isSexEnable has passed, sex is exactly "男" or "女"; for example "女" gives "0" and
        // "男" gives "1".
        String sexCode = sex.equals("女") ? "0" : "1";
        // The reply comes back to response() under the tag scenic_buy.
        sHttpManager.scenicBuy(this, TOKEN, name, sexCode, identityId, this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void response(Object data, String tag) {
        switch (tag) {
            case "scenic_price": {
                showLog(data.toString());
                ResScenicPriceBean bean = gson(data, ResScenicPriceBean.class);
                // The code is compared as a string here, while aliPay compares ResAliPayBean's
                // code as a number.
                if (!bean.getCode().equals("200")) {
                    toast(bean.getMsg());
                    return;
                }
                ResScenicPriceBean.ResultBean result = bean.getResult();
                // For example, a paymoney of 198 is shown as "198/年".
                mScenicPrice.setText(result.getPaymoney() + "/年");
            }
            break;
            case "scenic_info": {
                ResScenicInfoBean bean = gson(data, ResScenicInfoBean.class);
                if (!bean.getCode().equals("200")) {
                    toast(bean.getMsg());
                    return;
                }
                ResScenicInfoBean.ResultBean result = bean.getResult();
                String rename = result.getRename();
                String sexs = result.getSexs();
                String idnum = result.getIdnum();
                // A saved ID number marks an existing card holder, so the title and button read as
                // a renewal instead of a first purchase.
                boolean isRenewal = !isEmpty(idnum);
                mBarTitle.setText(isRenewal ? "续费升级" : "购买电子导游卡");
                mConfirm.setText(isRenewal ? "续费升级" : "购买电子导游卡");
                // Each field the server already has is filled in and locked by turning off focus;
                // fields that come back empty stay editable.
                if (!isEmpty(rename)) {
                    mName.setText(rename);
                    mName.setFocusable(false);
                    mName.setFocusableInTouchMode(false);
                }
                if (!isEmpty(sexs)) {
                    mSex.setText(sexs);
                    mSex.setFocusable(false);
                    mSex.setFocusableInTouchMode(false);
                }
                if (!isEmpty(idnum)) {
                    mIdentityId.setText(idnum);
                    mIdentityId.setFocusable(false);
                    mIdentityId.setFocusableInTouchMode(false);
                }
            }
            break;
            // This reply is only logged.
            case "scenic_pay": {
                showLog(data.toString());
            }
            break;
            case "scenic_buy": {
                ResTelChargeBean bean = gson(data, ResTelChargeBean.class);
                if (!bean.getCode().equals("200")) {
                    toast(bean.getMsg());
                    return;
                }
                if (isAliPay) {
                    // The result of the buy reply is passed on with the literal "5", and the
                    // charge reply returns under charge_ali or charge_wx.
                    sHttpManager.chargeWithAli(this, TOKEN, "5", bean.getResult(), this);
                } else {
                    sHttpManager.chargeWithWx(this, TOKEN, "5", bean.getResult(), this);
                }
            }
            break;
            //调起支付宝支付
            case "charge_ali": {
                aliPay(data);
            }
            break;
            //调起微信支付
            case "charge_wx": {
                wxPay(data);
            }
            break;
        }
    }

    /**
     * payV2 blocks until the payment ends, so it runs on a new thread, and its result map goes
     * back to the main thread through mHandler with SDK_PAY_FLAG.
     */
    private void aliPay(Object data) {
        final ResAliPayBean aliPayBean = gson(data, ResAliPayBean.class);
        if (aliPayBean.getCode() != 200) {
            toast("调起支付宝异常");
            return;
        }
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(AppScenicUpgradeActivity.this);
                Map<String, String> result = alipay.payV2(aliPayBean.getData(), true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void wxPay(Object data) {
        ResWxPayBean bean = gson(data, ResWxPayBean.class);
        if (!bean.getCode().equals("200")) {
            XUtils.hintDialog(this, "支付失败", 2);
            return;
        }
        final ResWxPayBean.ResultBean wxPay = bean.getResult();
        // The API object is created here with the app id from the reply; the request is then built
        // and sent from a new thread.
        final IWXAPI wxapi = WXAPIFactory.createWXAPI(AppScenicUpgradeActivity.this, wxPay.getAppid());
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayReq request = new PayReq();
                request.appId = wxPay.getAppid();
                request.partnerId = wxPay.getPartnerid();
                request.prepayId = wxPay.getPrepayid();
                request.packageValue = wxPay.getPackageX();
                request.nonceStr = wxPay.getNoncestr();
                request.timeStamp = String.valueOf(wxPay.getTimestamp());
                request.sign = wxPay.getSign();
                // extData travels with the request and is returned with the WeChat pay response,
                // which lets the result handler tell this payment apart from others.
                request.extData = "scenic_charge";
                wxapi.sendReq(request);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Failures from any of the requests above end up here and only show a toast; nothing is
     * retried.
     */
    @Override
    public void error(String msg) {
        toast(msg);
    }

    /**
     * The field is read again and must match exactly, with no trimming, so an entry such as " 男"
     * with a leading space fails.
     */
    private boolean isSexEnable() {
        return getText(mSex).equals("男") || getText(mSex).equals("女");
    }

    /**
     * The receiver is unregistered after the base class teardown; this pairs with the registration
     * in initView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);
    }
}
