/*
 * Activates VIP membership from a card number and password. A tap on sActivate runs recharge,
 * which checks both fields and sends them with TOKEN under tag "activate". On a "200" reply it
 * shows a congratulation dialog, then 1.5 seconds later closes it, posts a sticky "close" event
 * and leaves the screen; any other code shows the server's message in a dialog.
 */
package com.pelnevex.league.ui.mine;

import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.utils.XUtils;
import com.bridador.base.widget.SystemDialog;
import com.pelnevex.league.R;
import com.pelnevex.league.bean.ResRechargeBean;

/**
 * VIP卡号激活
 */
@Bind(layoutId = R.layout.app_activate_vip_layout)
public class AppActivateActivity extends BaseActivity implements View.OnClickListener, RxJavaCallBack {

    @BindView(R.id.sCardNum)
    EditText sCardNum;
    @BindView(R.id.sCardPwd)
    EditText sCardPwd;
    @BindView(R.id.sActivate)
    TextView sActivate;

    @Override
    protected void initView() {
        setTitleText("VIP卡号激活");
    }

    @Override
    protected void initListener() {
        sActivate.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sActivate:
                recharge();
                break;
        }
    }

    private void recharge() {
        // The number is checked before the password, so with both empty only the number prompt
        // shows.
        if (isEmpty(getText(sCardNum))) {
            XUtils.hintDialog(this, "请输入卡号", 2);
            return;
        }
        if (isEmpty(getText(sCardPwd))) {
            XUtils.hintDialog(this, "请输入密码", 2);
            return;
        }
        sHttpManager.recharge(this, TOKEN, getText(sCardNum), getText(sCardPwd), "activate", this);
    }

    @Override
    public void response(Object o, String tag) {
        switch (tag) {
            case "activate":
                ResRechargeBean bean = gson(o, ResRechargeBean.class);
                // Any code but "200" keeps the user on this screen with the entered values, so the
                // card can be tried again.
                if (!bean.getCode().equals("200")) {
                    XUtils.hintDialog(this, bean.getMsg(), 2);
                    return;
                }
                s.putInt("USER_LEVEL", 2);
                SystemDialog dialog = new SystemDialog.Builder(this).setMessage("恭喜您成为示例平台VIP会员!").create();
                dialog.show();
                // Handler() binds to the looper of the thread running response, so the delayed
                // step runs on that thread.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is dismissed before onBackPressed so it is not left attached
                        // to a window that is going away.
                        dialog.dismiss();
                        postSticky(null, "close");
                        onBackPressed();
                    }
                }, 1500L);
                break;
        }
    }

    @Override
    public void error(String msg) {
        // Request failures only toast; the entered values stay for another try.
        toast(msg);
    }

}
