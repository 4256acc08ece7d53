/*
 * Shows the user's points and a paged grid of items that can be bought with points. initData asks
 * for page 1 under the tag "list", and each onResume asks for the user info under "info". Pulling
 * down resets to page 1; pulling up asks for the next page, as "list-more" once a grid exists.
 * Replies come back through response, which routes on the tag, rebuilds or extends the shared
 * scoreList and its adapter, then closes the refresh indicator. Tapping an item hands it to
 * AppScoreDetailActivity, and the right-hand toolbar text opens AppScoreRecordActivity.
 */
package com.pelnevex.league.ui.mine;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Api;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.utils.XUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.pelnevex.league.R;
import com.pelnevex.league.adapter.ScoreListAdapter;
import com.pelnevex.league.bean.ResScoreListBean;
import com.pelnevex.league.bean.ResUserInfoBean;
import com.pelnevex.league.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 积分商城
 */
@Bind(layoutId = R.layout.app_score_activity)
public class AppScoreActivity extends BaseActivity implements View.OnClickListener,
        OnRefreshLoadMoreListener, RxJavaCallBack, Api.OnAppItemClickListener {

    @BindView(R.id.sToolbar)
    Toolbar sToolbar;
    @BindView(R.id.mScore)
    TextView mScore;
    @BindView(R.id.sBack)
    FrameLayout sBack;
    @BindView(R.id.sTitle)
    TextView sTitle;
    @BindView(R.id.sRightTxt)
    TextView sRightText;
    @BindView(R.id.sGridList)
    GridView sGridList;
    @BindView(R.id.sRefreshLayout)
    SmartRefreshLayout sRefreshLayout;

    /**
     * Backing list of the grid. Each "list" reply replaces it and each "list-more" reply appends
     * to it, so it is non-empty whenever listAdapter is attached to the grid.
     */
    private List<ResScoreListBean.ResultBean> scoreList;
    private ScoreListAdapter listAdapter;
    /**
     * Page number to request. It is 1 after a refresh and rises by one before each load-more
     * request, so two pulls up from a fresh list ask for pages 2 and 3.
     */
    private int page = 1;

    @Override
    protected void initView() {
        hideTitleBar();
        supportToolBar(sToolbar);
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        sGridList.setSelector(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected void initListener() {
        sBack.setOnClickListener(this);
        sRightText.setOnClickListener(this);
        // Load-more runs only on an explicit pull, not automatically when the grid reaches its
        // end.
        sRefreshLayout.setEnableAutoLoadMore(false);
        sRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    // 加载积分
    @Override
    protected void onResume() {
        super.onResume();
        // The balance is fetched on every resume rather than once, so it is fetched again after
        // returning from a redemption.
        sHttpManager.userInfo(this, SPUtils.getToken(), "info", this);
    }

    @Override
    protected void initData() {
        sTitle.setText("积分商城");
        sRightText.setText("明细");
        sHttpManager.getScoreList(this, page, "list", this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sBack:
                onBackPressed();
                break;
            case R.id.sRightTxt:
                goTo(AppScoreRecordActivity.class);
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        ++page;
        // With no grid shown (an empty or failed first page) the page starts the list.
        sHttpManager.getScoreList(this, page, sGridList.getAdapter() == null ? "list" : "list-more", this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // A refresh always goes back to page 1 with the "list" tag, so the reply replaces the grid
        // instead of adding to it.
        page = 1;
        sHttpManager.getScoreList(this, page, "list", this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void response(Object o, String tag) {
        switch (tag) {
            // 获取积分
            case "info":
                ResUserInfoBean resUserInfoBean = gson(o, ResUserInfoBean.class);
                ResUserInfoBean.ResultBean infoBean = resUserInfoBean.getResult();
                // The result is read before the code check but used only after it passes. A code
                // other than "200" leaves the old balance on screen.
                if (!resUserInfoBean.getCode().equals("200")) {
                    XUtils.hintDialog(this, "信息获取失败", 2);
                    return;
                }
                // Concatenating with an empty string turns the balance into text for setText.
                mScore.setText(""+ infoBean.getN_integral());
                break;
            // 获取积分商品列表
            case "list":
                ResScoreListBean scoreListBean = gson(o, ResScoreListBean.class);
                // A fresh "list" reply replaces the whole list and a new adapter is built; an
                // empty or null result clears the grid.
                this.scoreList = scoreListBean.getResult();
                if (scoreList != null && scoreList.size() > 0) {
                    listAdapter = new ScoreListAdapter(this, scoreList, R.layout.app_score_list_item_layout);
                    sGridList.setAdapter(listAdapter);
                    listAdapter.setOnAppItemClickListener(this);
                } else {
                    sGridList.setAdapter(null);
                }
                showLog(o.toString());
                break;
            // 加载更多积分商品
            case "list-more":
                ResScoreListBean moreBean = gson(o, ResScoreListBean.class);
                List<ResScoreListBean.ResultBean> resultBeans = moreBean.getResult();
                if (resultBeans != null && resultBeans.size() > 0) {
                    // This branch runs only when the grid has an adapter, because onLoadMore
                    // chooses this tag only then. So scoreList and listAdapter are already set
                    // here, and an empty page leaves the grid unchanged.
                    scoreList.addAll(resultBeans);
                    listAdapter.notifyDataSetChanged();
                }
                break;
        }
        // Runs for every tag and ends whichever pull animation is active. The early return in the
        // failing "info" branch skips it.
        sRefreshLayout.closeHeaderOrFooter();
    }

    @Override
    public void error(String errorMsg) {
        // Also closes the indicator on failure, so a failed pull does not leave the spinner
        // running.
        sRefreshLayout.closeHeaderOrFooter();
        toast(errorMsg);
    }

    @Override
    public void onAppItemClick(int position) {
        // The detail screen expects this item as the object of the sticky event it receives, and
        // reads the item's price and URL from it.
        postSticky(scoreList.get(position));
        goTo(AppScoreDetailActivity.class);
    }
}
