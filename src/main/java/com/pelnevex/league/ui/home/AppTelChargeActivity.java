/*
 * Lets a logged-in user pick a phone top-up option for the stored phone number and pay for it
 * through the Alipay or WeChat SDK. initData requests the option list and hint text, and response
 * routes every server reply by its tag. A pay tap checks the user level, then opens a popup whose
 * buttons set payType and call charge(). The tel_charge reply is forwarded to the Alipay or WeChat
 * charge request that payType names. Alipay runs PayTask on a worker thread and posts its result
 * through mHandler to handleMessage. WeChat sends a PayReq from a worker thread. telTypeList,
 * position, payType and telTypeBean are the state these steps share.
 */
package com.pelnevex.league.ui.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Api;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.utils.AppUtils;
import com.bridador.base.utils.HandlerUtils;
import com.bridador.base.utils.XUtils;
import com.bridador.base.widget.SystemDialog;
import com.pelnevex.league.R;
import com.pelnevex.league.adapter.TelTypeAdapter;
import com.pelnevex.league.alipay.PayResult;
import com.pelnevex.league.bean.ResAliPayBean;
import com.pelnevex.league.bean.ResHintMsgBean;
import com.pelnevex.league.bean.ResTelChargeBean;
import com.pelnevex.league.bean.ResTelTypeBean;
import com.pelnevex.league.bean.ResWxPayBean;
import com.pelnevex.league.receiver.MReceiver;
import com.pelnevex.league.ui.mine.AppVipActivity;
import com.pelnevex.league.ui.system.AppLoginActivity;
import com.pelnevex.league.utils.SPUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;

/**
 * One instance serves as click listener, network callback, grid item listener, dialog button
 * listener and handler callback, so every "this" passed below comes back into this class.
 */
@Bind(layoutId = R.layout.app_tel_charge_fragment)
public class AppTelChargeActivity extends BaseActivity implements View.OnClickListener,
        RxJavaCallBack, Api.OnAppItemClickListener, DialogInterface.OnClickListener, HandlerUtils.HandlerBack {
    @BindView(R.id.sTel)
    TextView sTel;
    @BindView(R.id.sTelType)
    GridView sTelType;
    @BindView(R.id.mPay)
    TextView mPay;
    /**
     * Options from the last successful tel_type reply, null before it arrives; each item's select
     * flag marks the chosen one.
     */
    private List<ResTelTypeBean.ResultBean> telTypeList;
    private TelTypeAdapter typeAdapter;
    /**
     * Index into telTypeList of the chosen option; charge() reads it. It starts at 0 to match the
     * option that gets preselected.
     */
    private int position = 0;
    @BindView(R.id.mHint)
    TextView mHint;
    @BindView(R.id.mBack)
    FrameLayout mBack;
    @BindView(R.id.mOrder)
    TextView mOrder;
    /**
     * Registered in initView and unregistered in onDestroy.
     */
    private MReceiver mReceiver;
    private View pop;
    private PopupWindow popupWindow;
    /**
     * Set to "ali" or "wx" by the popup buttons before charge() runs, and read when the tel_charge
     * reply arrives to choose the payment request.
     */
    private String payType;
    /**
     * The "what" value that marks Alipay result messages for handleMessage.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Built with this activity as the HandlerBack, so its messages reach handleMessage below.
     */
    private Handler mHandler = HandlerUtils.handleMessage(this);
    /**
     * The whole option reply is kept because charge() also sends its show value.
     */
    private ResTelTypeBean telTypeBean;
    @BindView(R.id.mTool)
    Toolbar mTool;

    @Override
    protected void initView() {
        hideTitleBar();
        hideTitleBarLine();
        supportToolBar(mTool);
        // The popup is inflated once and reused on each pay tap; initListener looks up its
        // buttons, so this must run first.
        pop = LayoutInflater.from(this).inflate(R.layout.app_bottom_pay_type_layout, null);
        popupWindow = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The stored phone is shown here, and charge() sends whatever text this view holds.
        sTel.setText(SPUtils.getPhone());
        mReceiver = new MReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.lianka.android.WX_PAY_RECEIVER");
        // Must stay paired with the unregisterReceiver call in onDestroy.
        registerReceiver(mReceiver, filter);
    }

    @Override
    protected void initListener() {
        mPay.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mOrder.setOnClickListener(this);
        pop.findViewById(R.id.sAliPay).setOnClickListener(this);
        pop.findViewById(R.id.sWXPay).setOnClickListener(this);
        pop.findViewById(R.id.sCancel).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Two independent requests whose replies come back through response.
        sHttpManager.telType(this, TOKEN, this);
        sHttpManager.telHint(this, this);
    }

    @Override
    public void onClick(View view) {
        // The login check covers every button, back and cancel included, so a logged-out user
        // tapping back is sent to login.
        if (!isLogin()) {
            goToFromBottom(AppLoginActivity.class);
            return;
        }
        switch (view.getId()) {
            case R.id.mBack:
                onBackPressed();
                break;
            case R.id.mOrder:
                postSticky(null, "tel");
                goTo(AppChargeRecordActivity.class);
                break;
            case R.id.mPay:
                // Level 1 users get the VIP dialog instead of the payment popup; its buttons are
                // handled by onClick(DialogInterface, int).
                if (s.getInt("USER_LEVEL") == 1) {
                    SystemDialog dialog = new SystemDialog.Builder(this)
                            .setHint("您暂不可使用此权益")
                            .setMessage("本特权权限仅限VIP特权会员预定，开通VIP特权会员即可享受此特权优惠权益")
                            .setNegativeButton("残忍拒绝", this)
                            .setPositiveButton("立即开通", this)
                            .create();
                    // Not cancelable, so only one of its two buttons can close it.
                    dialog.setCancelable(false);
                    dialog.show();
                    return;
                }
                AppUtils.showPopWindow(this, view, popupWindow);
                break;

            case R.id.sAliPay:
                payType = "ali";
                popupWindow.dismiss();
                charge();
                break;
            case R.id.sCancel:
                popupWindow.dismiss();
                break;
            case R.id.sWXPay:
                payType = "wx";
                charge();
                popupWindow.dismiss();
                break;
        }
    }

    @Override
    public void response(Object data, String tag) {
        ResTelChargeBean bean;
        switch (tag) {
            case "tel_type":
                telTypeBean = gson(data, ResTelTypeBean.class);
                // A code other than "200" shows the server message. telTypeList then stays unset,
                // so no option can be selected and paying sends nothing.
                if (!telTypeBean.getCode().equals("200")) {
                    XUtils.hintDialog(this, telTypeBean.getMsg(), 2);
                    return;
                }
                telTypeList = telTypeBean.getResult();
                // Clears any selection flags from the server, then preselects item 0, if any.
                for (int i = 0; i < telTypeList.size(); i++) {
                    telTypeList.get(i).setSelect(false);
                }
                if (!telTypeList.isEmpty()) telTypeList.get(0).setSelect(true);
                typeAdapter = new TelTypeAdapter(this, telTypeList, R.layout.app_tel_type_item_layout);
                sTelType.setAdapter(typeAdapter);
                typeAdapter.setOnAppItemClickListener(this);
                break;
            // The result of a successful charge reply is forwarded unchanged to the payment
            // request that payType selects.
            case "tel_charge":
                bean = gson(data, ResTelChargeBean.class);
                if (!bean.getCode().equals("200")) {
                    toast(bean.getMsg());
                    return;
                }
                switch (payType) {
                    case "ali":
                        sHttpManager.chargeWithAli(this, TOKEN, "2", bean.getResult(), this);
                        break;
                    case "wx":
                        sHttpManager.chargeWithWx(this, TOKEN, "2", bean.getResult(), this);
                        break;
                }
                break;
            case "charge_ali":
                aliPay(data);
                break;
            case "charge_wx":
                wxPay(data);
                break;
            case "hint":
                // The hint view is shown only when phonetext is non-empty; otherwise it keeps its
                // layout visibility.
                ResHintMsgBean hintMsgBean = gson(data, ResHintMsgBean.class);
                if (!hintMsgBean.getCode().equals("200")) {
                    toast(hintMsgBean.getCode());
                    return;
                }
                if (hintMsgBean.getResult() != null) {
                    ResHintMsgBean.ResultBean result = hintMsgBean.getResult();
                    if (!isEmpty(result.getPhonetext())) {
                        mHint.setVisibility(View.VISIBLE);
                        mHint.setText(result.getPhonetext());
                    }
                }
                break;
        }
    }

    private void wxPay(Object data) {
        // On a failed code the server message appears in a dialog and no payment request is built.
        ResWxPayBean bean = gson(data, ResWxPayBean.class);
        if (codeError(bean.getCode())) {
            XUtils.hintDialog(this, bean.getMsg(), 2);
            return;
        }
        final ResWxPayBean.ResultBean wxPay = bean.getResult();
        // The API object uses the app id from the reply, and the request fields are copied from
        // the same reply; the timestamp is turned into a string.
        final IWXAPI api = WXAPIFactory.createWXAPI(this, wxPay.getAppid());
        Runnable task = new Runnable() {
            @Override
            public void run() {
                PayReq req = new PayReq();
                req.appId = wxPay.getAppid();
                req.partnerId = wxPay.getPartnerid();
                req.prepayId = wxPay.getPrepayid();
                req.packageValue = wxPay.getPackageX();
                req.nonceStr = wxPay.getNoncestr();
                req.timeStamp = String.valueOf(wxPay.getTimestamp());
                req.sign = wxPay.getSign();
                // Tags this request with "charge".
                req.extData = "charge";
                api.sendReq(req);
            }
        };
        Thread thread = new Thread(task);
        thread.start();
    }

    @Override
    public void error(String msg) {
        toast(msg);
    }

    private void aliPay(Object data) {
        final ResAliPayBean aliPayBean = gson(data, ResAliPayBean.class);
        // Unlike the other replies, this code is compared as an int.
        if (aliPayBean.getCode() != 200) {
            toast("调起支付宝异常");
            return;
        }
        Runnable task = new Runnable() {

            @Override
            public void run() {
                // payV2 blocks until the user leaves the Alipay flow, so its result map is sent on
                // to mHandler and views are never touched from this thread.
                PayTask alipay = new PayTask(AppTelChargeActivity.this);
                Map<String, String> result = alipay.payV2(aliPayBean.getData(), true);

                // handleMessage casts obj back to Map<String, String>, so the type placed here
                // must stay a map.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(task);
        payThread.start();
    }

    @Override
    public void onAppItemClick(int position) {
        hideSoftKeyboard();
        this.position = position;
        for (int i = 0; i < telTypeList.size(); i++) {
            telTypeList.get(i).setSelect(false);
        }
        telTypeList.get(position).setSelect(true);
        typeAdapter.notifyDataSetChanged();
    }

    private void charge() {
        // Sends the selected option's id, the phone number shown on screen and the show value from
        // the last option-list reply. With no option loaded there is nothing to charge.
        if (telTypeList == null || telTypeList.isEmpty()) return;
        sHttpManager.telCharge(this, TOKEN, String.valueOf(telTypeList.get(position).getId()),
                getText(sTel), telTypeBean.getShow(), this);
    }

    @Override
    protected void permissionSuccess(int requestCode) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setType("vnd.android.cursor.dir/phone_v2");
        startActivityForResult(intent, 9999);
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
    protected void onDestroy() {
        super.onDestroy();
        // Releases the receiver registered in initView.
        unregisterReceiver(mReceiver);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case SDK_PAY_FLAG: {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                switch (resultStatus) {
                    case "9000":
                        new SystemDialog.Builder(this)
                                .setMessage("恭喜您, 充值成功!")
                                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .create()
                                .show();
                        break;
                    case "6001":
                        toast("取消支付!");
                        break;
                    default:
                        toast(payResult + "");
                        break;
                }
                break;
            }
        }
    }
}
