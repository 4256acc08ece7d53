/*
 * Lists the members of the user's first or second market, with each market's head count, in a
 * pull-to-refresh list. The selected tab picks type ("2" or "3"), and type plus page drive every
 * getMarket call; replies tagged "list" replace the rows and counts, and replies tagged
 * "more-list" append to marketList, which the adapter shares. A tab change or a refresh starts
 * again at page 1, a load-more moves to the next page, and error steps page back. More pages load
 * only on a pull, since auto load-more is turned off in initData.
 */
package com.pelnevex.league.ui.mine;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.pelnevex.league.R;
import com.pelnevex.league.adapter.MarketListAdapter;
import com.pelnevex.league.bean.ResMarketListBean;
import com.pelnevex.league.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 我的市场
 */
@Bind(layoutId = R.layout.app_bazaar_activity)
public class AppBazaarActivity extends BaseActivity implements TabLayout.BaseOnTabSelectedListener, RxJavaCallBack, OnRefreshLoadMoreListener {

    @BindView(R.id.sTabLayout)
    TabLayout sTabLayout;
    @BindView(R.id.sList)
    ListView sList;
    @BindView(R.id.sFirstMarket)
    TextView sFirstMarket;
    @BindView(R.id.sSecondMarket)
    TextView sSecondMarket;
    @BindView(R.id.sRefreshLayout)
    SmartRefreshLayout sRefreshLayout;
    /**
     * Market type sent to the server: "2" for the first tab, "3" for the second; it starts at "2"
     * to match the first tab.
     */
    private String type = "2";
    private int page = 1;
    /**
     * Rebuilt on each non-empty "list" reply; "more-list" replies reuse it.
     */
    private MarketListAdapter listAdapter;
    private List<ResMarketListBean.ResultBean.DataBean> marketList;

    @Override
    protected void initView() {
        setTitleText("我的市场");
        sTabLayout.addTab(sTabLayout.newTab().setText("第一市场"));
        sTabLayout.addTab(sTabLayout.newTab().setText("第二市场"));
    }

    @Override
    protected void initListener() {
        sTabLayout.addOnTabSelectedListener(this);
        sRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        sRefreshLayout.setEnableAutoLoadMore(false);
        sHttpManager.getMarket(this, SPUtils.getToken(), type, page, "list", this);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        switch (tab.getPosition()) {
            case 0:
                type = "2";
                break;
            case 1:
                type = "3";
                break;
        }
        // Page and type are reset together so a later load-more continues in the new market from
        // page 2.
        page = 1;
        sHttpManager.getMarket(this, SPUtils.getToken(), type, 1, "list", this);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void response(Object o, String tag) {
        switch (tag) {
            case "list":
                showLog(o.toString());
                ResMarketListBean bean = gson(o, ResMarketListBean.class);
                // The counts are rewritten by every "list" reply, including a refresh or a tab
                // change.
                sFirstMarket.setText("第一市场:  " + bean.getResult().getRe_num() + "人");
                sSecondMarket.setText("第二市场:  " + bean.getResult().getTwo_num() + "人");
                marketList = bean.getResult().getData();
                if (marketList != null && marketList.size() > 0) {
                    listAdapter = new MarketListAdapter(this, marketList, R.layout.app_market_list_item_layout);
                    sList.setAdapter(listAdapter);
                } else {
                    // An empty page removes the adapter, which onLoadMore reads as the sign that
                    // no list is shown yet.
                    sList.setAdapter(null);
                    if (listAdapter != null)
                        listAdapter.notifyDataSetChanged();
                }
                break;
            case "more-list":
                ResMarketListBean moreBean = gson(o, ResMarketListBean.class);

                List<ResMarketListBean.ResultBean.DataBean> list = moreBean.getResult().getData();
                if (list != null && list.size() > 0) {
                    // marketList is the list the adapter was built on, so appending here and
                    // notifying shows the new rows.
                    marketList.addAll(list);
                    listAdapter.notifyDataSetChanged();
                }
                break;
        }
        sRefreshLayout.closeHeaderOrFooter();
    }

    @Override
    public void error(String msg) {
        sRefreshLayout.closeHeaderOrFooter();
        // A failed page is asked for again on the next load-more.
        if (page > 1) page--;
        toast(msg);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // page moves on before the request, for example from 1 to 2; the tag chosen below decides
        // whether the reply replaces or extends the rows.
        page++;
        // With no list shown (an empty first page) the page starts the list.
        sHttpManager.getMarket(this, SPUtils.getToken(), type, page, sList.getAdapter() == null ? "list" : "more-list", this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        // A refresh keeps the current tab's type and asks for page 1 again.
        sHttpManager.getMarket(this, SPUtils.getToken(), type, 1, "list", this);
    }
}
