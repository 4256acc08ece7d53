/*
 * Shows a media recharge page whose products depend on the tag carried by the sticky EventBean. A
 * "detail" reply fills a type row and a price grid, and the checked entries are kept as
 * typePosition and pricePosition. Tapping recharge checks the number field and opens a bottom
 * sheet, where Alipay or WeChat sets payType and calls charge(). The "create_order" reply makes
 * response() request payment parameters from app/payment/get_pay, and onSuccess passes them to
 * aliPay or wxPay according to payType. Alipay results come back to the main thread through
 * mHandler, and a broadcast receiver for a WeChat pay action stays registered from initView until
 * onDestroy.
 */
package com.pelnevex.league.ui.system;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Api;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.recycler.FlowLayoutManager;
import com.bridador.base.recycler.XRecyclerViewDecoration;
import com.bridador.base.request.HttpCallback;
import com.bridador.base.request.OkHttpUtils;
import com.bridador.base.utils.AppUtils;
import com.bridador.base.utils.XUtils;
import com.bridador.base.widget.SystemDialog;
import com.bridador.base.widget.XGridView;
import com.pelnevex.league.R;
import com.pelnevex.league.adapter.MediaProductPriceAdapter;
import com.pelnevex.league.adapter.MediaProductTypeAdapter;
import com.pelnevex.league.alipay.PayResult;
import com.pelnevex.league.bean.ResAliPayBean;
import com.pelnevex.league.bean.ResMediaPayBean;
import com.pelnevex.league.bean.ResMediaProductBean;
import com.pelnevex.league.bean.ResMediaWxPayBean;
import com.pelnevex.league.receiver.MReceiver;
import com.lzy.imagepicker.util.Utils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * The activity is its own callback for both request styles: RxJavaCallBack replies land in
 * response/error, HttpCallback replies in onSuccess/onError, and list, sheet and title-bar clicks
 * all come back to this instance.
 */
@Bind(layoutId = R.layout.ui_media_product)
public class AppMediaProductActivity extends BaseActivity implements RxJavaCallBack,
        Api.OnAppItemWithTypeClickListener, View.OnClickListener, HttpCallback, Api.OnRightButtonClickListener {

    @BindView(R.id.mMediaLogo)
    ImageView mMediaLogo;
    @BindView(R.id.mRechargeType)
    RecyclerView mRechargeType;
    @BindView(R.id.mRechargePrice)
    XGridView mRechargePrice;
    @BindView(R.id.mRecharge)
    TextView mRecharge;
    @BindView(R.id.mPhone)
    EditText mPhone;
    @BindView(R.id.mUseNotice)
    TextView mUseNotice;
    @BindView(R.id.mBuyNotice)
    TextView mBuyNotice;

    /**
     * Holds the last parsed product reply; charge() reads the chosen id from it, so setData must
     * have stored a successful reply before any payment starts.
     */
    private ResMediaProductBean mediaProductBean;
    private List<ResMediaProductBean.DataBean.ListBean> mediaProducts;

    private MediaProductTypeAdapter productTypeAdapter;
    private MediaProductPriceAdapter priceAdapter;
    private PopupWindow popupWindow;
    private View pop;

    //产品类型列表
    private List<ResMediaProductBean.DataBean.ListBean.TypeBean> productList;
    //用来展示的产品类型列表
    private List<ResMediaProductBean.DataBean.ListBean.TypeBean> showList = new ArrayList<>();
    /**
     * typePosition indexes the checked entry in mediaProducts, and pricePosition indexes the
     * checked price inside that type's list; both reset to 0 whenever the lists are rebuilt.
     */
    private int typePosition, pricePosition;
    /**
     * The sheet buttons set payType before charge(), and onSuccess later uses it to pick the
     * payment path; phone is captured when recharge is tapped and sent with the order.
     */
    private String payType, phone;

    /**
     * Registered in initView and unregistered in onDestroy; the two calls must stay paired.
     */
    private MReceiver mReceiver;

    private static final int SDK_PAY_FLAG = 1;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the result map returned by payV2 in aliPay.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    switch (resultStatus) {
                        case "9000":
                            new SystemDialog.Builder(AppMediaProductActivity.this)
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
                        // 6001 shows a cancellation toast; any other status toasts the PayResult's
                        // string form.
                        case "6001":
                            toast("取消支付!");
                            break;
                        default:
                            toast("" + payResult);
                    }
                    break;
                }
            }
        }
    };

    @Override
    protected void initView() {
        setTitleText("特权充值");
        setRightText("订单查询");
        mRechargeType.setLayoutManager(new FlowLayoutManager());
        mRechargeType.addItemDecoration(new XRecyclerViewDecoration(0, 0, 0, Utils.dp2px(this, 15)));
        // The sheet is inflated once with no parent and reused for every recharge tap;
        // initListener wires its three buttons.
        pop = LayoutInflater.from(this).inflate(R.layout.app_bottom_pay_type_layout, null);
        popupWindow = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mReceiver = new MReceiver();
        IntentFilter wxIntentFilter = new IntentFilter();
        // Only broadcasts with this action reach mReceiver.
        wxIntentFilter.addAction("com.lianka.android.WX_PAY_MEDIA");
        registerReceiver(mReceiver, wxIntentFilter);

        // bean is read just below this call, and it is assigned in info(), the sticky subscriber.
        initEventBus(this);

        // Tag "3" switches the field to a QQ number; onClick uses the same test to skip the
        // phone-format check.
        if (bean.getTag().equals("3"))
            mPhone.setHint("请输入QQ号码");
    }

    @Override
    protected void initListener() {
        mRecharge.setOnClickListener(this);
        pop.findViewById(R.id.sAliPay).setOnClickListener(this);
        pop.findViewById(R.id.sWXPay).setOnClickListener(this);
        pop.findViewById(R.id.sCancel).setOnClickListener(this);
        setOnRightButtonClickListener(this);
    }

    @Override
    protected void initData() {
        // Requests the products for the current tag; response() routes a "detail" reply to
        // setData.
        sHttpManager.mediaProduct(this, bean.getTag(), this);
    }

    /**
     * Sticky, so an EventBean posted before this activity subscribed is still delivered; it
     * replaces the inherited bean that the tag checks read.
     */
    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        this.bean = bean;
    }

    @Override
    public void response(Object data, String type) {
        switch (type) {
            case "detail":
                setData(data);
                break;
            case "create_order":
                // A code other than "200" only toasts the message; otherwise the order number is
                // sent on for payment parameters.
                ResMediaPayBean bean = gson(data, ResMediaPayBean.class);
                if (!bean.getCode().equals("200")) {
                    toast(bean.getMsg());
                } else {
                    // The mode is the payType chosen in the sheet; call(this) uses the
                    // HttpCallback side, so the reply arrives in onSuccess.
                    OkHttpUtils.with(this)
                            .url("app/payment/get_pay")
                            .addParam("order_sn", bean.getResult().getOrder_sn())
                            .addParam("mode", payType)
                            .type("order_pay")
                            .call(this);
                }
                break;
            default:
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    private void setData(Object data) {
        // A non-"200" code toasts the message and leaves both lists unset.
        mediaProductBean = gson(data, ResMediaProductBean.class);
        if (!mediaProductBean.getCode().equals("200")) {
            toast(mediaProductBean.getMsg());
        } else {
            glide(mediaProductBean.getData().getImg(), mMediaLogo);
            mUseNotice.setText(mediaProductBean.getData().getUse_notice());
            mBuyNotice.setText("购买须知: \n" + mediaProductBean.getData().getBuy_notice());

            mediaProducts = mediaProductBean.getData().getList();
            if (mediaProducts != null && mediaProducts.size() > 0) {
                // Every type is unchecked and then the first is checked, because the adapter draws
                // check state from these same objects.
                for (int i = 0; i < mediaProducts.size(); i++) {
                    mediaProducts.get(i).setCheck(false);
                }
                mediaProducts.get(0).setCheck(true);
                typePosition = 0;
                productTypeAdapter = new MediaProductTypeAdapter(this, mediaProducts, R.layout.app_media_product_type_item_layout);
                mRechargeType.setAdapter(productTypeAdapter);
                productTypeAdapter.setOnAppItemWithTypeClickListener(this);

                // Runs only when there is a first type; a type with no prices leaves showList
                // empty and nothing checked.
                productList = mediaProductBean.getData().getList().get(0).getType();
                // showList is the list object handed to priceAdapter; onAppItemClick later changes
                // its contents in place rather than replacing it.
                showList.addAll(productList);

                for (int i = 0; i < showList.size(); i++) {
                    showList.get(i).setCheck(false);
                }
                if (showList.size() > 0)
                    showList.get(0).setCheck(true);
                // pricePosition is set to 0 even when showList is empty; onClick refuses to open
                // the pay sheet in that case.
                pricePosition = 0;
                priceAdapter = new MediaProductPriceAdapter(this, showList, R.layout.app_media_product_price_item_layout);
                mRechargePrice.setAdapter(priceAdapter);
                priceAdapter.setOnAppItemWithTypeClickListener(this);
            }
        }
    }

    @Override
    public void error(String message) {
        toast(message);
    }

    @Override
    public void onAppItemClick(int position, String type) {
        switch (type) {
            case "type":
                // A type tap moves the check, swaps showList's contents for that type's prices and
                // checks the first one. For example, tapping type 2 with three prices leaves
                // showList holding those three, with typePosition 2 and pricePosition 0.
                for (int i = 0; i < mediaProducts.size(); i++) {
                    mediaProducts.get(i).setCheck(false);
                }
                mediaProducts.get(position).setCheck(true);
                typePosition = position;
                productTypeAdapter.notifyDataSetChanged();
                productList = mediaProductBean.getData().getList().get(position).getType();
                // Clearing before addAll keeps the previous type's prices out of the grid.
                if (showList != null && showList.size() > 0)
                    showList.clear();
                showList.addAll(productList);

                for (int i = 0; i < showList.size(); i++) {
                    showList.get(i).setCheck(false);
                }
                if (showList.size() > 0)
                    showList.get(0).setCheck(true);
                pricePosition = 0;
                priceAdapter.setData(showList);
                priceAdapter.notifyDataSetChanged();
                break;
            case "price":
                // showList mirrors the current type's price list index for index, so pricePosition
                // is the same index that charge() uses.
                for (int i = 0; i < showList.size(); i++) {
                    showList.get(i).setCheck(false);
                }
                showList.get(position).setCheck(true);
                pricePosition = position;
                priceAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mRecharge:
                phone = getText(mPhone);
                // An empty field shows a prompt, as does a missing price. Otherwise the pay sheet
                // opens for a QQ number (tag "3") or for a phone number that passes isMobile.
                if (phone.equals("")) {
                    // The prompt follows the tag: a QQ prompt for tag "3", otherwise a phone
                    // prompt.
                    hint(bean.getTag().equals("3") ? "请输入QQ号码" : "请输入手机号", 2, false);
                } else if (showList.isEmpty()) {
                    // No price was loaded (the request failed, or no type or price came back).
                    hint("请选择充值商品", 2, false);
                } else {
                    // QQ numbers go straight to the sheet; other numbers must pass
                    // AppUtils.isMobile first.
                    if (bean.getTag().equals("3") || AppUtils.isMobile(phone)) {
                        AppUtils.showPopWindow(this, v, popupWindow);
                    } else {
                        hint("手机号格式不正确", 2, false);
                    }
                }
                break;
            case R.id.sAliPay:
                // Both pay buttons set payType before charge(), because onSuccess reads it when
                // the payment reply arrives.
                payType = "alipay";
                popupWindow.dismiss();
                charge();
                break;
            case R.id.sWXPay:
                payType = "wechat";
                charge();
                popupWindow.dismiss();
                break;
            case R.id.sCancel:
                popupWindow.dismiss();
                break;
            default:
                break;
        }
    }

    private void charge() {
        // The id is looked up again through both indices. For example, typePosition 1 and
        // pricePosition 2 give list.get(1).getType().get(2).getId().
        int id = mediaProductBean.getData().getList().get(typePosition).getType().get(pricePosition).getId();
        // Sends the token, the captured number and the price id as a string.
        sHttpManager.mediaRecharge(this, TOKEN, phone, String.valueOf(id), this);
    }

    @Override
    public void onSuccess(String body, String type) {
        showLog(body);
        switch (payType) {
            case "alipay":
                aliPay(body);
                break;
            case "wechat":
                wxPay(body);
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(Exception e, String type) {
        toast(e.getMessage());
    }

    private void aliPay(Object data) {
        ResAliPayBean aliPayBean = gson(data, ResAliPayBean.class);
        // This reply's code is compared as an int, whereas the order and product replies compare
        // the string "200".
        if (aliPayBean.getCode() != 200) {
            toast("调起支付宝异常");
        } else {
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    PayTask alipay = new PayTask(AppMediaProductActivity.this);
                    // payV2 blocks until the payment flow ends, so it runs on a new thread and
                    // hands the result map back through mHandler.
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
    }

    private void wxPay(Object data) {
        ResMediaWxPayBean bean = gson(data, ResMediaWxPayBean.class);
        // A failure shows the server message in a dialog instead of a toast.
        if (bean.getCode() != 200) {
            XUtils.hintDialog(this, bean.getMsg(), 2);
        } else {
            final ResMediaWxPayBean.DataBean wxPay = bean.getData();
            // The WXAPI instance is created with the app id taken from the server reply, not from
            // a constant.
            final IWXAPI api = WXAPIFactory.createWXAPI(this, wxPay.getAppid());

            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    PayReq mReq = new PayReq();
                    mReq.appId = wxPay.getAppid();
                    mReq.partnerId = wxPay.getPartnerid();
                    mReq.prepayId = wxPay.getPrepayid();
                    mReq.packageValue = wxPay.getPackageX();
                    mReq.nonceStr = wxPay.getNoncestr();
                    // PayReq expects the timestamp as a string, so the numeric value is converted.
                    mReq.timeStamp = String.valueOf(wxPay.getTimestamp());
                    mReq.sign = wxPay.getSign();
                    mReq.extData = "media_charge";
                    api.sendReq(mReq);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registerReceiver call made in initView.
        unregisterReceiver(mReceiver);
    }

    @Override
    public void onRightButtonClick(View v) {
        // The title bar's right button, labelled in initView, opens the order list.
        goTo(AppMediaRecordActivity.class);
    }
}
