/*
 * Runs a prize wheel. Pressing the draw button asks the server for a prize, and the prize name is
 * turned into a wheel slot. The wheel spins for four seconds and stops on that slot, and
 * onLotteryStop then shows the won prize in a dialog. lotteryBean and lotteryType carry the latest
 * result from response to the delayed stop and on to onLotteryStop, while the back and rule views
 * navigate away.
 */
package com.pelnevex.league.ui.home;

import android.content.DialogInterface;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.utils.XUtils;
import com.bridador.base.widget.SystemDialog;
import com.pelnevex.league.R;
import com.pelnevex.league.bean.ResLotteryBean;
import com.pelnevex.league.view.LotteryView;

@Bind(layoutId = R.layout.app_lottery_activity)
public class AppLotteryActivity extends BaseActivity implements View.OnClickListener, LotteryView.OnLotteryStopListener, RxJavaCallBack {


    @BindView(R.id.sLottery)
    Button sLottery;
    @BindView(R.id.sToolbar)
    Toolbar sToolbar;
    @BindView(R.id.sLotteryView)
    LotteryView sLotteryView;
    @BindView(R.id.back)
    FrameLayout back;
    @BindView(R.id.sRule)
    TextView sRule;


    /**
     * The latest draw result, read again by onLotteryStop after the wheel halts. It is only set
     * once a reply passes the daily-limit check.
     */
    private ResLotteryBean lotteryBean;
    /**
     * The wheel slot to stop on. It starts at 4, the slot the no-prize result also maps to.
     */
    private int lotteryType = 4;

    @Override
    protected void initView() {
        hideTitleBar();
        supportToolBar(sToolbar);
    }

    @Override
    protected void initListener() {
        back.setOnClickListener(this);
        sRule.setOnClickListener(this);
        sLottery.setOnClickListener(this);
        sLotteryView.setOnLotteryStopListener(this);
    }

    @Override
    protected void initData() {
        // Results come back to response, which acts only on replies tagged "lottery".
        sHttpManager.getLotteryList(this, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.sRule:
                goTo(AppLotteryRuleActivity.class);
                break;
            case R.id.sLottery:
                // Each press sends a draw request. The button is disabled only once a reply
                // arrives and the wheel starts, not when it is pressed.
                sHttpManager.lottery(this,TOKEN,this);
                break;
            default:
                break;
        }
    }

    @Override
    public void response(Object data, String tag) {
        if (tag.equals("lottery")) {
            // The daily-limit message is matched against the raw reply text before any parsing; it
            // disables the draw button and shows a hint without spinning the wheel.
            if (data.toString().contains("今日抽奖次数已达上限，明天再来吧")){
                lotteryType = 4;
                sLottery.setEnabled(false);
                XUtils.hintDialog(this,"今日抽奖已上限",2);
                return;
            }
            lotteryBean = gson(data, ResLotteryBean.class);
            if (!lotteryBean.getCode().equals("200"))
            {
                lotteryType = 4;
                return;
            }

            // Prize names are mapped to an index from 0 to 7, which the next switch turns into a
            // wheel slot. An unknown name leaves prizeIndex at -1, so lotteryType keeps its earlier
            // value.
            int prizeIndex = -1;
            switch (lotteryBean.getResult().getName()) {
                case "5积分":
                    prizeIndex = 0;
                    break;
                case "10积分":
                    prizeIndex = 1;
                    break;
                case "15积分":
                    prizeIndex = 2;
                    break;
                case "20积分":
                    prizeIndex = 3;
                    break;
                case "50积分":
                    prizeIndex = 4;
                    break;
                case "70积分":
                    prizeIndex = 5;
                    break;
                case "100积分":
                    prizeIndex = 6;
                    break;
                case "谢谢参与":
                    prizeIndex = 7;
                    break;
                default:
                    break;
            }

            // 奖品对应转盘上的停止位置
            switch (prizeIndex) {
                case 0:
                    lotteryType = 7;
                    break;
                case 1:
                    lotteryType = 0;
                    break;
                case 2:
                    lotteryType = 3;
                    break;
                case 3:
                    lotteryType = 6;
                    break;
                case 4:
                    lotteryType = 2;
                    break;
                case 5:
                    lotteryType = 1;
                    break;
                case 6:
                    lotteryType = 5;
                    break;
                case 7:
                    lotteryType = 4;
                    break;
                default:
                    break;
            }
            // For example, a "10积分" prize gives prizeIndex 1, so lotteryType becomes 0 and the
            // wheel is stopped on slot 0.
            sLotteryView.startGame();
            sLottery.setEnabled(false);
            // After four seconds the wheel is told to stop on lotteryType and the button is
            // enabled again. The result dialog follows later through onLotteryStop.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    sLotteryView.tryToStop(lotteryType);
                    sLottery.setEnabled(true);
                }
            }, 4000);
        }
    }

    @Override
    public void error(String msg) {
        toast(msg);
    }

    @Override
    public void onLotteryStop() {
        String msg = "";
        // The no-prize name is shown on its own; any other prize name is prefixed with a
        // congratulation.
        if (!lotteryBean.getResult().getName().equals("谢谢参与")) {
            msg = "恭喜您获得" + lotteryBean.getResult().getName();
        } else {
            msg = "谢谢参与";
        }
        new SystemDialog.Builder(this).setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }
}
