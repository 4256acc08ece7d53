/*
 * Binds a payout account. The user enters a phone number, an SMS code, a name and an account, and
 * the screen posts them to the bind endpoint. Requesting a code first checks the phone format,
 * then calls the SMS endpoint, and on success starts a 60-second countdown on the code button.
 * Both requests go through RtRxOkHttp with request ids 1 and 2, which httpResponse uses to tell
 * the replies apart. A sticky event flagged "ali_info" pre-fills the account and name, and a
 * successful bind posts a sticky "ali_fresh" event before the screen closes.
 */
package com.pelnevex.league.ui.system;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.utils.TimeCount;
import com.bridador.base.utils.XUtils;
import com.pelnevex.league.R;
import com.pelnevex.league.base.BaseParameter;
import com.pelnevex.league.bean.AlipayBean;
import com.pelnevex.league.bean.BaseBean;
import com.pelnevex.league.https.HttpRxListener;
import com.pelnevex.league.https.RtRxOkHttp;
import com.pelnevex.league.utils.SPUtils;
import com.pelnevex.league.utils.StringUtils;

import org.greenrobot.eventbus.Subscribe;

import rx.Observable;

/**
 * 绑定收款账户
 */
@Bind(layoutId = R.layout.activity_bind_pay)
public class AppBindPayActivity extends BaseActivity implements HttpRxListener {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvCode)
    Button tvCode;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etZhang)
    EditText etZhang;
    private TimeCount timeCount;
    /**
     * Sent as the SMS type with every code request.
     */
    private String type = "6";//验证码类型

    @Override
    public void initView() {
        hideTitleBar();
        // Runs 60000 ms in 1000 ms steps, giving 60 ticks shown on tvCode.
        timeCount = new TimeCount(60000, 1000, tvCode);
        initEventBus(this);
    }

    @Override
    public void initData() {
        tvTitle.setText("收款账户");
        // The account and the name are filled independently. A flagged event with an object but no
        // tag fills only the account, and one with a tag but no object fills only the name.
        if (bean != null && bean.getObject() != null && !isEmpty(bean.getFlag()) && bean.getFlag().equals("ali_info")) {
            etZhang.setText(String.valueOf(bean.getObject()));
        }
        if (bean != null && !isEmpty(bean.getTag()) && !isEmpty(bean.getFlag()) && bean.getFlag().equals("ali_info")) {
            etName.setText(bean.getTag());
        }
    }

    @Override
    protected void initListener() {
    }

    @OnClick({R.id.ivBack, R.id.tvConfirm, R.id.tvCode, R.id.tv_zc, R.id.resign_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvCode:
                sendCode();
                break;
            case R.id.tvConfirm:
                if (isConfirm()) {
                    getConfirm();
                }
                break;
            default:
                break;
        }
    }

    /*****
     * 校验输入信息
     */
    private boolean isConfirm() {
        // Only checks that all four fields are non-empty; the phone format is checked only when a
        // code is requested.
        if (!TextUtils.isEmpty(StringUtils.getText(etPhone)) && !TextUtils.isEmpty(StringUtils.getText(etCode)) && !TextUtils.isEmpty(StringUtils.getText(etName)) && !TextUtils.isEmpty(StringUtils.getText(etZhang))) {
            return true;
        } else {
            toast("请完善信息");
            return false;
        }
    }

    /**
     * 获取绑定接口
     */
    private void getConfirm() {
        showProgressDialog("正在绑定..", 0);
        BaseParameter baseParameter = BaseParameter.getHashMap();
        // The map is handed to the service call before it is filled, and the entries below go into
        // that same object.
        Observable<AlipayBean> observable = RtRxOkHttp.getApiService().getalipay(baseParameter);
        baseParameter.put("token", SPUtils.getToken());
        baseParameter.put("name", StringUtils.getText(etName));
        baseParameter.put("ali_account", StringUtils.getText(etZhang));
        baseParameter.put("tel", StringUtils.getText(etPhone));
        baseParameter.put("captcha", StringUtils.getText(etCode));
        // Request id 1 routes the reply to the bind branch of httpResponse.
        RtRxOkHttp.getInstance().createRtRx(AppBindPayActivity.this, observable, AppBindPayActivity.this, 1);
    }

    /*****
     * 发送验证码
     */
    private void sendCode() {
        if (!StringUtils.isMobile(StringUtils.getText(etPhone))) {
            toast("手机号格式输入错误");
            return;
        }
        getCodeNet();
    }

    /**
     * 获取验证码接口
     */
    private void getCodeNet() {
        showProgressDialog("发送中..", 0);
        BaseParameter baseParameter = BaseParameter.getHashMap();
        Observable<BaseBean> observable = RtRxOkHttp.getApiService().getSendSMSNet(baseParameter);
        baseParameter.put("phone", StringUtils.getText(etPhone));
        baseParameter.put("type", type);
        // Request id 2 routes the reply to the SMS branch of httpResponse.
        RtRxOkHttp.getInstance().createRtRx(AppBindPayActivity.this, observable, AppBindPayActivity.this, 2);
    }

    @Override
    public void httpResponse(Object response, boolean isSuccess, int what) {
        // The dialog is hidden before any branch runs, so replies and failures alike end the
        // progress dialog.
        hideProgressDialog();
        if (isSuccess) {
            switch (what) {
                case 2://获取验证码接口
                    BaseBean smsBean = (BaseBean) (response);
                    // This reply is read through getCode2 and getMsg2. A non-200 code shows the
                    // message, and the countdown is not started.
                    if (smsBean.getCode2() != 200) {
                        toast(smsBean.getMsg2());
                        return;
                    }
                    XUtils.hintDialog(AppBindPayActivity.this, "发送成功", 1);
                    // The countdown starts only after a confirmed send.
                    timeCount.start();
                    break;
                case 1:
                    AlipayBean bean = (AlipayBean) (response);
                    if (bean.getCode() != 200) {
                        toast(bean.getMsg());
                        return;
                    }
                    // The sticky "ali_fresh" event lets a listening screen know the account
                    // changed.
                    postSticky(null, "ali_fresh");
                    XUtils.hintDialogExit(AppBindPayActivity.this, "绑定成功", 1);
                    break;
            }
        } else {
            // Every unsuccessful call gets the same fixed message, whatever the cause.
            toast("网络不稳定,请稍后重试");
        }
    }

    /*接收事件**/
    @Subscribe(sticky = true)
    public void info(EventBean object) {
        // Keeps the latest sticky event in the inherited bean field that initData reads.
        bean = object;
    }

}
