/*
 * Privacy policy screen: initView sets the title, initData puts the policy text into the bound
 * text view, and no listeners are set.
 */
package com.pelnevex.league.ui.system;

import android.widget.TextView;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.pelnevex.league.R;

/**
 * 隐私政策: shows the app's privacy policy text.
 */
@Bind(layoutId = R.layout.app_privacy_activity)
public class AppPrivacyActivity extends BaseActivity {

    @BindView(R.id.tvs)
    TextView tv;

    @Override
    protected void initView() {
        setTitleText("隐私政策");
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        // screens_privacy_policy is a format string, and the app name fills its placeholder.
        tv.setText(getString(R.string.screens_privacy_policy, getString(R.string.app_name)));
    }
}
