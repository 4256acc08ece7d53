/*
 * Redeems a card number and password, and shows the user's voucher count. Task ids tell the
 * replies apart in httpResponse. Task 2 is the user-info request from getNet, whose voucher value
 * fills juanNum. Task 1 is the recharge sent by the confirm button. A recharge with code 200 calls
 * getNet again so the shown count follows the new balance, and any other code only shows the
 * reply's message.
 */
package com.pelnevex.league.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pelnevex.league.R;
import com.pelnevex.league.base.BaseActivity;
import com.pelnevex.league.base.BaseParameter;
import com.pelnevex.league.bean.BaseBean;
import com.pelnevex.league.bean.UserMessageBean;
import com.pelnevex.league.https.HttpRxListener;
import com.pelnevex.league.https.RtRxOkHttp;
import com.pelnevex.league.utils.SPUtils;
import com.pelnevex.league.utils.StatusbarUtil;
import com.pelnevex.league.utils.ToastUtils;
import com.pelnevex.league.utils.Utility;

import rx.Observable;

public class AppPhoneChargeActivity extends BaseActivity implements HttpRxListener {
    @BindView(R.id.edt_card)
    EditText edtCard;
    @BindView(R.id.edt_pwd)
    EditText edtPwd;
    @BindView(R.id.btnSure)
    TextView btnSure;
    @BindView(R.id.juanNum)
    TextView juanNum;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivBack)
    ImageView iv_back;

    @Override
    public void initView() {
        // Sets the layout directly here instead of through a class annotation.
        setContentView(R.layout.activity_mjfentx);

    }

    private void getNet() {
        BaseParameter map = BaseParameter.getHashMap();
        Observable<UserMessageBean> observable = RtRxOkHttp.getApiService().getUserInfoNet(map);
        map.put("token", SPUtils.getToken());
        // Task id 2 routes the reply to the voucher branch of httpResponse.
        RtRxOkHttp.getInstance().createRtRx(context, observable, this, 2);
    }

    @Override
    public void initData() {
        StatusbarUtil.setBgColorLight(this, 0, false);
        iv_back.setImageResource(R.mipmap.noob);
        // Makes the top bar's background fully transparent; mutate keeps this alpha change from
        // reaching other views that share the drawable.
        findViewById(R.id.top).getBackground().mutate().setAlpha(0);
        // Registers on the same ivBack view as iv_back below, whose listener replaces this one;
        // both just finish the screen.
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppPhoneChargeActivity.this.finish();
            }
        });
        tvTitle.setText("充值");
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AppPhoneChargeActivity.this.finish();
            }
        });
        // The voucher count is fetched once on opening and again after each successful recharge.
        getNet();
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The card number is checked before the password, so with both fields empty only
                // the card check's message applies.
                if (!Utility.getContent(edtCard, "卡号不能为空")) {
                    return;
                }
                if (!Utility.getContent(edtPwd, "密码不能为空")) {
                    return;
                }
                BaseParameter map = BaseParameter.getHashMap();
                Observable<BaseBean> observable = RtRxOkHttp.getApiService().recharge(map);
                map.put("token", SPUtils.getToken());
                map.put("card_number", Utility.getContent(edtCard));
                map.put("card_password", Utility.getContent(edtPwd));
                // Task id 1 marks this as the recharge reply.
                RtRxOkHttp.getInstance().createRtRx(context, observable, AppPhoneChargeActivity.this, 1);
            }
        });
    }

    @Override
    public void addActivity() {

    }

    @Override
    public void httpResponse(Object t, boolean isSuccess, int task) {
        // Replies with isSuccess false are ignored here, with no message.
        if (isSuccess) {
            switch (task) {
                case 1:
                    BaseBean res = (BaseBean) t;
                    // The recharge reply's code is read as an int through getCode2 and its text
                    // through getMsg2.
                    if (res.getCode2() == 200) {
                        getNet();
                        ToastUtils.toast(context, res.getMsg2());
                    } else {
                        ToastUtils.toast(context, res.getMsg2());
                    }
                    break;
                case 2:
                    UserMessageBean userMessageBean = (UserMessageBean) t;
                    // Code 200 shows the voucher value; any other code keeps the old count and
                    // toasts msg.
                    if (userMessageBean.getCode() == 200) {
                        juanNum.setText(userMessageBean.getResult().getVoucher());
                    } else {
                        ToastUtils.toast(context, userMessageBean.getMsg());
                    }
                    break;
                default:
                    break;

            }

        }
    }
}
