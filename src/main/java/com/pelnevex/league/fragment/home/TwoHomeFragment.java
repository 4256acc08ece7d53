/*
 * Shows one category's goods in a two-column grid, loaded page by page, with three tabs that each
 * pick a sort code. Every request goes through sHttpManager.getHomeList with this fragment as the
 * callback and a tag: "list" asks for a first page and "more" asks for the next one. response uses
 * the tag to choose setData, which replaces the whole list and adapter, or setMore, which appends
 * to it. The cateId read from the arguments, the sort code and the page counter are shared state
 * that tab changes, refresh and load-more all read, and tab changes and refresh reset the page to
 * 1.
 */
package com.pelnevex.league.fragment.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.bridador.base.base.BaseFragment;
import com.bridador.base.interfaces.Api;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.pelnevex.league.R;
import com.pelnevex.league.adapter.CommonGoodAdapter;
import com.pelnevex.league.bean.ResCommonGoodBean;
import com.pelnevex.league.ui.home.AppShopDetailActivity;
import com.pelnevex.league.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class TwoHomeFragment extends BaseFragment implements TabLayout.BaseOnTabSelectedListener, Api.OnAppItemClickListener, OnRefreshLoadMoreListener,
        RxJavaCallBack {

    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.mRefresh)
    SmartRefreshLayout mRefresh;

    String cateId = "";
    /**
     * One-based page index. Refresh and tab changes reset it to 1, and each page that load-more
     * brings raises it by one.
     */
    int page = 1;
    /**
     * Starts at the code that onTabSelected gives tab 0, which is the tab initView selects, so the
     * first request matches the tab shown.
     */
    private String sort = "11";
    private CommonGoodAdapter goodAdapter;
    /**
     * Stays null until the first successful "list" response; the adapter shows this same list
     * object, so the addAll in setMore reaches the grid directly.
     */
    private List<ResCommonGoodBean.ResultBean> goods;

    /**
     * The cateId is carried in the arguments Bundle, where initData reads it back; creating the
     * fragment any other way leaves getArguments() null and makes initData throw.
     */
    public static TwoHomeFragment getInstance(String cateId) {
        TwoHomeFragment fragment = new TwoHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cateId", cateId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        mTabLayout.addTab(mTabLayout.newTab().setText("推荐"));
        mTabLayout.addTab(mTabLayout.newTab().setText("最新"));
        mTabLayout.addTab(mTabLayout.newTab().setText("销量"));
        mTabLayout.getTabAt(0).select();
        // With auto load-more off, the next page is requested only when the user pulls the footer,
        // not when the grid simply reaches the bottom.
        mRefresh.setEnableAutoLoadMore(false);
        mRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
    }

    @Override
    protected void initListener() {
        mTabLayout.addOnTabSelectedListener(this);
        mRefresh.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void initData() {
        cateId = (String) getArguments().get("cateId");
        sHttpManager.getHomeList(getActivity(), SPUtils.getToken(), cateId, sort, page, "list", this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepage_two;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Positions 0, 1 and 2 follow the order in which initView adds the tabs; any other
        // position keeps the previous sort code.
        switch (tab.getPosition()) {
            case 0:
                sort = "11";
                break;
            case 1:
                sort = "0";
                break;
            case 2:
                sort = "4";
                break;
        }
        // A new sort starts again at page 1, and setData replaces the list rather than mixing sort
        // orders.
        page = 1;
        sHttpManager.getHomeList(getActivity(), SPUtils.getToken(), cateId, sort, 1, "list", this);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void response(Object body, String tag) {
        // Any other tag falls through to the close call below and has no other effect.
        switch (tag) {
            case "list":
                setData(body);
                break;
            case "more":
                setMore(body);
                break;
        }
        // Runs after either handler, even a failed one, so the refresh header or load-more footer
        // never stays spinning after an answer arrives.
        mRefresh.closeHeaderOrFooter();
    }

    /**
     * Appends a page to the current list; without one (the "list" response failed) the page
     * starts it. An empty or null result leaves the list as it is.
     */
    private void setMore(Object body) {
        ResCommonGoodBean bean = gson(body, ResCommonGoodBean.class);
        if (bean.getCode() != 200) {
            toast(bean.getMsg());
            mRefresh.closeHeaderOrFooter();
            return;
        }
        // The page is raised before the result is checked, so an empty page still counts: at page
        // 3, load-more asks for 4, an empty success sets page to 4, and the next pull asks for 5.
        page++;
        List<ResCommonGoodBean.ResultBean> temp = bean.getResult();
        if (goods == null) {
            // setData parses the same body again and builds the first adapter from this page.
            setData(body);
        } else if (temp != null && temp.size() > 0) {
            goods.addAll(temp);
            goodAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Replaces the list with a fresh adapter rather than updating the old one; a missing result
     * shows an empty list. After a failed response, the previous list and adapter are kept.
     */
    private void setData(Object body) {
        ResCommonGoodBean bean = gson(body, ResCommonGoodBean.class);
        if (bean.getCode() != 200) {
            toast(bean.getMsg());
            return;
        }
        goods = bean.getResult() != null ? bean.getResult() : new ArrayList<ResCommonGoodBean.ResultBean>();
        goodAdapter = new CommonGoodAdapter(getActivity(), goods, R.layout.app_shop_item_layout);
        mRecycler.setAdapter(goodAdapter);
        goodAdapter.setOnAppItemClickListener(this);
    }

    @Override
    public void error(String message) {
        // error replaces response when a request fails, so it also has to close the header or
        // footer.
        mRefresh.closeHeaderOrFooter();
        toast(message);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // The page advances only when the next one arrives, so a failed request asks for it again.
        sHttpManager.getHomeList(getActivity(), SPUtils.getToken(), cateId, sort, page + 1, "more", this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        page = 1;
        sHttpManager.getHomeList(getActivity(), SPUtils.getToken(), cateId, sort, 1, "list", this);
    }

    @Override
    public void onAppItemClick(int position) {
        // The position indexes goods, the same list the adapter displays.
        ResCommonGoodBean.ResultBean bean = goods.get(position);
        // goods_type is turned into a String so all three sticky values are strings.
        postSticky(bean.getTitle(), bean.getNum_iid(), String.valueOf(bean.getGoods_type()));
        goTo(AppShopDetailActivity.class);
    }
}
