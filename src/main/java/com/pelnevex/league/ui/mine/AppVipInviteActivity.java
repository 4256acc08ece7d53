/*
 * Shows an invite-to-upgrade screen whose status image depends on the tag of a sticky EventBean.
 * info() keeps the event in bean, and initData switches on its tag, so an event has to be stored
 * before initData runs.
 */
package com.pelnevex.league.ui.mine;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Bind;
import com.pelnevex.league.R;

import org.greenrobot.eventbus.Subscribe;

@Bind(layoutId = R.layout.app_vip_invite_activity)
public class AppVipInviteActivity extends BaseActivity {
    @BindView(R.id.sVipStatus)
    ImageView sVipStatus;
    @BindView(R.id.sVipPrivilege)
    TextView sVipPrivilege;

    @Override
    protected void initView() {
        setTitleText("邀请用户升级");
        setToolBarColor(Color.parseColor("#FBC003"));
        setTitleTextColor(Color.WHITE);
        initEventBus(this);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        // Tags "0" to "3" each pick their own image, and only "3" also makes sVipPrivilege fully
        // opaque. Any other tag keeps the layout's defaults.
        switch (bean.getTag()) {
            case "0":
                sVipStatus.setBackgroundResource(R.drawable.icon_invite_0);
                break;

            case "1":
                sVipStatus.setBackgroundResource(R.drawable.icon_invite_1);
                break;

            case "2":
                sVipStatus.setBackgroundResource(R.drawable.icon_invite_2);
                break;

            case "3":
                sVipStatus.setBackgroundResource(R.drawable.icon_invite_3);
                sVipPrivilege.setAlpha(1.0f);
                break;
        }
    }

    @Subscribe(sticky = true)
    public void info(EventBean eventBean) {
        this.bean = eventBean;
    }
}
