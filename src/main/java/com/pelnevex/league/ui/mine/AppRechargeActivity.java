/*
 * Lets the user redeem a card number and password for VIP status. The two click listeners lead to
 * onBackPressed or recharge; recharge checks both fields and sends one request tagged "recharge".
 * The shared sHttpManager answers through response with that same tag, or through error. On
 * success a dialog shows, and 1.5 seconds later it is dismissed, a "close" event is posted and the
 * screen is left.
 */
package com.pelnevex.league.ui.mine;

import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.utils.XUtils;
import com.bridador.base.widget.SystemDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.pelnevex.league.R;
import com.pelnevex.league.bean.ResRechargeBean;

/**
 * 充值
 */
@Bind(layoutId = R.layout.app_vip_update_activity)
public class AppRechargeActivity extends BaseActivity implements View.OnClickListener, RxJavaCallBack {

    @BindView(R.id.sToolbar)
    Toolbar sToolbar;
    @BindView(R.id.sBack)
    FrameLayout sBack;
    @BindView(R.id.sTitle)
    TextView sTitle;
    @BindView(R.id.sCardNum)
    EditText sCardNum;
    @BindView(R.id.sCardPwd)
    EditText sCardPwd;
    @BindView(R.id.sRecharge)
    TextView sRecharge;

    @Override
    protected void initView() {
        hideTitleBar();
        supportToolBar(sToolbar);
        // The title reads "Upgrade VIP"; the red toolbar goes with the light status-bar text set
        // on the next lines.
        sTitle.setText("升级VIP");
        sToolbar.setBackgroundColor(Color.RED);
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    @Override
    protected void initData() {
        
    }

    @Override
    protected void initListener() {
        sBack.setOnClickListener(this);
        sRecharge.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sBack:
                onBackPressed();
                break;
            case R.id.sRecharge:
                recharge();
                break;
        }
    }

    private void recharge() {
        // Each empty field stops the send with a hint dialog. The card number is checked first, so
        // at most one hint shows per tap.
        if (isEmpty(getText(sCardNum))) {
            XUtils.hintDialog(this, "请输入卡号", 2);
            return;
        }
        if (isEmpty(getText(sCardPwd))) {
            XUtils.hintDialog(this, "请输入密码", 2);
            return;
        }
        // The last argument is this activity as RxJavaCallBack, so the reply comes back to
        // response or error here.
        sHttpManager.recharge(this, TOKEN, getText(sCardNum), getText(sCardPwd), "recharge", this);
    }

    @Override
    public void  response(Object o, String tag) {
        switch (tag) {
            //充值
            case "recharge":
                ResRechargeBean rechargeBean = gson(o, ResRechargeBean.class);
                // Any code other than the string "200" counts as failure and keeps the user on
                // this screen.
                if (!rechargeBean.getCode().equals("200")) {
                    XUtils.hintDialog(this, "充值失败, 请联系管理员", 2);
                    return;
                }
                final SystemDialog dialog = new SystemDialog.Builder(this).setMessage("恭喜您成为钜省联盟VIP会员!").create();
                dialog.show();
                // The 1500 ms delay keeps the success message on screen long enough to read before
                // the activity closes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        // Posts a sticky event tagged "close" with no payload; because it is
                        // sticky, a subscriber that registers later can still receive it.
                        postSticky(null, "close");
                        onBackPressed();
                    }
                }, 1500);
                break;
        }
    }

    /**
     * Request failures only show a toast, and the screen stays open for another try.
     */
    @Override
    public void error(String errorMsg) {
        toast(errorMsg);
    }
}
