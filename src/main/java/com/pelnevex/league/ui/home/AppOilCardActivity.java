/*
 * Runs the oil-card top-up screen. initData issues two requests, and response fills the card panel
 * and the oil-type grid from the 'oil_card' reply. Tapping charge shows either a VIP dialog for
 * level-1 users or a pay-method popup. Choosing a method stores payType and calls charge(); that
 * reply becomes an Alipay or WeChat payment request, whose reply launches the matching SDK on a
 * worker thread. A sticky EventBean stored by info() is read in onResume to show, replace or clear
 * the panel's card, and selectId carries that card's id into each charge request.
 */
package com.pelnevex.league.ui.home;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Api;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.utils.AppUtils;
import com.bridador.base.utils.XUtils;
import com.bridador.base.widget.SystemDialog;
import com.pelnevex.league.R;
import com.pelnevex.league.adapter.OilTypeAdapter;
import com.pelnevex.league.alipay.PayResult;
import com.pelnevex.league.bean.ResAliPayBean;
import com.pelnevex.league.bean.ResOilCardBean;
import com.pelnevex.league.bean.ResOilCardListBean;
import com.pelnevex.league.bean.ResTelChargeBean;
import com.pelnevex.league.bean.ResWxPayBean;
import com.pelnevex.league.ui.mine.AppVipActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

@Bind(layoutId = R.layout.app_oil_card_fragment)
public class AppOilCardActivity extends BaseActivity implements View.OnClickListener, RxJavaCallBack, Api.OnAppItemClickListener, Api.OnRightButtonClickListener, DialogInterface.OnClickListener {
    @BindView(R.id.sOilAvatar)
    ImageView sOilAvatar;
    @BindView(R.id.sOilType)
    TextView sOilType;
    @BindView(R.id.sOilName)
    TextView sOilName;
    @BindView(R.id.sOilTel)
    TextView sOilTel;
    @BindView(R.id.sOilNum)
    TextView sOilNum;
    @BindView(R.id.sOilCardInfo)
    LinearLayout sOilCardInfo;
    @BindView(R.id.sAddOilCard)
    LinearLayout sAddOilCard;
    @BindView(R.id.sOilCardLayout)
    RelativeLayout sOilCardLayout;
    @BindView(R.id.sTelType)
    GridView mOilType;
    @BindView(R.id.sTelCharge)
    TextView sOilCharge;
    @BindView(R.id.sNotice)
    TextView sNotice;
    /**
     * Oil types from the latest 'oil_card' reply, indexed by position in onAppItemClick and
     * charge(); after a load or a tap exactly one item is marked selected.
     */
    private List<ResOilCardBean.ResultBean.ListBean> oilTypeList;
    private OilTypeAdapter typeAdapter;
    private PopupWindow popupWindow;
    private View pop;
    /**
     * Index into oilTypeList of the last tapped grid item; it is 0 until the first tap and is not
     * reset when a new list loads.
     */
    private int position;
    /**
     * Holds 'ali' or 'wx', set by the popup buttons before charge(); response switches on it once
     * the 'oil_charge' reply arrives to pick the payment request.
     */
    private String payType;
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Id of the card shown in the panel, taken from the first default card in the 'oil_card' reply
     * or from a card picked in the list screen; it is sent with each charge and compared in
     * onResume against an edited card.
     */
    private String selectId;

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView() {
        setTitleText("油卡充值");
        setRightText("充值记录");
        // The popup view is inflated once without a parent and reused for every charge;
        // initListener looks up its buttons in pop, so it depends on pop being created here.
        pop = LayoutInflater.from(this).inflate(R.layout.app_bottom_pay_type_layout, null);
        popupWindow = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sNotice.setText("【中石化加油卡】充值注意事项：\n" +
                " 1、中石化官方每日22:50-00:50为其系统对账时间，此段时间平台收单处理，对账结束，正常处理。\n" +
                " 2、所有加油卡主卡都可以在线充值，包含记名主卡、不记名主卡、企业主卡。副卡、挂失卡、卡号不存在无法充值。\n" +
                " 3、订单充值成功，一般10分钟内即可到帐，用户需在加油站完成圈存，方可使用。\n" +
                " 4、同一时间同一卡号提交多笔，可能会被石化系统限制，导致充值失败，不同省份超限限制不同。\n" +
                " 5、订单充值成功，如超过24小时仍未到帐，为中石化官方系统数据传输问题，请您尽快通过客服热线与我们或中石化官方联系。\n" +
                " 6、中石化官方客服热线：区号+95105888/91505988。\n" +
                "【中石油加油卡】充值注意事项：\n" +
                " 1、暂只支持个人卡记名卡（卡号以90开头），不支持车队卡（卡号以91开头）。\n" +
                " 2、订单充值成功一般24小时内到账，用户需在加油站完成圈存，方可使用。\n" +
                " 3、中石油官方客服热线：95504");
        // info() is the @Subscribe handler that stores incoming EventBeans in bean, which onResume
        // reads.
        initEventBus(this);
    }

    @Override
    protected void initListener() {
        sAddOilCard.setOnClickListener(this);
        sOilCardInfo.setOnClickListener(this);
        sOilCharge.setOnClickListener(this);
        setOnRightButtonClickListener(this);
        // These three buttons live in the popup, not the activity layout, so they are found
        // through pop; onClick tells them apart from the screen's own views by id.
        pop.findViewById(R.id.sAliPay).setOnClickListener(this);
        pop.findViewById(R.id.sWXPay).setOnClickListener(this);
        pop.findViewById(R.id.sCancel).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A card picked in the list screen arrives flagged with the list activity's name and
        // tagged 'hasData-select'; its object is the card, whose fields replace the panel and
        // whose id becomes selectId.
        if (bean != null && !isEmpty(bean.getFlag()) && bean.getFlag().equals("AppOilCardListActivity")) {
            if (bean.getObject() != null) {
                if (!isEmpty(bean.getTag()) && bean.getTag().equals("hasData-select")) {
                    sOilCardLayout.setBackground(null);
                    sAddOilCard.setVisibility(View.GONE);
                    sOilCardInfo.setVisibility(View.VISIBLE);
                    ResOilCardListBean.ResultBean item = (ResOilCardListBean.ResultBean) bean.getObject();
                    // Type is a string here but an int in the 'oil_card' reply; a value other than
                    // 1 or 2 leaves whatever images were shown before.
                    switch (item.getType()) {
                        case "1":
                            sOilAvatar.setBackgroundResource(R.drawable.icon_add_oil_hua);
                            sOilCardInfo.setBackgroundResource(R.drawable.icon_add_oil_card_hua_back);
                            break;
                        case "2":
                            sOilAvatar.setBackgroundResource(R.drawable.icon_add_oil_you);
                            sOilCardInfo.setBackgroundResource(R.drawable.icon_add_oil_card_you_back);
                            break;
                    }
                    sOilType.setText(item.getTypename());
                    sOilName.setText(item.getUser_name());
                    sOilTel.setText(item.getMobile());
                    sOilNum.setText(XUtils.addSpace(item.getCardnum()));
                    selectId = item.getId();
                }
            }
        }
        if (bean != null) {
            // An edit in the list screen clears the panel back to the add-card prompt only when
            // the edited card is the one shown, matched through either the event object or its
            // flag against selectId; selectId itself is left unchanged.
            if (!isEmpty(bean.getTag()) && bean.getTag().equals("hasData-edit")) {
                if (String.valueOf(bean.getObject()).equals(selectId) || bean.getFlag().equals(selectId)) {
                    sOilCardInfo.setVisibility(View.GONE);
                    sAddOilCard.setVisibility(View.VISIBLE);
                    sOilCardLayout.setBackgroundResource(R.drawable.icon_add_iol_card_back);
                }
            }
        }
        // 'noData' means no card remains, so the panel reverts to the add-card prompt whatever
        // selectId holds.
        if (bean != null && !isEmpty(bean.getTag())) {
            if (bean.getTag().equals("noData")) {
                sOilCardInfo.setVisibility(View.GONE);
                sAddOilCard.setVisibility(View.VISIBLE);
                sOilCardLayout.setBackgroundResource(R.drawable.icon_add_iol_card_back);
            }
        }
    }

    @Override
    protected void initData() {
        // Both replies come back through response(), told apart by the action string, or through
        // error().
        sHttpManager.oilCardList(this, TOKEN, this);
        sHttpManager.oilCard(this, TOKEN, this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sOilCardInfo:
            case R.id.sAddOilCard:
                goTo(AppOilCardListActivity.class);
                break;
            case R.id.sTelCharge:
                // A stored USER_LEVEL of 1 blocks charging: the dialog's buttons route to
                // onClick(DialogInterface, int), which opens the VIP screen or just dismisses.
                // Other levels get the pay-method popup anchored to the tapped view.
                if (s.getInt("USER_LEVEL") == 1) {
                    SystemDialog dialog = new SystemDialog.Builder(this)
                            .setHint("您暂不可使用此权益")
                            .setMessage("本特权权限仅限VIP特权会员预定，开通VIP特权会员即可享受此特权优惠权益")
                            .setNegativeButton("残忍拒绝", this)
                            .setPositiveButton("立即开通", this)
                            .create();
                    // Not cancelable, so the dialog closes only through its two buttons.
                    dialog.setCancelable(false);
                    dialog.show();
                } else {
                    AppUtils.showPopWindow(this, view, popupWindow);
                }
                break;
            case R.id.sAliPay:
                // payType must be set before charge(), because the 'oil_charge' reply switches on
                // it to choose the payment request.
                payType = "ali";
                popupWindow.dismiss();
                charge();
                break;
            case R.id.sWXPay:
                payType = "wx";
                charge();
                popupWindow.dismiss();
                break;
            case R.id.sCancel:
                popupWindow.dismiss();
                break;
        }
    }

    private void charge() {
        // Sends the id of the oil type at the last clicked position and the current selectId;
        // position starts at 0, matching the item preselected when the list loads. With no oil
        // type loaded there is nothing to charge.
        if (oilTypeList == null || oilTypeList.isEmpty()) return;
        sHttpManager.oilCharge(this, TOKEN, String.valueOf(oilTypeList.get(position).getId()), selectId, this);
    }

    @Override
    public void response(Object res, String action) {
        switch (action) {
            case "oil_card":
                ResOilCardBean item = gson(res, ResOilCardBean.class);
                if (!item.getCode().equals("200")) {
                    toast(item.getMsg());
                    return;
                }
                // Only the first entry of mrcard is shown. With none, the panel shows the add-card
                // prompt and selectId keeps its previous value.
                if (item.getResult().getMrcard() != null && item.getResult().getMrcard().size() > 0) {
                    ResOilCardBean.ResultBean.MrcardBean mrcardBean = item.getResult().getMrcard().get(0);
                    sOilCardInfo.setVisibility(View.VISIBLE);
                    sAddOilCard.setVisibility(View.GONE);
                    sOilCardLayout.setBackground(null);
                    switch (mrcardBean.getType()) {
                        case 1:
                            sOilType.setText("中石化");
                            sOilAvatar.setBackgroundResource(R.drawable.icon_add_oil_hua);
                            sOilCardInfo.setBackgroundResource(R.drawable.icon_add_oil_card_hua_back);
                            break;
                        case 2:
                            sOilType.setText("中石油");
                            sOilAvatar.setBackgroundResource(R.drawable.icon_add_oil_you);
                            sOilCardInfo.setBackgroundResource(R.drawable.icon_add_oil_card_you_back);
                            break;
                    }
                    sOilName.setText(mrcardBean.getUser_name());
                    sOilTel.setText(mrcardBean.getMobile());
                    sOilNum.setText(XUtils.addSpace(mrcardBean.getCardnum()));
                    // Converted to a string because selectId is compared as a string in onResume
                    // and sent as one in charge().
                    selectId = String.valueOf(mrcardBean.getId());
                } else {
                    sOilCardInfo.setVisibility(View.GONE);
                    sAddOilCard.setVisibility(View.VISIBLE);
                    sOilCardLayout.setBackgroundResource(R.drawable.icon_add_iol_card_back);
                }
                // Every reload clears all select flags, marks the first item, and builds a new
                // adapter around the new list.
                oilTypeList = item.getResult().getList();
                for (int i = 0; i < oilTypeList.size(); i++) {
                    ResOilCardBean.ResultBean.ListBean listBean = oilTypeList.get(i);
                    listBean.setSelect(false);
                }
                // The first oil type, if any, starts selected, matching position's initial value
                // of 0 used by charge().
                if (!oilTypeList.isEmpty()) oilTypeList.get(0).setSelect(true);
                typeAdapter = new OilTypeAdapter(this, oilTypeList, R.layout.app_tel_type_item_layout);
                mOilType.setAdapter(typeAdapter);
                // Grid taps reach onAppItemClick through this adapter listener, which updates
                // position and the highlight.
                typeAdapter.setOnAppItemClickListener(this);

                break;
            case "oil_charge":
                ResTelChargeBean telChargeBean = gson(res, ResTelChargeBean.class);
                if (!telChargeBean.getCode().equals("200")) {
                    toast(telChargeBean.getMsg());
                    return;
                }
                // The order value from getResult() is sent with a fixed "1" to the chosen payment
                // request; a payType other than 'ali' or 'wx' sends nothing.
                switch (payType) {
                    case "ali":
                        sHttpManager.chargeWithAli(this, TOKEN, "1", telChargeBean.getResult(), this);
                        break;
                    case "wx":
                        sHttpManager.chargeWithWx(this, TOKEN, "1", telChargeBean.getResult(), this);
                        break;
                }
                break;
            case "charge_ali":
                aliPay(res);
                break;
            case "charge_wx":
                wxPay(res);
                break;
        }
    }

    private void wxPay(Object res) {
        ResWxPayBean wxPayBean = gson(res, ResWxPayBean.class);
        // Failure is decided by codeError here, unlike the "200" string comparison in response; on
        // failure a hint dialog shows the server message.
        if (codeError(wxPayBean.getCode())) {
            XUtils.hintDialog(this, wxPayBean.getMsg(), 2);
            return;
        }
        ResWxPayBean.ResultBean wxPay = wxPayBean.getResult();
        // The API object is created on the UI thread with the app id from the server, while the
        // PayReq is filled and sent from a new thread, tagged with extData "charge".
        IWXAPI api = WXAPIFactory.createWXAPI(this, wxPay.getAppid());
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                PayReq payReq = new PayReq();
                //参数信息
                payReq.appId = wxPay.getAppid();
                payReq.partnerId = wxPay.getPartnerid();
                payReq.prepayId = wxPay.getPrepayid();
                payReq.packageValue = wxPay.getPackageX();
                payReq.nonceStr = wxPay.getNoncestr();
                payReq.timeStamp = String.valueOf(wxPay.getTimestamp());
                payReq.sign = wxPay.getSign();
                payReq.extData = "charge";
                api.sendReq(payReq);
            }
        };
        new Thread(runnable).start();
    }

    private void aliPay(Object res) {
        final ResAliPayBean aliPayBean = gson(res, ResAliPayBean.class);
        // Here the code is compared as a number, and a failure shows a fixed toast rather than the
        // server message.
        if (aliPayBean.getCode() != 200) {
            toast("调起支付宝异常");
            return;
        }

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the payment flow ends, so it runs off the UI thread. Its
                // result map is posted to mHandler so the toast is shown on the main thread.
                PayTask alipay = new PayTask(AppOilCardActivity.this);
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

    @Override
    public void error(String error) {
        toast(error);
    }

    /**
     * Sticky, so an event posted before this screen registered is still delivered. The stored bean
     * is never cleared, so onResume reapplies it on every resume until a new event replaces it.
     */
    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        this.bean = bean;
    }

    @Override
    public void onAppItemClick(int position) {
        // Only the highlight and position change here; charge() reads position later. For example,
        // tapping the third item sets position to 2, clears every flag, marks item 2 and redraws
        // the grid.
        this.position = position;
        for (int i = 0; i < oilTypeList.size(); i++) {
            ResOilCardBean.ResultBean.ListBean listBean = oilTypeList.get(i);
            listBean.setSelect(false);
        }
        oilTypeList.get(position).setSelect(true);
        typeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRightButtonClick(View view) {
        postSticky(null, "oil");
        goTo(AppChargeRecordActivity.class);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    switch (resultStatus) {
                        case "9000":
                            toast("充值成功!");
                            break;
                        case "6001":
                            toast("取消支付!");
                            break;
                        default:
                            // Any other status toasts the PayResult's string form.
                            toast(payResult + "");
                            break;
                    }
                    break;
            }
        }
    };

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        switch (i) {
            case DialogInterface.BUTTON_POSITIVE:
                dialogInterface.dismiss();
                // The "un-close" event is sticky, so the VIP screen can still receive it after it
                // starts and registers.
                postSticky(null, "un-close");
                goTo(AppVipActivity.class);
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                dialogInterface.dismiss();
                break;
        }
    }
}
