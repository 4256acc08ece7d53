/*
 * Logs a user in with a phone number and a verification code. getVerify checks the phone, and
 * login checks the phone and the code, before each calls sHttpManager. Replies come to response by
 * API key: "verify" starts the resend countdown, and "login-fast" stores the session and leaves
 * the screen. A sticky EventBean stored by info decides, after login, whether to return to the
 * caller or to open the main screen.
 */
package com.pelnevex.league.ui.system;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.utils.AppUtils;
import com.bridador.base.utils.TimeCount;
import com.bridador.base.utils.XUtils;
import com.pelnevex.league.R;
import com.pelnevex.league.bean.ResLoginBean;
import com.pelnevex.league.ui.web.AppSystemWebActivity;
import com.pelnevex.league.utils.SPUtils;

import org.greenrobot.eventbus.Subscribe;

@Bind(layoutId = R.layout.app_login_activity)
public class AppLoginActivity extends BaseActivity implements View.OnClickListener, RxJavaCallBack {
    @BindView(R.id.sMobile)
    EditText sMobile;
    @BindView(R.id.sVerify)
    EditText sVerify;
    @BindView(R.id.sLogin)
    Button sLogin;
    @BindView(R.id.mSendVerify)
    Button mSendVerify;
    @BindView(R.id.sFinish)
    ImageView sFinish;
    @BindView(R.id.sVerifyLayout)
    LinearLayout sVerifyLayout;
    @BindView(R.id.sPrivacy)
    TextView sPrivacy;
    @BindView(R.id.sPrivacy1)
    TextView sPrivacy1;

    private TimeCount time;


    @Override
    protected void initView() {
        hideTitleBar();
        // Countdown of 60000 ms in 1000 ms ticks, tied to the send button; it starts only after a
        // successful "verify" response.
        time = new TimeCount(60000, 1000, mSendVerify);
        // Registering delivers the sticky EventBean to info, which stores it in bean for
        // loginSuccess to read.
        initEventBus(this);
    }

    @Override
    protected void initListener() {
        sFinish.setOnClickListener(this);
        mSendVerify.setOnClickListener(this);
        sLogin.setOnClickListener(this);
        sPrivacy.setOnClickListener(this);
        sPrivacy1.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sFinish:
                finish();
                break;
            case R.id.sLogin:
                login();
                break;
            case R.id.mSendVerify:
                getVerify();
                break;
            case R.id.sPrivacy:
                goTo(AppPrivacyActivity.class);
                break;
            case R.id.sPrivacy1:
                // Posts the agreement page address and its title for AppSystemWebActivity to load.
                postSticky(null, "http://app.example/agreement.html","用户服务协议");
                goTo(AppSystemWebActivity.class);
                break;
        }
    }

    private void login() {
        // Checks run in order and stop at the first failure with a hint dialog: empty phone, a
        // phone that AppUtils.isMobile rejects, then an empty code.
        String phone = getText(sMobile);
        if (isEmpty(phone)) {
            XUtils.hintDialog(this, "手机号不能为空", 2);
            return;
        }
        if (!AppUtils.isMobile(phone)) {
            XUtils.hintDialog(this, "手机号不合法", 2);
            return;
        }
        String verify = getText(sVerify);
        if (isEmpty(verify)) {
            XUtils.hintDialog(this, "验证码不能为空", 2);
            return;
        }
        // The reply comes back to response tagged "login-fast".
        sHttpManager.loginByFast(this, phone, verify, s.getString("clientid"),this);
    }

    private void getVerify() {
        String phone = getText(sMobile);
        if (isEmpty(phone)) {
            XUtils.hintDialog(this, "请输入手机号", 2);
            return;
        }
        if (!AppUtils.isMobile(phone)) {
            XUtils.hintDialog(this, "手机号不合法", 2);
            return;
        }
        // Only the phone is checked here, since no code is needed to ask for one.
        sHttpManager.verify(this, phone, "1", this);
    }

    @Override
    public void response(Object response, String apiKEY) {
        switch (apiKEY) {
            case "verify":
                XUtils.hintDialog(this, "发送成功", 1);
                // The countdown starts only after the server accepts the request, not when the
                // button is clicked.
                time.start();
                break;
            case "login-fast":
                ResLoginBean loginBean = gson(response, ResLoginBean.class);
                // The code is compared as a string; any other value shows the server message and
                // keeps the screen open.
                if (loginBean.getCode().equals("200")) {
                    loginSuccess(loginBean);
                } else {
                    toast(loginBean.getMsg());
                }
                break;
        }
    }

    @Override
    public void error(String error) {
        toast(error);
    }

    private void loginSuccess(ResLoginBean response) {
        ResLoginBean.ResultBean result = response.getResult();
        // Level must be a numeric string. Otherwise Integer.parseInt throws NumberFormatException
        // after IS_LOGIN and TOKEN have already been stored.
        s.putBoolean("IS_LOGIN", true);
        s.putString("TOKEN", result.getToken());
        s.putString("USER_ID", String.valueOf(result.getId()));
        s.putInt("USER_LEVEL", Integer.parseInt(result.getLevel()));
        saveUserInfo(result.getToken(),result.getPhone());
        XUtils.hintDialog(this, "登录成功", 1);
        // Waits 1600 ms so the success dialog is visible before the screen closes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (bean != null) {
                    // AppListActivity posts "un_new_main" before opening this screen, so a login
                    // started there goes back to it with the bottom slide animation. Any other
                    // start opens AppMainActivity.
                    if (!isEmpty(bean.getFlag()) && bean.getFlag().equals("un_new_main")) {
                        finish();
                        overridePendingTransition(R.anim.from_bottom_common, R.anim.from_bottom_out);
                        return;
                    }
                }
                goTo(AppMainActivity.class);
                finish();
            }
        }, 1600);
    }

    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        this.bean = bean;
    }

    /**
     * Token and phone are also written through SPUtils, in addition to the values stored above.
     */
    public void saveUserInfo(String token, String phone) {
        SPUtils.saveToken(token);
        SPUtils.savePhone(phone);
    }
}
