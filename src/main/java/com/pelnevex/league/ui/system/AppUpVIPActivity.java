package com.pelnevex.league.ui.system;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Bind;
import com.pelnevex.league.R;
import com.pelnevex.league.ui.mine.AppRechargeActivity;
import com.pelnevex.league.ui.mine.AppVipRechargeActivity;

import org.greenrobot.eventbus.Subscribe;

/**
 * 升级VIP (the VIP page's "立即开通"): offers the two ways to become VIP, paying online
 * (AppVipRechargeActivity) or upgrading with a card (AppRechargeActivity). A "close" event posted
 * after a successful payment closes it together with the VIP page.
 */
@Bind(layoutId = R.layout.app_up_vip_activity)
public class AppUpVIPActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.sPayUpgrade)
    LinearLayout sPayUpgrade;
    @BindView(R.id.sCardUpgrade)
    LinearLayout sCardUpgrade;

    @Override
    protected void initView() {
        setTitleText("升级VIP");
        // Without this registration the "close" event never reaches info and the screen stays
        // open.
        initEventBus(this);
    }

    @Override
    protected void initListener() {
        sPayUpgrade.setOnClickListener(this);
        sCardUpgrade.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        // Only the two upgrade rows have this listener; any other id does nothing.
        switch (v.getId()) {
            case R.id.sPayUpgrade:
                goTo(AppVipRechargeActivity.class);
                break;
            case R.id.sCardUpgrade:
                goTo(AppRechargeActivity.class);
                break;
        }
    }

    /**
     * Not sticky: only a "close" posted while this screen is open closes it, never an old one.
     */
    @Subscribe
    public void info(EventBean eventBean) {
        if (eventBean != null && "close".equals(eventBean.getTag())) {
            finish();
        }
    }
}
