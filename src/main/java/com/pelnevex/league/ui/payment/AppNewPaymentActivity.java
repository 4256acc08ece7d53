/*
 * Drives a utility bill payment screen, with water, electricity and gas modes chosen by the sticky
 * event's tag. The tag sets the styling and the type codes sent to the server; the user then picks
 * a unit, enters an account number and an amount, and confirms to create an order. Server replies
 * reach response() and are routed by tag: an order id opens the payment-method sheet, and a charge
 * reply launches the Alipay or WeChat SDK on a worker thread. Alipay results return through
 * mHandler to handleMessage. A membership-level check can send the user to the VIP screen instead.
 */
package com.pelnevex.league.ui.payment;

import android.content.DialogInterface;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.pelnevex.league.bean.ResBaseModel;
import com.pelnevex.league.bean.ResHintMsgBean;
import com.pelnevex.league.bean.ResPaymentUnitBean;
import com.pelnevex.league.bean.ResWxPayBean;
import com.pelnevex.league.receiver.MReceiver;
import com.pelnevex.league.ui.mine.AppVipActivity;
import com.pelnevex.league.ui.web.AppSystemWebActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements four callback interfaces, so one instance handles view clicks, server replies,
 * handler messages and the VIP prompt's buttons; the two onClick overloads are told apart by their
 * parameter types.
 */
@Bind(layoutId = R.layout.activity_new_payment_layout)
public class AppNewPaymentActivity extends BaseActivity implements View.OnClickListener, RxJavaCallBack, HandlerUtils.HandlerBack, DialogInterface.OnClickListener {

    @BindView(R.id.mBindBack)
    FrameLayout mBindBack;     //背景
    @BindView(R.id.mUnit)
    TextView mUnit;//缴费单位
    @BindView(R.id.mNum)
    EditText mNum;//缴费编号
    @BindView(R.id.mCheckNum)
    TextView mCheckNum;//查询户号
    @BindView(R.id.mHint)
    TextView mHint;//公告
    @BindView(R.id.mNext)
    TextView mNext;//下一步
    @BindView(R.id.mBack)
    FrameLayout mBack;//返回
    @BindView(R.id.mBarTitle)
    TextView mBarTitle;//标题
    @BindView(R.id.mTool)
    Toolbar mTool;
    @BindView(R.id.mNextBack)
    CardView mNextBack;
    @BindView(R.id.mMoney)
    EditText mMoney;//缴纳费用
    @BindView(R.id.mPaymentRecord)
    FrameLayout mPaymentRecord;//缴费记录


    /**
     * Full-screen confirmation dialog that holds the reminder text; its confirm button submits the
     * order.
     */
    private XDialog xDialog;

    /**
     * Bottom sheet offering Alipay, WeChat or cancel; bind(Object) shows it only after an order id
     * has been stored.
     */
    private XDialog mPayDialog;

    private MReceiver mReceiver;

    /**
     * Order id taken from a successful order reply; both charge requests send it, so it stays null
     * until an order exists.
     */
    private String pay_id;

    /**
     * Set in initData from the tag to "1", "2" or "3" and sent with the order request.
     */
    private String bindType;

    /**
     * Holds the same code as the entry tag; it chooses the account-lookup page and is handed to
     * the unit list.
     */
    private String paymentType;

    /**
     * Taken from the unit-list event's tag in onResume and sent with the order.
     */
    private String city;

    /**
     * Carries the Alipay worker thread's result map back to handleMessage on this activity.
     */
    private Handler mHandler = HandlerUtils.handleMessage(this);

    @Override
    protected void initView() {
        hideTitleBar();
        hideTitleBarLine();
        supportToolBar(mTool);
        // Both dialogs must exist before initListener, which attaches click handlers to their
        // buttons.
        xDialog = mDialogManager.dialogFullScreen(this, R.layout.ui_payment_hint_dialog);
        mPayDialog = mDialogManager.dialogFullScreenBottom(this, R.layout.app_bottom_pay_type_layout);

        //注册广播接受者
        mReceiver = new MReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.lianka.android.WX_PAYMENT_RECEIVER");
        // Paired with unregisterReceiver in onDestroy, so both calls must stay together.
        registerReceiver(mReceiver, filter);

        initEventBus(this);
    }

    @Override
    protected void initListener() {
        mBack.setOnClickListener(this);
        mUnit.setOnClickListener(this);
        mNext.setOnClickListener(this);
        mCheckNum.setOnClickListener(this);
        mPaymentRecord.setOnClickListener(this);
        xDialog.setOnClickListener(R.id.confirm_dialog, this);
        //支付弹窗
        mPayDialog.setOnClickListener(R.id.sAliPay, this);
        mPayDialog.setOnClickListener(R.id.sWXPay, this);
        mPayDialog.setOnClickListener(R.id.sCancel,this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the unit list; only an event flagged
        // with that screen's name counts as a chosen unit, and any other flag leaves unit and city
        // unchanged.
        if (bean != null && !isEmpty(bean.getFlag()) && bean.getFlag().equals("AppPaymentUnitActivity")) {
            unit = (ResPaymentUnitBean.ResultBean) bean.getObject();
            city = bean.getTag();
            mUnit.setText(unit.getItemName());
        }
    }

    @Override
    protected void initData() {
        sHttpManager.telHint(this, this);
        // Only the three known tags configure the screen; any other tag leaves paymentType and
        // bindType null. For example, tag c2680 gives the electricity title and bindType "2".
        switch (bean.getTag()) {
            case "c2670":
                mNextBack.setCardBackgroundColor(Color.parseColor("#6AA4E4"));
                mBindBack.setBackgroundResource(R.drawable.icon_water_payment_top);
                mCheckNum.setTextColor(Color.parseColor("#6AA4E4"));
                mBarTitle.setText("水费缴费");
                paymentType = "c2670";
                bindType = "1";
                break;
            case "c2680":
                mNextBack.setCardBackgroundColor(Color.parseColor("#F6D574"));
                mBindBack.setBackgroundResource(R.drawable.icon_energy_payment_top);
                mCheckNum.setTextColor(Color.parseColor("#F6D574"));
                mBarTitle.setText("电费缴费");
                paymentType = "c2680";
                bindType = "2";
                break;
            case "c2681":
                mNextBack.setCardBackgroundColor(Color.parseColor("#F89377"));
                mBindBack.setBackgroundResource(R.drawable.icon_gas_payment_top);
                mCheckNum.setTextColor(Color.parseColor("#F89377"));
                mBarTitle.setText("燃气缴费");
                paymentType = "c2681";
                bindType = "3";
                break;
        }
    }

    /**
     * 接收粘性事件数据
     */
    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        // Because delivery is sticky, an event posted before this activity subscribed still
        // arrives; each new event replaces the previous bean read by initData and onResume.
        this.bean = bean;
    }

    /**
     * 单位列表返回的单位
     */
    private ResPaymentUnitBean.ResultBean unit;

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            //弹窗确定
            case R.id.confirm_dialog:
                xDialog.dismiss();
                // Sends the chosen unit's id, both type codes, the typed account number, city and
                // amount; unit is only set once a unit has been picked in onResume.
                sHttpManager.payment(this, TOKEN, unit.getItemId(), bindType, paymentType, getText(mNum),
                        city, getText(mMoney), this);
                break;
            //返回
            case R.id.mBack:
                onBackPressed();
                break;
            //查询户号
            case R.id.mCheckNum:
                // Posts the lookup page address for the current type before opening the web
                // screen; an unmatched type posts nothing.
                switch (paymentType) {
                    case "c2670":
                        postSticky(null, "http://pay.example/b/water.html", "查询户号");
                        break;
                    case "c2680":
                        postSticky(null, "http://pay.example/b/electric.html", "查询户号");
                        break;
                    case "c2681":
                        postSticky(null, "http://pay.example/b/gas.html", "查询户号");
                        break;
                }
                goTo(AppSystemWebActivity.class);
                break;
            //下一步
            case R.id.mNext:
                bind();
                break;
            case R.id.mPaymentRecord:
                goTo(AppPaymentOrderActivity.class);
                break;
            case R.id.mUnit:
                // Hands the type code to the unit list; the selection comes back as a sticky event
                // that onResume reads.
                postSticky(null, paymentType);
                goTo(AppPaymentUnitActivity.class);
                break;
            //支付宝支付
            case R.id.sAliPay:
                mPayDialog.dismiss();
                // Both charge calls send the fixed "11" together with the current pay_id.
                sHttpManager.chargeWithAli(this,TOKEN,"11",pay_id,this);
                break;
            //微信支付
            case R.id.sWXPay:
                mPayDialog.dismiss();
                sHttpManager.chargeWithWx(this,TOKEN,"11",pay_id,this);
                break;
            //关闭弹窗
            case R.id.sCancel:
                mPayDialog.dismiss();
                break;
        }

    }

    /**
     * 下一步操作
     */
    private void bind() {
        // The checks run in order: unit and account number, then amount, then membership level.
        // Only a user who passes all three sees the confirmation dialog.
        if (isEmpty(getText(mUnit)) || isEmpty(getText(mNum))) {
            toast("缴费单位或户号编号不能为空");
            return;
        }
        if (isEmpty(getText(mMoney))){
            toast("缴费金额不能为空");
            return;
        }

        // Level 1 gets the VIP prompt, whose buttons go to onClick(DialogInterface, int);
        // setCancelable(false) makes the user press one of them.
        if (s.getInt("USER_LEVEL") == 1) {
            SystemDialog dialog = new SystemDialog.Builder(this).setHint("您暂不可使用此权益")
                    .setMessage("本特权权限仅限VIP特权会员预定，开通VIP特权会员即可享受此特权优惠权益")
                    .setNegativeButton("残忍拒绝", this)
                    .setPositiveButton("立即开通", this).create();
            dialog.setCancelable(false);
            dialog.show();
            return;
        }
        xDialog.show();
    }

    @Override
    public void response(Object data, String tag) {
        // Routes each server reply by the tag that came back with it; tags not listed are ignored.
        switch (tag) {
            case "hint":
                setHint(data);
                break;
            case "create_order":
                bind(data);
                break;
            case "charge_ali":
                aliPay(data);
                break;
            case "charge_wx":
                wxPay(data);
                break;
        }
    }

    private void aliPay(Object data){
        // Any code other than 200 stops here with a toast.
        final ResAliPayBean aliPayBean = gson(data,ResAliPayBean.class);
        if (aliPayBean.getCode() != 200){
            toast("调起支付宝异常");
            return;
        }
        // payV2 blocks until the Alipay flow finishes, so it runs on a new thread and posts its
        // result map to mHandler instead of touching views.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(AppNewPaymentActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(aliPayBean.getData(),true);
                Message msg = new Message();
                // handleMessage ignores what and always casts obj to the result map, so this
                // handler must only ever carry Alipay results.
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 在子线程中发起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void wxPay(Object data){
        final ResWxPayBean bean = gson(data,ResWxPayBean.class);
        // A failure code shows the server's message in a hint dialog rather than a toast.
        if (codeError(bean.getCode())) {
            XUtils.hintDialog(this, bean.getMsg(), 2);
            return;
        }
        final ResWxPayBean.ResultBean wxPay = bean.getResult();
        // The API object is created with the app id from the reply; this path posts nothing to
        // mHandler, so handleMessage never sees WeChat results.
        final IWXAPI api = WXAPIFactory.createWXAPI(this,wxPay.getAppid());
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // Each field is copied from the server's prepay result; the timestamp is converted
                // with String.valueOf because PayReq holds it as a string.
                final PayReq req = new PayReq();
                req.appId				= wxPay.getAppid();
                req.partnerId			= wxPay.getPartnerid();
                req.prepayId			= wxPay.getPrepayid();
                req.packageValue		= wxPay.getPackageX();
                req.nonceStr			= wxPay.getNoncestr();
                req.timeStamp			= String.valueOf(wxPay.getTimestamp());
                req.sign				= wxPay.getSign();
                req.extData			= "payment";
                api.sendReq(req);
            }
        };
        // 在子线程中发起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * On success, this stores the result string as the order id and opens the payment-method
     * sheet, which leads to the charge calls.
     */
    private void bind(Object data) {
        ResBaseModel model = gson(data, ResBaseModel.class);
        if (codeError(model.getCode())) {
            toast(model.getMsg());
            return;
        }
        pay_id = model.getResult();
        mPayDialog.show();
    }

    private void setHint(Object data) {
        ResHintMsgBean bean = gson(data, ResHintMsgBean.class);
        // This reply's code is compared as the string "200"; on failure the code itself is shown
        // in the toast.
        if (!bean.getCode().equals("200")) {
            toast(bean.getCode());
            return;
        }
        if (bean.getResult() != null) {
            ResHintMsgBean.ResultBean result = bean.getResult();
            // An empty reminder leaves both the page banner and the dialog text unchanged.
            if (isEmpty(result.getWater())) {
                return;
            }
            TextView view = xDialog.getView(R.id.reminder_message);
            // Two different fields are used here: getWaters fills the page banner and getWater
            // fills the confirmation dialog.
            mHint.setText(result.getWaters());
            view.setText(result.getWater());
        }

    }

    @Override
    public void error(String msg) {
        toast(msg);
    }

    @Override
    public void handleMessage(Message msg) {
        // Status "9000" shows a success dialog, "6001" shows a cancel toast, and any other status
        // toasts the PayResult's string form.
        PayResult payResult = new PayResult((Map<String, String>) msg.obj);
        String resultStatus = payResult.getResultStatus();
        if (TextUtils.equals(resultStatus, "9000")) {
            new SystemDialog.Builder(this)
                    .setMessage("恭喜您, 充值成功!").setNegativeButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create().show();
        } else {
            if (TextUtils.equals(resultStatus, "6001")) {
                toast("取消支付!");
            } else {
                toast(payResult + "");
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears mHandler through HandlerUtils and drops the receiver registered in initView.
        HandlerUtils.handleDestroy(mHandler);
        unregisterReceiver(mReceiver);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            // The positive button posts the "un-close" sticky value and then opens the VIP screen;
            // the negative button only closes the prompt.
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

}
