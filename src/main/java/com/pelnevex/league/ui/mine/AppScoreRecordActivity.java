/*
 * Shows a paged list of score records with pull-to-refresh and pull-up loading. initData and
 * onRefresh request page 1 as action "list", and onLoadMore requests later pages as "more-list".
 * response() dispatches on that action: "list" replaces the adapter, while "more-list" appends to
 * recordList and notifies the existing adapter. page is shared by all three requests and error()
 * rolls it back. Each reply or error closes the header or footer.
 */
package com.pelnevex.league.ui.mine;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.gyf.barlibrary.ImmersionBar;
import com.pelnevex.league.R;
import com.pelnevex.league.adapter.ScoreRecordAdapter;
import com.pelnevex.league.bean.ResScoreRecordBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

@Bind(layoutId = R.layout.app_score_record_activity)
public class AppScoreRecordActivity extends BaseActivity implements View.OnClickListener,
        OnRefreshLoadMoreListener, RxJavaCallBack {
    @BindView(R.id.sBack)
    FrameLayout sBack;
    @BindView(R.id.sTitle)
    TextView sTitle;
    @BindView(R.id.sToolbar)
    Toolbar sToolbar;
    @BindView(R.id.sRecordList)
    ListView sRecordList;
    @BindView(R.id.sRefreshLayout)
    SmartRefreshLayout sRefreshLayout;

    /**
     * Last requested page, starting at 1. Refresh resets it, load-more raises it, and error()
     * lowers it while it is above 1.
     */
    private int page = 1;
    /**
     * This is the same list the current adapter shows, so appending to it in place is enough
     * before notifyDataSetChanged.
     */
    private List<ResScoreRecordBean.ResultBean> recordList;
    private ScoreRecordAdapter recordAdapter;

    @Override
    protected void initView() {
        hideTitleBar();
        supportToolBar(sToolbar);
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        // Loading the next page needs an explicit pull-up; reaching the end of the list does not
        // trigger it.
        sRefreshLayout.setEnableAutoLoadMore(false);
    }

    @Override
    protected void initListener() {
        sBack.setOnClickListener(this);
        sRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        sTitle.setText("积分明细");
        sToolbar.setBackgroundColor(Color.RED);
        sHttpManager.getScoreRecord(this, TOKEN, page, "list", this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sBack:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // The page number is bumped before the request, so page 1 is followed by page 2; error()
        // steps it back if the request fails. With no list shown (an empty or failed first page) the
        // page starts the list.
        page++;
        sHttpManager.getScoreRecord(this, TOKEN, page, sRecordList.getAdapter() == null ? "list" : "more-list", this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        page = 1;
        sHttpManager.getScoreRecord(this, TOKEN, page, "list", this);
    }

    @Override
    public void response(Object data, String action) {
        switch (action) {
            case "list":
                ResScoreRecordBean recordBean = gson(data, ResScoreRecordBean.class);
                recordList = recordBean.getResult();
                // An empty or null result clears the list.
                if (recordList != null && recordList.size() > 0) {
                    // Each "list" reply builds a fresh adapter, so a refresh drops any pages
                    // appended earlier.
                    recordAdapter = new ScoreRecordAdapter(this, recordList, R.layout.app_score_record_item_layout);
                    sRecordList.setAdapter(recordAdapter);
                } else {
                    sRecordList.setAdapter(null);
                }
                break;

            case "more-list":
                List<ResScoreRecordBean.ResultBean> beanList = (gson(data,
                        ResScoreRecordBean.class)).getResult();
                if (beanList != null && beanList.size() > 0) {
                    // An empty page changes nothing, but page keeps its increment, so the next
                    // pull-up asks for the page after it.
                    recordList.addAll(beanList);
                    recordAdapter.notifyDataSetChanged();
                }
                break;
        }
        // This runs for every action, so the refresh or load indicator is closed after each reply.
        sRefreshLayout.closeHeaderOrFooter();
    }

    @Override
    public void error(String message) {
        sRefreshLayout.closeHeaderOrFooter();
        // Undoes onLoadMore's increment. For example, a failed load of page 3 sets page back to 2,
        // so the next pull-up asks for 3 again. Page 1 is never lowered.
        if (page > 1) page--;
        toast(message);
    }
}
