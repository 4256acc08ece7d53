/*
 * Lists the user's refuelling orders in a paged, refreshable list. initData asks for page 1 tagged
 * "list", and pulls ask again with either tag. response() sends "list" answers to setData, which
 * replaces the list, and "more_list" answers to setMore, which appends to it. page is advanced
 * before a load-more, taken back on failure and reset to 1 on refresh.
 */
package com.pelnevex.league.ui.oil;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.recycler.XRecyclerViewDecoration;
import com.pelnevex.league.R;
import com.pelnevex.league.adapter.NativeRecordAdapter;
import com.pelnevex.league.bean.ResNativeRecordBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

@Bind(layoutId = R.layout.activity_refuel_native_record_activity)
public class AppRefuelNativeRecordActivity extends BaseActivity implements RxJavaCallBack, OnRefreshLoadMoreListener {

    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;

    @BindView(R.id.mRefresh)
    SmartRefreshLayout mRefresh;

    /**
     * recordAdapter is built over records itself, so setMore appends to records and then only
     * notifies the adapter.
     */
    private NativeRecordAdapter recordAdapter;
    private List<ResNativeRecordBean.ResultBean> records;
    /**
     * 1-based page of the last request.
     */
    private int page = 1;

    @Override
    protected void initView() {
        setTitleText("订单记录");
        // More pages load only on an explicit pull-up.
        mRefresh.setEnableAutoLoadMore(false);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.addItemDecoration(new XRecyclerViewDecoration(20,0,20,0));
    }

    @Override
    protected void initListener() {
        mRefresh.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        sHttpManager.getNativeRecord(this, TOKEN, page, "list", this);
    }

    @Override
    public void response(Object data, String tag) {
        switch (tag) {
            case "list":
                setData(data);
                break;

            case "more_list":
                setMore(data);
                break;
        }

        // Stops the spinner after either tag.
        mRefresh.closeHeaderOrFooter();
    }

    private void setMore(Object data) {
        ResNativeRecordBean recordBean = gson(data, ResNativeRecordBean.class);
        // A non-200 page undoes the increment from onLoadMore, e.g. page 2 goes back to 1.
        if (!recordBean.getCode().equals("200")) {
            toast(recordBean.getMsg());
            if (page > 1) page--;
            return;
        }

        List<ResNativeRecordBean.ResultBean> res = recordBean.getResult();

        // An empty page leaves records as is; records and recordAdapter are the shown list, as
        // onLoadMore asks with "list" while none is shown.
        if (res != null && res.size() > 0) {
            records.addAll(res);
            recordAdapter.notifyDataSetChanged();
        }
    }

    private void setData(Object data) {
        ResNativeRecordBean recordBean = gson(data, ResNativeRecordBean.class);
        // A failed first page keeps the list that was shown before.
        if (!recordBean.getCode().equals("200")) {
            toast(recordBean.getMsg());
            return;
        }

        records = recordBean.getResult();

        // When the first page is empty the list is cleared, so no earlier list stays visible.
        if (records != null && records.size() > 0) {
            recordAdapter = new NativeRecordAdapter(this, records, R.layout.ui_native_record_item_layout);
            mRecycler.setAdapter(recordAdapter);
        } else {
            mRecycler.setAdapter(null);
        }
    }

    @Override
    public void error(String msg) {
        mRefresh.closeHeaderOrFooter();
        // Never takes page below 1, so nothing is undone when a first page fails.
        if (page > 1) page--;
        toast(msg);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Page advances before the request and is stepped back on failure. With no list shown (an
        // empty or failed first page) the page starts the list.
        page = page + 1;
        sHttpManager.getNativeRecord(this, TOKEN, page, mRecycler.getAdapter() == null ? "list" : "more_list", this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh always restarts at page 1, and the answer replaces the list.
        page = 1;
        sHttpManager.getNativeRecord(this, TOKEN, page, "list", this);
    }
}
