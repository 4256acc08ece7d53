/*
 * Runs the "mine" tab: it shows either a login prompt or the user's profile, fills the account
 * amounts and builds a grid of menu entries that open other screens. Each onResume requests the
 * notice flag and, when a token is stored, user info and account data. Replies come back through
 * response(), which picks a setter by flag and then closes the refresh header. The last account
 * result is kept for the withdraw clicks, and pull-to-refresh simply runs onResume again.
 */
package com.pelnevex.league.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.bridador.base.AppConstant;
import com.bridador.base.base.BaseFragment;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.widget.CircleImageView;
import com.bridador.base.widget.XGridView;
import com.pelnevex.league.Constant;
import com.pelnevex.league.R;
import com.pelnevex.league.adapter.MineInfoAdapter;
import com.pelnevex.league.alipay.AliManage;
import com.pelnevex.league.bean.ResAccountBean;
import com.pelnevex.league.bean.ResHasNoticeBean;
import com.pelnevex.league.bean.ResUserInfoBean;
import com.pelnevex.league.ui.home.AppNoticeActivity;
import com.pelnevex.league.ui.home.AppPrivilegeActivity;
import com.pelnevex.league.ui.mine.AppBazaarActivity;
import com.pelnevex.league.ui.mine.AppInviteActivity;
import com.pelnevex.league.ui.mine.AppNotificationActivity;
import com.pelnevex.league.ui.mine.AppOrderActivity;
import com.pelnevex.league.ui.mine.AppScoreActivity;
import com.pelnevex.league.ui.mine.AppVipActivity;
import com.pelnevex.league.ui.mine.AppWithdrawActivity;
import com.pelnevex.league.ui.system.AppLoginActivity;
import com.pelnevex.league.ui.system.AppSettingActivity;
import com.pelnevex.league.ui.web.AppWebActivity;
import com.pelnevex.league.utils.SPUtils;
import com.pelnevex.league.utils.Utility;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

@RequiresApi(api = Build.VERSION_CODES.M)
public class AppMineFragment extends BaseFragment implements View.OnClickListener, RxJavaCallBack, OnRefreshListener, AdapterView.OnItemClickListener {

    @BindView(R.id.sTitle)
    TextView sTitle;
    @BindView(R.id.mNoticeHint)
    ImageView mNoticeHint;
    @BindView(R.id.mNotice)
    RelativeLayout mNotice;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.sAvatar)
    CircleImageView sAvatar;
    @BindView(R.id.mPhone)
    TextView mPhone;
    @BindView(R.id.mLevel)
    TextView mLevel;
    @BindView(R.id.mValidity)
    TextView mValidity;
    @BindView(R.id.sHint)
    TextView sHint;
    @BindView(R.id.sVIP)
    ImageView sVIP;
    @BindView(R.id.sEarnings)
    LinearLayout sEarnings;
    @BindView(R.id.sMineInfoLayout)
    RelativeLayout sMineInfoLayout;
    @BindView(R.id.sLogin)
    TextView sLogin;
    @BindView(R.id.sLoginLayout)
    LinearLayout sLoginLayout;
    @BindView(R.id.sAccount1)
    TextView sAccount1;
    @BindView(R.id.sWithdraw1)
    LinearLayout sWithdraw1;
    @BindView(R.id.sAccount2)
    TextView sAccount2;
    @BindView(R.id.sWithdraw2)
    LinearLayout sWithdraw2;
    @BindView(R.id.sAccount3)
    TextView sAccount3;
    @BindView(R.id.sAccount4)
    TextView sAccount4;
    @BindView(R.id.sAccount5)
    TextView sAccount5;
    @BindView(R.id.sInfoList)
    XGridView sInfoList;
    @BindView(R.id.mOldEarnings)
    LinearLayout mOldEarnings;
    @BindView(R.id.sAccount12)
    TextView sAccount12;
    @BindView(R.id.sWithdraw12)
    LinearLayout sWithdraw12;
    @BindView(R.id.sAccount32)
    TextView sAccount32;
    @BindView(R.id.sAccount42)
    TextView sAccount42;
    @BindView(R.id.sRefreshLayout)
    SmartRefreshLayout sRefreshLayout;
    @BindView(R.id.mNewEarnings)
    LinearLayout mNewEarnings;
    @BindView(R.id.mRenew)
    TextView mRenew;

    /**
     * Holds the grid labels in display order. onItemClick switches on the label text at the tapped
     * position, so a renamed label here needs the same change in its case there.
     */
    private List<String> mItemList;
    /**
     * Null until the first successful account reply. The withdraw handlers refuse with a toast
     * while it is null, and a failed reply keeps the previous value.
     */
    private ResAccountBean.ResultBean account;

    @Override
    protected int getLayoutId() {
        return R.layout.we_fragment;
    }

    @Override
    protected void initView() {
        supportToolBar(mToolbar);
        // The order of these adds sets the grid position of each entry.
        mItemList = new ArrayList<>();
        mItemList.add("我的订单");
        mItemList.add("我的市场");
        mItemList.add("我的邀请码");
        mItemList.add("我的申请");
        mItemList.add("我的消息");
        mItemList.add("我的设置");
        mItemList.add("一键客服");
        mItemList.add("帮助中心");
        mItemList.add("积分商城");
    }

    @Override
    protected void initListener() {
        sEarnings.setOnClickListener(this);
        sAvatar.setOnClickListener(this);
        sLoginLayout.setOnClickListener(this);
        mNotice.setOnClickListener(this);
        mRenew.setOnClickListener(this);
        sRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sent on every resume, whether or not the user is logged in. setNotice then shows or
        // hides the hint dot.
        sHttpManager.hasNotice(getActivity(), SPUtils.getToken(), "has_notice", this);
        // In the logged-out branch all eight amount views are reset to "0" and the new-earnings
        // layout is shown, so figures from an earlier login are not left on screen.
        if (isEmpty(s.getString("TOKEN"))) {
            sMineInfoLayout.setVisibility(View.GONE);
            sLoginLayout.setVisibility(View.VISIBLE);
            mOldEarnings.setVisibility(View.GONE);
            mNewEarnings.setVisibility(View.VISIBLE);
            sAccount1.setText("0");
            sAccount2.setText("0");
            sAccount3.setText("0");
            sAccount4.setText("0");
            sAccount5.setText("0");
            sAccount12.setText("0");
            sAccount32.setText("0");
            sAccount42.setText("0");
        } else {
            sMineInfoLayout.setVisibility(View.VISIBLE);
            sLoginLayout.setVisibility(View.GONE);
            // Both replies arrive later in response(): user info under "user-info", account data
            // under "account".
            sHttpManager.userInfo(getActivity(), SPUtils.getToken(), "user-info", this);
            sHttpManager.getAccount(getActivity(), SPUtils.getToken(), this);
        }
    }

    @Override
    public void initData() {
        // Depends on mItemList having been filled in initView before this runs.
        MineInfoAdapter adapter = new MineInfoAdapter(getActivity(), mItemList, R.layout.ui_mine_info_item_layout);
        sInfoList.setAdapter(adapter);
        sInfoList.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each tap checks the token first. With no token it posts the "un_new_main" sticky event
        // and opens login from the bottom, whichever view was tapped.
        if (TextUtils.isEmpty(SPUtils.getToken())) {
            postSticky(null, "", "un_new_main");
            goToFromBottom(AppLoginActivity.class);
            return;
        }
        switch (v.getId()) {
            case R.id.sAvatar:
                goTo(AppSettingActivity.class);
                break;
            case R.id.sLoginLayout:
                postSticky(null, "", "un_new_main");
                goToFromBottom(AppLoginActivity.class);
                break;
            case R.id.mNotice:
                goTo(AppNotificationActivity.class);
                break;
            case R.id.mRenew:
                postSticky(null, "", "bottom_show");
                goTo(AppVipActivity.class);
                break;
            case R.id.sEarnings:
                // USER_LEVEL is written by setUserInfo, so before the first user-info reply this
                // reads whatever value was stored earlier. A level of 1 or a true ON_LINE flag
                // goes to the VIP screen; anything else goes to the privilege screen.
                if (s.getInt("USER_LEVEL") == 1 || s.getBoolean(Constant.ON_LINE)) {
                    goTo(AppVipActivity.class);
                } else {
                    goTo(AppPrivilegeActivity.class);
                }
                break;
        }
    }

    /**
     * These three views are wired by the generated binding class with debounced listeners, not in
     * initListener.
     */
    @OnClick({R.id.sWithdraw1, R.id.sWithdraw2, R.id.sWithdraw12})
    public void onViewClicked(View view) {
        if (TextUtils.isEmpty(SPUtils.getToken())) {
            postSticky(null, "", "un_new_main");
            goToFromBottom(AppLoginActivity.class);
            return;
        }
        switch (view.getId()) {
            case R.id.sWithdraw12:
            case R.id.sWithdraw1:
                if (account == null || isEmpty(account.getBalance())) {
                    toast("数据有误, 请稍后重试");
                    return;
                }
                // Posts a sticky event tagged "1" carrying the balance as a String before opening
                // the withdraw screen. The withdraw views in both earnings layouts take this path.
                postSticky(null,
                        "1",
                        account.getBalance() + "");
                goTo(AppWithdrawActivity.class);
                break;
            case R.id.sWithdraw2:
                if (account == null || isEmpty(account.getBalance())) {
                    toast("数据有误, 请稍后重试");
                    return;
                }
                // Uses tag "2" and sends upmoney instead of the balance.
                postSticky(null,
                        "2",
                        account.getUpmoney() + "");
                goTo(AppWithdrawActivity.class);
                break;
        }
    }

    @Override
    public void response(Object o, String flag) {
        switch (flag) {
            case "account":
                setAccount(o);
                break;
            case "user-info":
                setUserInfo(o);
                break;
            case "has_notice":
                setNotice(o);
                break;
            case "up_order":
                break;
        }
        // Runs for every flag, including "up_order" and unknown ones. With several requests in
        // flight, the first reply already stops the refresh animation.
        sRefreshLayout.closeHeaderOrFooter();
    }

    private void setNotice(Object o) {
        ResHasNoticeBean bean = gson(o, ResHasNoticeBean.class);
        // On a non-200 code the server message is shown and the dot keeps its current visibility.
        if (!bean.getCode().equals("200")) {
            toast(bean.getMsg());
            return;
        }
        // The result is a count held as a numeric string. Any value above zero shows the dot, for
        // example "3" gives VISIBLE and "0" gives GONE.
        int result = Integer.parseInt(bean.getResult());
        mNoticeHint.setVisibility(result > 0 ? View.VISIBLE : View.GONE);
    }

    @SuppressLint("SetTextI18n")
    private void setUserInfo(Object o) {
        ResUserInfoBean bean = gson(o, ResUserInfoBean.class);
        ResUserInfoBean.ResultBean resultBean = bean.getResult();
        if (!bean.getCode().equals("200")) {
            toast("信息获取失败");
            return;
        }
        // A use_newprofit of 1 always shows the old earnings layout. A value of 2 decides by
        // level, so level 6 shows the old one and level 5 the new one. Any other value leaves both
        // visibilities as they were.
        if (resultBean.getUse_newprofit() == 1) {
            mOldEarnings.setVisibility(View.VISIBLE);
            mNewEarnings.setVisibility(View.GONE);
        } else if (resultBean.getUse_newprofit() == 2) {
            // This uses the level of this response; the stored USER_LEVEL is updated only below.
            mOldEarnings.setVisibility(resultBean.getLevel() > 5 ? View.VISIBLE : View.GONE);
            mNewEarnings.setVisibility(resultBean.getLevel() > 5 ? View.GONE : View.VISIBLE);
        }
        // Shows the nickname, or the phone number when the nickname is empty.
        mPhone.setText(isEmpty(resultBean.getNick_name()) ? resultBean.getPhone() : resultBean.getNick_name());
        mLevel.setText("级别：" + resultBean.getGrade_name());
        s.putInt("USER_LEVEL", resultBean.getLevel());
        // This is an exact text match on the grade name. Any other grade gets the VIP hint and
        // hides the sVIP badge.
        if (resultBean.getGrade_name().equals("普通会员")) {
            sHint.setText("开通VIP会员  |  享更多专属特权");
            sVIP.setVisibility(View.VISIBLE);
        } else {
            sHint.setText("VIP至尊会员  |  尊享特权一折起 >");
            sVIP.setVisibility(View.GONE);
        }
        // The renew button appears only for level 2.
        mRenew.setVisibility(resultBean.getLevel() == 2 ? View.VISIBLE : View.GONE);
        // This reads back the value just stored from this reply, so it equals
        // resultBean.getLevel(). For level 2 with an empty end time, mValidity keeps its previous
        // visibility and text.
        switch (s.getInt("USER_LEVEL")) {
            case 1:
                mValidity.setVisibility(View.GONE);
                break;
            case 2:
                if (!isEmpty(resultBean.getEnd_time())) {
                    mValidity.setVisibility(View.VISIBLE);
                    mValidity.setText("有效期: " + resultBean.getEnd_time());
                }
                break;
            default:
                mValidity.setVisibility(View.GONE);
                break;
        }
        // An empty avatar URL falls back to the bundled default image.
        if (!isEmpty(resultBean.getAvatar())) {
            glide(resultBean.getAvatar(), sAvatar);
        } else {
            glide(R.drawable.icon_default_avatar, sAvatar);
        }
    }

    /**
     * The account is replaced only on code "200". On failure the header is closed here and again
     * in response(), and the old account stays.
     */
    private void setAccount(Object o) {
        ResAccountBean bean = gson(o, ResAccountBean.class);
        if (!bean.getCode().equals("200")) {
            sRefreshLayout.closeHeaderOrFooter();
            toast(bean.getMsg());
            return;
        }
        account = bean.getResult();
        // Balance, total balance and dbalance are written to both layouts, so the numbers match
        // whichever layout setUserInfo shows.
        sAccount1.setText(account.getBalance());
        sAccount2.setText(account.getUpmoney());
        sAccount3.setText(account.getTotalbalance());
        sAccount4.setText(account.getDbalance());
        sAccount5.setText(account.getTotalupmoney());
        sAccount12.setText(account.getBalance());
        sAccount32.setText(account.getTotalbalance());
        sAccount42.setText(account.getDbalance());
    }

    @Override
    public void error(String error) {
        // On a failed request the refresh spinner is stopped and the error text is shown.
        sRefreshLayout.closeHeaderOrFooter();
        toast(error);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Refresh re-sends every request that onResume sends. The header closes when the first
        // reply or error arrives.
        onResume();
    }

    @Override
    protected void permissionSuccess(int requestCode) {
        // The code 1001 matches the request made for the customer-service grid item. The call is
        // placed only after the permission is granted.
        if (requestCode == 1001) {
            Utility.makePhone(getActivity(), "13000000000");
        }
    }

    /**
     * Opens orders directly only when IS_ALI_LOGIN is true and an access token is saved. Otherwise
     * it runs the Alibc login. On success it stores the flag and the session's topAccessToken and
     * sends updateBorder with this fragment as callback, but it does not open the order screen
     * itself.
     */
    private void goOrder() {
        if (TextUtils.isEmpty(SPUtils.getToken())) {
            postSticky(null, "", "un_new_main");
            goToFromBottom(AppLoginActivity.class);
        } else {
            if (s.getBoolean("IS_ALI_LOGIN") && !TextUtils.isEmpty(SPUtils.getAccessToken())) {
                startActivity(new Intent(getContext(), AppOrderActivity.class));
            } else {
                AliManage.aliLogin(new AlibcLoginCallback() {
                    @Override
                    public void onSuccess(int loginResult, String openId, String userNick) {
                        s.putBoolean("IS_ALI_LOGIN", true);
                        SPUtils.saveAccessToken(AlibcLogin.getInstance().getSession().topAccessToken);
                        sHttpManager.updateBorder(getActivity(), SPUtils.getToken(), SPUtils.getAccessToken(), AppMineFragment.this);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // On a failed Alibc login the progress dialog is hidden and a Taobao
                        // authorization failure message is shown.
                        hideProgressDialog();
                        toast("淘宝授权失败");
                    }
                });
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (TextUtils.isEmpty(SPUtils.getToken())) {
            postSticky(null, "", "un_new_main");
            goToFromBottom(AppLoginActivity.class);
            return;
        }
        // A label that has no case here does nothing when tapped.
        switch (mItemList.get(position)) {
            case "我的订单":
                goOrder();
                break;
            case "我的市场":
                goTo(AppBazaarActivity.class);
                break;
            case "积分商城":
                goTo(AppScoreActivity.class);
                break;
            case "我的邀请码":
                goTo(AppInviteActivity.class);
                break;
            case "我的申请":
                // Opens the partner-application web page, adding the stored USER_ID as the uid
                // query parameter.
                AppWebActivity.openMain(getActivity(), "申请合伙人", "http://app.example/app/mobile/apply_partner?uid=" + s.getString("USER_ID"));
                break;
            case "我的消息":
                goTo(AppNoticeActivity.class);
                break;
            case "我的设置":
                goTo(AppSettingActivity.class);
                break;
            case "一键客服":
                // Asks for the call permission with code 1001. The call itself happens in
                // permissionSuccess.
                requestPermission(AppConstant.CALL_REQUEST_PERMISSIONS, 1001);
                break;
            case "帮助中心":
                AppWebActivity.openMain(getActivity(), "常见问题", "http://app.example/html/help.html");
                break;
        }
    }
}
