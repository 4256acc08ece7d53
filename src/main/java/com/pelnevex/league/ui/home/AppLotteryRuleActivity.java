/*
 * Shows the lottery rules page with its own red toolbar, a fixed title and a back button that
 * closes the screen. The status bar is set to light text over the red bar.
 */
package com.pelnevex.league.ui.home;

import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.gyf.barlibrary.ImmersionBar;
import com.pelnevex.league.R;

@Bind(layoutId = R.layout.app_lottery_rule_activity)
public class AppLotteryRuleActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.sToolbar)
    Toolbar sToolbar;
    @BindView(R.id.sTitle)
    TextView sTitle;
    @BindView(R.id.sBack)
    FrameLayout sBack;

    @Override
    public void onClick(View v) {
        // Only the back container is registered in initListener, so it is the only view this
        // handler acts on.
        if (v.getId() == R.id.sBack){
            onBackPressed();
        }
    }

    @Override
    protected void initView() {
        hideTitleBar();
        supportToolBar(sToolbar);
        sTitle.setText("抽奖规则");
        sToolbar.setBackgroundColor(Color.parseColor("#ffff0000"));
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        sBack.setOnClickListener(this);
    }
}
