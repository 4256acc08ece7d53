/*
 * Pages through the account records in a pull-to-refresh list. page and recordList are the shared
 * state: a refresh resets page to 1 and replaces the rows with tag "list", while a load-more
 * raises page and appends with tag "list-more" into the same list object the adapter holds. For
 * example, after two load-mores page is 3, and a refresh sets it back to 1. A "list-more" result
 * can only be appended once an earlier "list" reply has set recordList and adapter.
 */
package com.pelnevex.league.ui.mine;

import android.support.annotation.NonNull;
import android.widget.ListView;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.utils.XUtils;
import com.pelnevex.league.R;
import com.pelnevex.league.adapter.AccountRecordAdapter;
import com.pelnevex.league.bean.ResAccountRecordBean;
import com.pelnevex.league.utils.SPUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

@Bind(layoutId = R.layout.app_account_record_activity)
public class AppAccountRecordActivity extends BaseActivity implements RxJavaCallBack, OnRefreshLoadMoreListener {

    @BindView(R.id.sRecordList)
    ListView sRecordList;
    /**
     * The adapter is built over this very list, so appending to it and calling
     * notifyDataSetChanged shows new rows without a new adapter.
     */
    private List<ResAccountRecordBean.ResultBean> recordList;
    /**
     * Number of the last page asked for; it starts at 1 for the first request in initData.
     */
    private int page = 1;
    private AccountRecordAdapter adapter;

    @Override
    protected void initView() {
        setTitleText("账单明细");
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        // More pages load only when the user pulls up, not when the list is scrolled to its end.
        mRefreshLayout.setEnableAutoLoadMore(false);
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        sHttpManager.getAccountRecord(this, SPUtils.getToken(), page, "list", this);
    }

    @Override
    public void response(Object o, String tag) {
        showLog(o.toString());
        switch (tag) {
            case "list":
                ResAccountRecordBean bean = gson(o, ResAccountRecordBean.class);
                // A failed page-1 reply shows hintDialogExit and leaves the current rows
                // untouched.
                if (!bean.getCode().equals("200")) {
                    XUtils.hintDialogExit(this, "明细获取失败", 2);
                    return;
                }
                recordList = bean.getResult();
                // An empty first page keeps the previous adapter, so a refresh that returns
                // nothing still shows the old rows.
                if (recordList != null && recordList.size() > 0) {
                    adapter = new AccountRecordAdapter(this, recordList, R.layout.app_account_record_item_layout);
                    sRecordList.setAdapter(adapter);
                }
                break;
            case "list-more":
                ResAccountRecordBean moreBean = gson(o, ResAccountRecordBean.class);
                List<ResAccountRecordBean.ResultBean> moreList = moreBean.getResult();
                if (moreList != null && moreList.size() > 0) {
                    recordList.addAll(moreList);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
        // Ends the refresh or load-more animation for either tag.
        mRefreshLayout.closeHeaderOrFooter();
    }

    @Override
    public void error(String msg) {
        // The indicator is closed on failure too; page is not stepped back, so the next load-more
        // asks for the page after the failed one.
        mRefreshLayout.closeHeaderOrFooter();
        toast(msg);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page++;
        sHttpManager.getAccountRecord(this, SPUtils.getToken(), page, "list-more", this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        sHttpManager.getAccountRecord(this, SPUtils.getToken(), page, "list", this);
    }

}
