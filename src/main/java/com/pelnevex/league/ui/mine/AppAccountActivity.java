/*
 * Shows the account balance and the newest page of balance records, with a link to the full record
 * list. initData sends two requests at once: the balance, which answers through httpResponse with
 * request type 2, and page 1 of the records tagged "list", which answers through response. A
 * failure of either reply reaches the user as a dialog, while error toasts the message passed in.
 * Tapping the more link opens AppAccountRecordActivity, which pages through the same records.
 */
package com.pelnevex.league.ui.mine;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.utils.XUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.pelnevex.league.R;
import com.pelnevex.league.adapter.AccountRecordAdapter;
import com.pelnevex.league.base.BaseParameter;
import com.pelnevex.league.bean.ResAccountRecordBean;
import com.pelnevex.league.bean.UserMessageBean;
import com.pelnevex.league.https.HttpRxListener;
import com.pelnevex.league.https.RtRxOkHttp;
import com.pelnevex.league.utils.SPUtils;

import java.util.List;

import rx.Observable;

/**
 * 账户余额
 */
@Bind(layoutId = R.layout.app_account_activity)
public class AppAccountActivity extends BaseActivity implements View.OnClickListener, HttpRxListener, RxJavaCallBack {

    /**
     * Set to the balance's voucher value once the balance reply comes back with code 200.
     */
    @BindView(R.id.sMoney)
    TextView sMoney;
    @BindView(R.id.sBack)
    FrameLayout sBack;
    @BindView(R.id.sTitle)
    TextView sTitle;
    @BindView(R.id.sToolbar)
    Toolbar sToolbar;
    @BindView(R.id.sRightTxt)
    TextView sRightTxt;
    /**
     * Has no adapter while the first page is empty, so the screen then shows no rows.
     */
    @BindView(R.id.sRecordList)
    ListView sRecordList;
    @BindView(R.id.sLessMore)
    TextView sLessMore;

    @Override
    protected void initView() {
        // The layout brings its own toolbar, so the base title bar is hidden and sToolbar stands
        // in for it, with light status bar icons over it.
        hideTitleBar();
        supportToolBar(sToolbar);
        sTitle.setText("账户余额");
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    @Override
    protected void initListener() {
        sBack.setOnClickListener(this);
        sLessMore.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        BaseParameter map = BaseParameter.getHashMap();
        Observable<UserMessageBean> call = RtRxOkHttp.getApiService().getUserInfoNet(map);
        map.put("token", SPUtils.getToken());
        // The last argument, 2, is the request type handed back to httpResponse; the records
        // request below goes through sHttpManager instead and is matched by its tag.
        RtRxOkHttp.getInstance().createRtRx(this, call, this, 2);

        // Only page 1 is fetched here; this screen never asks for more pages.
        sHttpManager.getAccountRecord(this, SPUtils.getToken(), 1, "list", this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sBack:
                onBackPressed();
                break;
            case R.id.sLessMore:
                goTo(AppAccountRecordActivity.class);
                break;
        }
    }

    /**
     * Handles the balance request only. success is false when the request itself failed, and a reply
     * whose code is not 200 gets the same dialog.
     */
    @Override
    public void httpResponse(Object result, boolean success, int requestType) {
        if (success) {
            UserMessageBean bean = (UserMessageBean) result;
            // The balance bean's code is compared as a number, while the record bean's code below
            // is compared as a string.
            if (bean.getCode() == 200)
                sMoney.setText(bean.getResult().getVoucher());
            else
                XUtils.hintDialog(this, "获取余额失败", 2);
        } else {
            XUtils.hintDialog(this, "获取余额失败", 2);
        }
    }

    @Override
    public void response(Object o, String tag) {
        switch (tag) {
            case "list":
                ResAccountRecordBean bean = gson(o, ResAccountRecordBean.class);
                // A failed record reply uses hintDialogExit rather than the plain hintDialog used
                // for the balance.
                if (!bean.getCode().equals("200")) {
                    XUtils.hintDialogExit(this, "明细获取失败", 2);
                    return;
                }
                List<ResAccountRecordBean.ResultBean> list = bean.getResult();
                // A null or empty list leaves the list view as it was.
                if (list != null && list.size() > 0) {
                    AccountRecordAdapter adapter = new AccountRecordAdapter(this, list, R.layout.app_account_record_item_layout);
                    sRecordList.setAdapter(adapter);
                }
                break;
        }
    }

    @Override
    public void error(String msg) {
        toast(msg);
    }
}
