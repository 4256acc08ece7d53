/*
 * Shows the scenic record returned for the current token: avatar, nickname, name, sex, masked ID
 * number and end date. initData sends sHttpManager.scenicInfo with this activity as the callback.
 * The reply comes back to response under tag "scenic_info", which parses it with gson into
 * ResScenicInfoBean and fills the views; other tags are ignored. Failures reach error and only
 * show a toast, and the back frame wired in initListener leaves through onBackPressed.
 */
package com.pelnevex.league.ui.home;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.gyf.barlibrary.ImmersionBar;
import com.pelnevex.league.R;
import com.pelnevex.league.bean.ResScenicInfoBean;
import com.pelnevex.league.view.CircleImageView;

/**
 * <p>
 * Note:景区信息
 **/

@Bind(layoutId = R.layout.app_scenic_info_activity)
public class AppScenicInfoActivity extends BaseActivity implements RxJavaCallBack, View.OnClickListener {

    @BindView(R.id.mLeftBack)
    FrameLayout mLeftBack;

    @BindView(R.id.sToolbar)
    Toolbar sToolbar;
    @BindView(R.id.mAvatar)
    CircleImageView mAvatar;
    @BindView(R.id.mNickName)
    TextView mNickName;
    @BindView(R.id.mName)
    TextView mName;
    @BindView(R.id.mSex)
    TextView mSex;
    @BindView(R.id.mIdentityId)
    TextView mIdentityId;
    @BindView(R.id.mEndDate)
    TextView mEndDate;

    @Override
    public void initView() {
        // Drops the base title bar in favour of the layout's own toolbar, and sets light status
        // bar text.
        hideTitleBar();
        hideTitleBarLine();
        supportToolBar(sToolbar);
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected void initListener() {
        mLeftBack.setOnClickListener(this);
    }

    @Override
    public void initData() {
        sHttpManager.scenicInfo(this, TOKEN, this);
    }

    @Override
    public void response(Object data, String tag) {
        switch (tag) {
            case "scenic_info":
                ResScenicInfoBean scenicInfoBean = gson(data, ResScenicInfoBean.class);
                // The code is compared as a string; any value other than "200" shows the message
                // and leaves the views as they were.
                if (!scenicInfoBean.getCode().equals("200")) {
                    toast(scenicInfoBean.getMsg());
                    return;
                }

                ResScenicInfoBean.ResultBean result = scenicInfoBean.getResult();

                glide(result.getAvatar(), mAvatar);
                mNickName.setText(result.getNick_name());
                mName.setText(result.getRename());
                mSex.setText(result.getSexs());

                /**
                 * 创建字符串，把身份证号码中间几位用星号填充
                 **/
                String idNum = result.getIdnum();
                // Keeps the first and last four characters and stars each one between, so an
                // 18- or 15-character number keeps its length.
                String id = idNum.replaceAll("(?<=.{4}).(?=.{4})", "*");
                // Text of eight characters or fewer has no character with four on each side, so it
                // is shown unmasked; ten characters show as four, two stars, four.
                mIdentityId.setText(id);

                mEndDate.setText(result.getTravelendtime());
                break;
        }
    }

    @Override
    public void error(String error) {
        toast(error);
    }

    @Override
    public void onClick(View v) {
        // Only the back frame has this listener; other ids do nothing.
        int id = v.getId();
        if (id == R.id.mLeftBack) {
            onBackPressed();
        }
    }
}
