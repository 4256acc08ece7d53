/*
 * Withdrawal screen that loads the user's Alipay binding and balance, checks a typed amount and
 * sends a withdrawal request. initData fetches the account once; its reply arrives in response
 * under the "account" tag. Each onResume refetches user info as request type 1, which sets isBind
 * and shows the bound account. The sticky EventBean's tag picks the figure that is shown, checked
 * and sent: tag "1" uses balance and type "4", any other tag uses upmoney and type "13". onClick
 * disables the confirm button before sending request type 2, and a successful httpResponse enables
 * it again.
 */
package com.pelnevex.league.ui.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Api;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.pelnevex.league.R;
import com.pelnevex.league.base.BaseParameter;
import com.pelnevex.league.bean.HomeMsg;
import com.pelnevex.league.bean.ResAccountBean;
import com.pelnevex.league.bean.UserMessageBean;
import com.pelnevex.league.dialog.SelfDialog2;
import com.pelnevex.league.https.HttpRxListener;
import com.pelnevex.league.https.RtRxOkHttp;
import com.pelnevex.league.ui.system.AppBindPayActivity;
import com.pelnevex.league.utils.SPUtils;
import com.pelnevex.league.utils.StringUtils;
import com.pelnevex.league.utils.Utility;

import org.greenrobot.eventbus.Subscribe;

import rx.Observable;

@Bind(layoutId = R.layout.activity_my_ti_xian)
public class AppWithdrawActivity extends BaseActivity implements HttpRxListener, Api.OnRightButtonClickListener, RxJavaCallBack, View.OnClickListener {

    /**
     * Made visible when the user-info reply has an empty Alipay account, and hidden once one is
     * present.
     */
    @BindView(R.id.riht)
    TextView riht; //绑定按钮
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.ctop)
    LinearLayout ctop;
    @BindView(R.id.change2)
    LinearLayout change2;
    @BindView(R.id.tx_money)
    EditText txMoney;
    @BindView(R.id.my_balace)
    TextView myBalace;
    @BindView(R.id.all_tx)
    TextView allTx;
    @BindView(R.id.btnSure)
    TextView btnSure;
    @BindView(R.id.sHint)
    TextView sHint;

    /**
     * Set from every successful type 1 reply, whatever its code, so the account row's click reads
     * the latest one.
     */
    private UserMessageBean userInfoBean; //用户信息
    /**
     * Null until an "account" reply with code "200" arrives. onClick parses its balance or upmoney
     * as a double.
     */
    private ResAccountBean.ResultBean account; //余额
    /**
     * Becomes true only when a type 1 reply with code 200 carries a non-empty Alipay account.
     * Nothing in this class sets it back to false.
     */
    boolean isBind = false; //是否绑定了支付宝

    @Override
    public void initView() {
        setTitleText("提现");
        setRightText("提现记录");
        initEventBus(this);
    }

    @Override
    protected void initListener() {
        setOnRightButtonClickListener(this); //点击事件
        btnSure.setOnClickListener(this);
        ctop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // userInfoBean stays null until the user-info request (type 1) returns; a tap
                // before then opens the binding screen without the account.
                if(userInfoBean != null && !isEmpty(userInfoBean.getResult().getAli_account())){
                    // Passes the bound account and name under the "ali_info" tag before the
                    // binding screen opens.
                    postSticky(userInfoBean.getResult().getAli_account(),userInfoBean.getResult().getName(),"ali_info");
                }
                goTo(AppBindPayActivity.class);
            }
        });

    }

    @Override
    public void initData() {
        // The account is fetched here once and again from the success dialog's no button, not on
        // every resume.
        getAccount();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the binding screen refreshes isBind and the
        // shown account.
        getNet();
    }

    private void getAccount(){
        // The result comes back through response, not httpResponse.
        sHttpManager.getAccount(this, SPUtils.getToken(), this);
    }

    private void getNet() {
        BaseParameter object = BaseParameter.getHashMap();
        Observable<UserMessageBean> messageBeanObservable = RtRxOkHttp.getApiService().getUserInfoNet(object);
        object.put("token", SPUtils.getToken());
        // Request type 1 routes the reply to the case 1 branch of httpResponse.
        RtRxOkHttp.getInstance().createRtRx(AppWithdrawActivity.this, messageBeanObservable, this, 1);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void httpResponse(Object result, boolean success, int requestType) {
        if (success){
            switch (requestType){
                case 1:
                    userInfoBean = (UserMessageBean) result;
                    // This bean's code is compared as an int, while the other replies compare the
                    // string "200".
                    if (userInfoBean.getCode() == 200) {
                        if (TextUtils.isEmpty(userInfoBean.getResult().getAli_account())) {
                            riht.setVisibility(View.VISIBLE);
                        } else {
                            isBind = true;
                            riht.setVisibility(View.GONE);
                            name.setText(userInfoBean.getResult().getAli_account());
                        }
                    }
                    break;
                case 2:
                    final HomeMsg homeMsg = (HomeMsg) result;
                    // On success the no button reloads the balance, and the yes button dismisses
                    // the dialog and closes the screen. Any other code only shows the server
                    // message.
                    if (homeMsg.getCode().equals("200")) {
                        final SelfDialog2 selfDialog = new SelfDialog2(this, "1");
                        selfDialog.setNoOnclickListener(new SelfDialog2.onNoOnclickListener() {
                            @Override
                            public void onNoClick() {
                                getAccount();
                            }
                        });
                        selfDialog.setYesOnclickListener(new SelfDialog2.onYesOnclickListener() {
                            @Override
                            public void onYesClick() {
                                selfDialog.dismiss();
                                finish();
                            }
                        });
                        selfDialog.show();
                    } else {
                        toast(homeMsg.getMsg());
                    }
                    break;
            }
            // Reached after any successful reply, type 1 included, which also re-enables a button
            // disabled by onClick.
            btnSure.setEnabled(true);
            btnSure.setClickable(true);
        }

    }

    @Override
    public void onRightButtonClick(View view) {
        // The right-hand title button opens the withdrawal record list.
        goTo(AppWithdrawRecodeMxActivity.class);
    }

    @Subscribe(sticky = true)
    public void info(EventBean eventBean) {
        // bean is assigned only through this sticky event. response and onClick read bean.getTag()
        // and throw if no EventBean was posted before. Only the launch event is kept, so the
        // "ali_info" event the account row posts does not replace its tag.
        if (this.bean == null) {
            this.bean = eventBean;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void response(Object data, String tag) {
        if(tag.equals("account")){
            showLog(data.toString());
            ResAccountBean mBean = gson(data, ResAccountBean.class);
            if (mBean.getCode().equals("200")) {
                account = mBean.getResult();
                // Tag "1" shows balance, any other tag upmoney. onClick applies the same choice
                // when checking the amount.
                myBalace.setText(bean.getTag().equals("1")?account.getBalance()+"":account.getUpmoney()+"");
                if (!isEmpty(account.getText())){
                    // Adds the server's note after the current hint text, with a comma before it
                    // and a full-width full stop after it.
                    sHint.setText(sHint.getText()+", "+account.getText()+"。");
                }
            } else {
                toast(mBean.getMsg());
            }
        }

    }

    @Override
    public void error(String errorMsg) {
        toast(errorMsg);

    }

    @Override
    public void onClick(View view) {
        if(isBind){
            // Text such as "10.5" fails here and gets the "must be an integer" toast.
            if (StringUtils.isInteger(getText(txMoney))){
                int money = Integer.parseInt(getText(txMoney));
                boolean withinBalance ;
                if (bean.getTag().equals("1")) {
                    // account is null until the account response arrives, so an early tap is
                    // refused as an amount over the balance.
                    withinBalance = account != null && money <= Double.parseDouble(account.getBalance());
                }else {
                    withinBalance = account != null && money <= Double.parseDouble(account.getUpmoney());
                }
                // The request is built only when this check and withinBalance both pass. For
                // example, with balance "120.50", an input of 100 passes and 125 does not.
                if(Utility.getContent(txMoney, "请输入提现金额") && withinBalance) {
                    // For example, 25 is sent and 22 gets the "must be a multiple of 5" toast.
                    if (money%5==0){
                        // Blocks repeat taps so only one withdrawal is in flight until a reply
                        // comes back.
                        btnSure.setEnabled(false);
                        btnSure.setClickable(false);

                        BaseParameter object = BaseParameter.getHashMap();
                        Observable<HomeMsg> observable = RtRxOkHttp.getApiService().getWithdrawMoney(object);
                        object.put("token", SPUtils.getToken());
                        object.put("money", Utility.getContent(txMoney));
                        // Tag "1" sends type "4" and any other tag sends "13", matching the figure
                        // the amount was checked against.
                        object.put("type", bean.getTag().equals("1")?"4":"13");
                        // Request type 2 routes the reply to the dialog branch of httpResponse.
                        RtRxOkHttp.getInstance().createRtRx(this, observable, this, 2);
                    }else {
                        toast("提现金额需为5的整数倍");
                    }
                }
            }else {
                toast("提现金额需为整数");
            }

        }else {
            toast("请先绑定绑定支付宝");
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through AppWithdrawActivity_ViewBinding, which searches the
        // window's decor view.
        ButterKnife.bind(this);
    }
}
