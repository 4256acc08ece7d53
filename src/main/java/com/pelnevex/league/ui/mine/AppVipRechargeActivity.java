/*
 * Runs the VIP upgrade payment: it fetches the amount, lets the user pick one of two payment
 * channels, requests an order from the server and hands that order to the WeChat or Alipay SDK.
 * response() dispatches on the action string. "money" shows the amount and enables paying through
 * isPay, while "wx" and "ali" start the matching SDK call. Alipay's result is produced on a worker
 * thread and passed to mHandler on the main thread. There a "9000" status shows a dialog, posts a
 * sticky "close" event and leaves the screen. onResume repeats that sequence when bean holds an
 * event tagged "haha".
 */
package com.pelnevex.league.ui.mine;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.utils.XUtils;
import com.bridador.base.widget.SystemDialog;
import com.pelnevex.league.R;
import com.pelnevex.league.alipay.PayResult;
import com.pelnevex.league.bean.ResAliPayBean;
import com.pelnevex.league.bean.ResRechargeMoneyBean;
import com.pelnevex.league.bean.ResWxPayBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

@Bind(layoutId = R.layout.app_vip_recharge_activity)
public class AppVipRechargeActivity extends BaseActivity implements View.OnClickListener,
        RxJavaCallBack {
    @BindView(R.id.sWx)
    LinearLayout sWx;
    @BindView(R.id.sAli)
    LinearLayout sAli;
    @BindView(R.id.sWxPay)
    CheckBox sWxPay;
    @BindView(R.id.sAliPay)
    CheckBox sAliPay;
    @BindView(R.id.sPay)
    TextView sPay;
    /**
     * Message code that marks an Alipay result for mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    @BindView(R.id.sMoney)
    TextView sMoney;
    /**
     * Set to true only by an accepted "money" reply; pay() refuses to start while it is false.
     */
    private boolean isPay;
    /**
     * Dialog reused by the Alipay path; onResume builds its own instead.
     */
    private SystemDialog dialog;

    @Override
    protected void onResume() {
        super.onResume();

        // bean is filled by info() from a sticky event, so this runs on any resume while bean
        // holds an event tagged "haha".
        if (bean != null && "haha".equals(bean.getTag())) {
            SystemDialog dialog = new SystemDialog.Builder(this).
                    setMessage("恭喜您成为优享汇VIP会员!").create();
            dialog.show();
            // After 1500 ms the dialog closes, a sticky "close" event is posted and the screen
            // exits, the same sequence as the Alipay "9000" case.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                    postSticky(null, "close");
                    onBackPressed();
                }
            }, 1500);
        }
    }

    @Override
    protected void initView() {
        setTitleText("升级VIP");
        dialog = new SystemDialog.Builder(this).
                setMessage("恭喜您成为优享汇VIP会员!").create();
        initEventBus(this);
    }

    @Override
    protected void initListener() {
        sWx.setOnClickListener(this);
        sAli.setOnClickListener(this);
        sPay.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The WeChat box starts checked to match payType's default of "wx".
        sWxPay.setChecked(true);
        sHttpManager.getRecharge(this, this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sWx:
                // This switches only when the other box is checked, so tapping the channel already
                // selected changes nothing. payType, the checked states and the background images
                // are updated together.
                if (sAliPay.isChecked()) {
                    payType = "wx";
                    sWxPay.setChecked(true);
                    sAliPay.setChecked(false);
                    sWxPay.setBackgroundResource(R.drawable.icon_wancheng);
                    sAliPay.setBackgroundResource(R.drawable.icon_weiwancheng);
                }
                break;

            case R.id.sAli:
                if (sWxPay.isChecked()) {
                    payType = "ali";
                    sAliPay.setChecked(true);
                    sWxPay.setChecked(false);
                    sAliPay.setBackgroundResource(R.drawable.icon_wancheng);
                    sWxPay.setBackgroundResource(R.drawable.icon_weiwancheng);
                }
                break;

            case R.id.sPay:
                pay();
                break;
        }
    }

    /**
     * Selected channel, either "wx" or "ali"; pay() switches on it.
     */
    private String payType = "wx";

    private void pay() {
        if (!isPay) {
            XUtils.hintDialog(this, "获取支付金额失败", 2);
            return;
        }
        switch (payType) {
            case "wx":
                sHttpManager.wxPay(this, TOKEN, this);
                break;

            case "ali":
                sHttpManager.aliPay(this, TOKEN, this);
                break;
        }
    }

    /**
     * Set to "money" when an amount reply is rejected and never cleared, so from then on every
     * error() also sets isPay to false.
     */
    private String tag = "";

    @SuppressLint("SetTextI18n")
    @Override
    public void response(Object data, String action) {
        switch (action) {
            case "money":
                ResRechargeMoneyBean moneyBean = gson(data, ResRechargeMoneyBean.class);
                String code = moneyBean.getCode();
                // The reply is rejected only when the code is not "200" and the result text is
                // empty. Otherwise the amount is shown and paying is enabled.
                if (!code.equals("200") && isEmpty(String.valueOf(moneyBean.getResult()))) {
                    tag = "money";
                    isPay = false;
                    XUtils.hintDialog(this, "服务器异常", 2);
                    return;
                }
                isPay = true;
                sMoney.setText(moneyBean.getResult() + "");
                break;

            case "wx":
                wxPay(data);
                break;

            case "ali":
                aliPay(data);
                break;
        }
    }

    @Override
    public void error(String message) {
        toast(message);
        if (tag.equals("money")) isPay = false;
    }

    private void aliPay(Object data) {
        showLog(data.toString());
        final ResAliPayBean aliPayBean = gson(data, ResAliPayBean.class);
        // Here the code is compared as a number, unlike the string code of the amount reply.
        if (aliPayBean.getCode() != 200) {
            XUtils.hintDialog(this, "支付失败", 2);
            return;
        }
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread and posts its result
        // map to mHandler instead of touching views.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(AppVipRechargeActivity.this);
                Map<String, String> result = alipay.payV2(aliPayBean.getData(), true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        new Thread(payRunnable).start();
    }

    private void wxPay(Object data) {
        final ResWxPayBean bean = gson(data, ResWxPayBean.class);
        // On an error code, the server's message is shown and no WeChat request is sent.
        if (codeError(bean.getCode())) {
            XUtils.hintDialog(this, bean.getMsg(), 2);
            return;
        }
        final ResWxPayBean.ResultBean wxPay = bean.getResult();
        final IWXAPI api = WXAPIFactory.createWXAPI(this, wxPay.getAppid());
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
                // extData is carried back with the WeChat response and marks the request as this
                // upgrade.
                request.extData = "up_vip";
                api.sendReq(request);
            }
        };
        new Thread(payRunnable).start();
    }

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
                        // On "9000" the dialog shows for 1500 ms, then a sticky "close" event is
                        // posted and the screen is left. "6001" shows a cancel toast, and any
                        // other status toasts the whole result.
                        case "9000":
                            dialog.show();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                    postSticky(null, "close");
                                    onBackPressed();
                                }
                            }, 1500);
                            break;

                        case "6001":
                            toast("取消支付");
                            break;

                        default:
                            toast("" + payResult);
                            break;
                    }
                    break;
            }
        }
    };

    /**
     * Stores the sticky event that onResume checks.
     */
    @Subscribe(sticky = true)
    public void info(EventBean eventBean) {
        this.bean = eventBean;
    }
}
