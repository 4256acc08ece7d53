/*
 * Runs the bill-payment screen, from looking up the bound account to paying through Alipay or
 * WeChat. The sticky EventBean tag sets the theme and bindType, and initData asks the server for
 * the account with checkBindInfo. Every server reply comes back through response, keyed by action.
 * The chain is: check_info fills info; the pay button sends create_order with info's amounts; a
 * successful order opens the bottom dialog; the chosen channel triggers charge_ali or charge_wx.
 * The Alipay result returns through mHandler to handleMessage, while MReceiver stays registered
 * for the WeChat broadcast action for the life of the screen.
 */
package com.pelnevex.league.ui.payment;

import android.content.DialogInterface;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.dialog.XDialog;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.utils.HandlerUtils;
import com.bridador.base.utils.XUtils;
import com.bridador.base.widget.SystemDialog;
import com.pelnevex.league.R;
import com.pelnevex.league.alipay.PayResult;
import com.pelnevex.league.bean.ResAliPayBean;
import com.pelnevex.league.bean.ResPaymentInfoBean;
import com.pelnevex.league.bean.ResTelChargeBean;
import com.pelnevex.league.bean.ResWxPayBean;
import com.pelnevex.league.receiver.MReceiver;
import com.pelnevex.league.ui.mine.AppVipActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

@Bind(layoutId = R.layout.activity_payment_layout)
public class AppPaymentActivity extends BaseActivity
        implements View.OnClickListener, RxJavaCallBack, HandlerUtils.HandlerBack, DialogInterface.OnClickListener {
    @BindView(R.id.mPaymentBack)
    FrameLayout mPaymentBack;
    @BindView(R.id.mUnit)
    TextView mUnit;
    @BindView(R.id.mNum)
    TextView mNum;
    @BindView(R.id.mName)
    TextView mName;
    @BindView(R.id.mAddress)
    TextView mAddress;
    @BindView(R.id.mValidMoney)
    TextView mValidMoney;
    @BindView(R.id.mShouldPay)
    TextView mShouldPay;
    @BindView(R.id.mPenalty)
    TextView mPenalty;
    @BindView(R.id.mPayMoney)
    EditText mPayMoney;
    @BindView(R.id.mUn501)
    CardView mUn501;
    @BindView(R.id.mServiceTime)
    TextView mServiceTime;
    @BindView(R.id.mUnit1)
    TextView mUnit1;
    @BindView(R.id.mNum1)
    TextView mNum1;
    @BindView(R.id.mName1)
    TextView mName1;
    @BindView(R.id.m501)
    CardView m501;
    @BindView(R.id.mPay)
    TextView mPay;
    @BindView(R.id.mPayBtn)
    CardView mPayBtn;
    @BindView(R.id.mBack)
    FrameLayout mBack;
    @BindView(R.id.mBarTitle)
    TextView mBarTitle;
    @BindView(R.id.mOrder)
    TextView mOrder;
    @BindView(R.id.mTool)
    Toolbar mTool;
    @BindView(R.id.m501Logo)
    ImageView m501Logo;
    @BindView(R.id.mHintText)
    TextView mHintText;
    /**
     * Bill type sent with checkBindInfo and createPaymentOrder: "1", "2" or "3" as set in
     * initData, and null if the tag matches no case there.
     */
    private String bindType;
    /**
     * This activity is passed as the HandlerBack, so messages posted from the Alipay worker thread
     * end up in handleMessage; onDestroy releases it.
     */
    private Handler mHandler = HandlerUtils.handleMessage(this);
    private XDialog mPayDialog;
    /**
     * Result of the latest check_info reply, stored before its code is checked; null until that
     * reply arrives, and createOrder forwards its payAmount and penalty.
     */
    private ResPaymentInfoBean.ResultBean info;
    /**
     * Reply to create_order; its getResult() is what chargeWithAli and chargeWithWx send, and the
     * dialog offering them opens only after this reply's code was "200".
     */
    private ResTelChargeBean chargeBean;
    private MReceiver mReceiver;

    @Override
    protected void initView() {
        hideTitleBar();
        hideTitleBarLine();
        supportToolBar(mTool);
        // Created once and reused for every order; initListener attaches the sAliPay, sWXPay and
        // sCancel handlers to it, so it must exist before that call.
        mPayDialog = mDialogManager.dialogFullScreenBottom(this, R.layout.app_bottom_pay_type_layout);

        // Registered here and unregistered in onDestroy; the two must stay paired, because
        // unregistering a receiver that was never registered throws IllegalArgumentException.
        mReceiver = new MReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.lianka.android.WX_PAYMENT_RECEIVER");
        registerReceiver(mReceiver, filter);

        initEventBus(this);
    }

    @Override
    protected void initListener() {
        // This one listener serves both the screen buttons and the dialog buttons, and
        // onClick(View) tells them apart by id.
        mBack.setOnClickListener(this);
        mPay.setOnClickListener(this);
        mOrder.setOnClickListener(this);

        mPayDialog.setOnClickListener(R.id.sAliPay, this);
        mPayDialog.setOnClickListener(R.id.sWXPay, this);
        mPayDialog.setOnClickListener(R.id.sCancel, this);
    }

    @Override
    protected void initData() {
        // The tag picks button colour, header and logo drawables, title and bindType. For example,
        // "c2680" gives the #F6D574 button, the energy drawables and bindType "2". An unmatched
        // tag keeps the layout defaults and sends a null bindType.
        switch (bean.getTag()) {
            case "c2670":
                mPayBtn.setCardBackgroundColor(Color.parseColor("#6AA4E4"));
                mPaymentBack.setBackgroundResource(R.drawable.icon_water_payment_top);
                m501Logo.setBackgroundResource(R.drawable.icon_water_501);
                mBarTitle.setText("水费缴费");
                bindType = "1";
                break;
            case "c2680":
                mPayBtn.setCardBackgroundColor(Color.parseColor("#F6D574"));
                mPaymentBack.setBackgroundResource(R.drawable.icon_energy_payment_top);
                m501Logo.setBackgroundResource(R.drawable.icon_dian_501);
                mBarTitle.setText("电费缴费");
                bindType = "2";
                break;
            case "c2681":
                mPayBtn.setCardBackgroundColor(Color.parseColor("#F89377"));
                mPaymentBack.setBackgroundResource(R.drawable.icon_gas_payment_top);
                m501Logo.setBackgroundResource(R.drawable.icon_gas_501);
                mBarTitle.setText("燃气缴费");
                bindType = "3";
                break;
        }
        // The reply arrives in response under "check_info" and is handled by setInfo.
        sHttpManager.checkBindInfo(this, TOKEN, bindType, this);
    }

    /**
     * Sticky, so an EventBean posted before this screen subscribed is still delivered; initData
     * switches on the bean stored here.
     */
    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mBack:
                onBackPressed();
                break;
            case R.id.mOrder:
                goTo(AppPaymentOrderActivity.class);
                break;
            case R.id.mPay:
                createOrder();
                break;
            case R.id.sAliPay:
                mPayDialog.dismiss();
                // Both channels send the same literal "11" plus chargeBean's result; their replies
                // come back as charge_ali and charge_wx.
                sHttpManager.chargeWithAli(this, TOKEN, "11", chargeBean.getResult(), this);
                break;
            case R.id.sWXPay:
                mPayDialog.dismiss();
                sHttpManager.chargeWithWx(this, TOKEN, "11", chargeBean.getResult(), this);
                break;
            case R.id.sCancel:
                mPayDialog.dismiss();
                break;
        }
    }

    /**
     * Checks run in order: a typed amount, then USER_LEVEL, then a check_info result; each failing
     * check stops with a toast or dialog.
     */
    private void createOrder() {
        if (isEmpty(getText(mPayMoney))) {
            toast("请输入充值金额");
            return;
        }

        int userLevel = s.getInt("USER_LEVEL");
        // A level of 1 blocks the order with a non-cancelable dialog, so the user must pick a
        // button; both buttons are handled by onClick(DialogInterface, int).
        if (userLevel == 1) {
            SystemDialog dialog = new SystemDialog.Builder(this)
                    .setHint("您暂不可使用此权益")
                    .setMessage("本特权权限仅限VIP特权会员预定，开通VIP特权会员即可享受此特权优惠权益")
                    .setNegativeButton("残忍拒绝", this)
                    .setPositiveButton("立即开通", this)
                    .create();
            dialog.setCancelable(false);
            dialog.show();
            return;
        }

        // The amount due and the penalty are forwarded from the "check_info" reply, not taken from
        // the screen; without that reply (pending, failed or refused) no order is made.
        if (info == null) {
            toast("信息获取失败");
            return;
        }
        // The typed amount is sent as the raw text without parsing; the reply comes back under
        // "create_order".
        sHttpManager.createPaymentOrder(this, TOKEN, bindType, getText(mPayMoney), info.getPayAmount(),
                info.getPenalty(), this);
    }

    @Override
    public void response(Object body, String action) {
        // Actions not listed here are ignored.
        switch (action) {
            case "check_info":
                setInfo(body);
                break;
            case "create_order":
                setOrder(body);
                break;
            case "charge_ali":
                aliPay(body);
                break;
            case "charge_wx":
                wxPay(body);
                break;
        }
    }

    private void aliPay(Object body) {
        final ResAliPayBean aliPayBean = gson(body, ResAliPayBean.class);
        // The code is compared as an int here, while setOrder and setInfo compare it as a string.
        if (aliPayBean.getCode() != 200) {
            toast("调起支付宝异常");
            return;
        }

        // payV2 blocks until the Alipay flow ends, so it runs on its own thread. Its result map is
        // posted as message what=1, and handleMessage reads it on the handler's thread.
        Runnable aliRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask task = new PayTask(AppPaymentActivity.this);
                Map<String, String> result = task.payV2(aliPayBean.getData(), true);
                Message message = new Message();
                message.what = 1;
                message.obj = result;
                mHandler.sendMessage(message);
            }
        };
        Thread aliThread = new Thread(aliRunnable);
        aliThread.start();
    }

    private void wxPay(Object body) {
        final ResWxPayBean bean = gson(body, ResWxPayBean.class);
        // A failed code shows the server's msg in a hint dialog instead of a toast.
        if (codeError(bean.getCode())) {
            XUtils.hintDialog(this, bean.getMsg(), 2);
            return;
        }

        final ResWxPayBean.ResultBean wxPay = bean.getResult();
        // The API object uses the appid from the server reply, the same value placed in the
        // request.
        final IWXAPI api = WXAPIFactory.createWXAPI(this, wxPay.getAppid());
        Runnable wxRunnable = new Runnable() {
            @Override
            public void run() {
                PayReq request = new PayReq();
                request.appId = wxPay.getAppid();
                request.partnerId = wxPay.getPartnerid();
                request.prepayId = wxPay.getPrepayid();
                request.packageValue = wxPay.getPackageX();
                request.nonceStr = wxPay.getNoncestr();
                // The numeric timestamp is turned into a string because that is the PayReq field's
                // type.
                request.timeStamp = String.valueOf(wxPay.getTimestamp());
                request.sign = wxPay.getSign();
                // This tag travels inside the request handed to WeChat through sendReq.
                request.extData = "payment";
                api.sendReq(request);
            }
        };

        Thread wxThread = new Thread(wxRunnable);
        wxThread.start();
    }

    private void setOrder(Object body) {
        chargeBean = gson(body, ResTelChargeBean.class);

        // chargeBean is kept even when this check fails, but the pay-type dialog opens only for
        // "200".
        if (!chargeBean.getCode().equals("200")) {
            toast(chargeBean.getMsg());
            return;
        }

        mPayDialog.show();
    }

    private void setInfo(Object body) {
        ResPaymentInfoBean bean = gson(body, ResPaymentInfoBean.class);
        info = bean.getResult();

        // "501" hides the pay button and the normal card and shows m501 instead, using the reply's
        // text as the service-time line; no amounts are filled in.
        if (bean.getCode().equals("501")) {
            mPayBtn.setVisibility(View.GONE);
            mUn501.setVisibility(View.GONE);
            m501.setVisibility(View.VISIBLE);
            mUnit1.setText(info.getCompany());
            mNum1.setText(info.getAccountNo());
            mName1.setText(info.getCustomerName());
            mServiceTime.setText(info.getText());
            return;
        }

        // Other error codes only toast msg and leave the normal card empty.
        if (codeError(bean.getCode())) {
            toast(bean.getMsg());
            return;
        }

        mUnit.setText(info.getCompany());
        mNum.setText(info.getAccountNo());
        mName.setText(info.getCustomerName());
        mAddress.setText(info.getCustomerAddress());
        mValidMoney.setText(info.getBalance());
        mShouldPay.setText(info.getPayAmount());
        mPenalty.setText(info.getPenalty());

        // The hint stays in its layout state when text is empty.
        if (notEmpty(info.getText())) {
            mHintText.setVisibility(View.VISIBLE);
            mHintText.setText(info.getText());
        }
    }

    @Override
    public void error(String msg) {
        toast(msg);
    }

    @Override
    public void handleMessage(Message message) {
        // Every message is read as an Alipay result map, whatever its what value. "9000" opens the
        // success dialog, "6001" toasts a cancel notice, and any other status toasts the
        // PayResult's string form.
        PayResult result = new PayResult((Map<String, String>) message.obj);
        String resultStatus = result.getResultStatus();
        switch (resultStatus) {
            case "9000":
                SystemDialog dialog = new SystemDialog.Builder(this)
                        .setMessage("恭喜您, 充值成功!")
                        .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface di, int i) {
                                di.dismiss();
                            }
                        })
                        .create();
                dialog.show();
                break;
            case "6001": // 取消支付
                toast("取消支付!");
                break;
            default:
                toast("" + result);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the handler set up with HandlerUtils.handleMessage, alongside the receiver
        // registered in initView.
        HandlerUtils.handleDestroy(mHandler);
        unregisterReceiver(mReceiver);
    }

    @Override
    public void onClick(DialogInterface di, int i) {
        // Only the VIP dialog from createOrder uses this listener; the success dialog in
        // handleMessage has its own.
        switch (i) {
            case DialogInterface.BUTTON_NEGATIVE:
                di.dismiss();
                break;
            case DialogInterface.BUTTON_POSITIVE:
                di.dismiss();
                // The sticky "un-close" post comes before opening AppVipActivity, so it is already
                // pending when that screen starts.
                postSticky(null, "un-close");
                goTo(AppVipActivity.class);
                break;
        }
    }
}
