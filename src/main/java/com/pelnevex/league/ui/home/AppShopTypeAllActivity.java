/*
 * Shows products of one goods type with category tabs, keyword search, pull-to-refresh, load-more
 * and a switch between list and grid layouts. The goods type (flag) and the screen title (tag)
 * come from the sticky EventBean that info stores. initView registers with initEventBus and then
 * reads bean, so the event must already have arrived by then. Every request passes this activity
 * as callback, and response dispatches on the tag string: "type", "good_list" or "more_good_list".
 * The fields key, cate_id, goods_type and page hold the current query. Search, tab or category
 * changes and refresh reload page 1, while load-more asks for the stored page and appends the
 * results.
 */
package com.pelnevex.league.ui.home;

import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Api;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.utils.XUtils;
import com.pelnevex.league.R;
import com.pelnevex.league.adapter.ShopGridAdapter;
import com.pelnevex.league.adapter.ShopListAdapter;
import com.pelnevex.league.bean.ResShopListsBean;
import com.pelnevex.league.bean.ResTaoTypeBean1;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;

@Bind(layoutId = R.layout.app_shop_type_activity)
public class AppShopTypeAllActivity extends BaseActivity implements OnRefreshListener, View.OnClickListener, TextWatcher, TextView.OnEditorActionListener, OnLoadMoreListener, RxJavaCallBack, TabLayout.BaseOnTabSelectedListener, Api.OnAppItemWithTypeClickListener, Api.OnAppItemClickListener {

    @BindView(R.id.sTopImg)
    ImageView sTopImg;
    @BindView(R.id.etSearch)
    EditText mSearchContent;
    @BindView(R.id.tvSearch)
    TextView mSearch;
    @BindView(R.id.mSwitchView)
    ImageView mSwitchView;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.sRefreshLayout)
    SmartRefreshLayout sRefreshLayout;
    @BindView(R.id.sRecycler)
    RecyclerView sRecycler;
    /**
     * Sticky event payload; its flag becomes goods_type and its tag becomes the title.
     */
    private EventBean bean;
    private LinearLayoutManager listManager;
    private GridLayoutManager gridManager;
    private ShopListAdapter listAdapter;
    private ShopGridAdapter gridAdapter;
    /**
     * cate_id starts as "0" and key starts as empty, so the first load has no category and no
     * keyword; goods_type is filled in initView.
     */
    private String cate_id = "0", key = "", goods_type;
    /**
     * Overwritten with the server's page value after each successful list response and sent
     * unchanged on the next load-more.
     */
    private int page = 1;
    /**
     * Both adapters are built on this same list, so appending to it changes what either adapter
     * shows.
     */
    private List<ResShopListsBean.ResultBean> shopList;
    /**
     * Categories behind the tabs, in tab order, so a tab position indexes this list directly.
     */
    private List<ResTaoTypeBean1.ResultBean> typeList;
    /**
     * True means the linear layout with listAdapter; false means the two-column grid with
     * gridAdapter.
     */
    private boolean isList = true;

    @Override
    protected void initView() {
        initEventBus(AppShopTypeAllActivity.this);
        goods_type = bean.getFlag();
    }

    @Override
    protected void initListener() {
        sRefreshLayout.setOnRefreshListener(this);
        sRefreshLayout.setOnLoadMoreListener(this);
        listManager = new LinearLayoutManager(this);
        gridManager = new GridLayoutManager(this, 2);
        // The screen starts in list mode, matching the initial isList value.
        sRecycler.setLayoutManager(listManager);
        mSwitchView.setOnClickListener(this);
        mSearch.setOnClickListener(this);
        mSearchContent.addTextChangedListener(this);
        mSearchContent.setOnEditorActionListener(this);
    }

    @Override
    protected void initData() {
        setTitleText(bean.getTag());
        // Requests the tab categories and the first product page at the same time; the two replies
        // can arrive in either order.
        sHttpManager.getHomeType(this, goods_type, this);
        sHttpManager.getGoodsTypeAllList(this, TOKEN, key, goods_type, cate_id, 1, "good_list", this);
    }


    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // key follows every edit, so a refresh or load-more uses the typed text even if the search
        // was never submitted.
        key = s.toString();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard search action is handled here; returning false for any other action
        // leaves it to the default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // An empty keyword shows a hint dialog and sends no request; true still consumes the
            // key event.
            if (TextUtils.isEmpty(key)) {
                XUtils.hintDialog(this, "请输入搜索内容", 2);
                return true;
            }
            // If another tab was selected, selecting tab 0 runs onTabSelected, which sets cate_id
            // to the first category and sends its own request. requireNonNull throws if the tabs
            // have not yet been added by the "type" reply.
            Objects.requireNonNull(mTabLayout.getTabAt(0)).select();
            sHttpManager.getGoodsTypeAllList(this, TOKEN, key, goods_type, cate_id, 1, "good_list", this);
            return true;
        }
        return false;
    }



    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        sHttpManager.getGoodsTypeAllList(this, TOKEN, key, goods_type, cate_id, 1, "good_list", this);

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Uses the page value returned by the last response and a separate tag, so response
        // appends the results instead of replacing the list.
        sHttpManager.getGoodsTypeAllList(this, TOKEN, key, goods_type, cate_id, page, "more_good_list", this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mSwitchView:
                // Switches both the layout manager and the adapter together, so grid items never
                // sit in the linear manager.
                isList = !isList;
                if (isList) {
                    sRecycler.setLayoutManager(listManager);
                    sRecycler.setAdapter(listAdapter);
                } else {
                    sRecycler.setLayoutManager(gridManager);
                    sRecycler.setAdapter(gridAdapter);
                }

                break;
            case R.id.tvSearch:
                Objects.requireNonNull(mTabLayout.getTabAt(0)).select();
                sHttpManager.getGoodsTypeAllList(this, TOKEN, key, goods_type, cate_id, 1, "good_list", this);
                break;
        }

    }


    @Override
    public void response(Object result, String method) {
        switch (method) {
            case "type":
                ResTaoTypeBean1 bean = gson(result, ResTaoTypeBean1.class);
                typeList = bean.getResult();
                // Adds one tab per category and marks only index 0 as checked.
                for (int i = 0; i < typeList.size(); i++) {
                    mTabLayout.addTab(mTabLayout.newTab().setText(typeList.get(i).getCategory_name()));
                    typeList.get(i).setCheck(i == 0);
                }
                // The listener is attached after the tabs are added, so the automatic selection of
                // the first added tab does not trigger onTabSelected or an extra request.
                mTabLayout.addOnTabSelectedListener(this);
                break;
            case "good_list":
                showLog(String.valueOf(result));
                // A non-empty result replaces shopList and builds new adapters for both layouts.
                // Only the adapter for the current mode is attached.
                final ResShopListsBean goodsBean = gson(result, ResShopListsBean.class);
                glide(goodsBean.getBanner(), sTopImg);
                // Remembered for the next load-more.
                page = goodsBean.getPage();
                List<ResShopListsBean.ResultBean> newList = goodsBean.getResult();
                if (newList != null && newList.size() > 0) {
                    shopList = newList;
                    listAdapter = new ShopListAdapter(this, shopList, R.layout.app_last_coupons_item_layout);
                    gridAdapter = new ShopGridAdapter(this, shopList, R.layout.app_shop_item_layout);
                    if (isList) {
                        sRecycler.setAdapter(listAdapter);
                    } else {
                        sRecycler.setAdapter(gridAdapter);
                    }
                    listAdapter.setOnAppItemClickListener(this);
                    gridAdapter.setOnAppItemClickListener(this);
                } else {
                    // On an empty or null result the previous list and adapters stay in place and
                    // only a hint dialog is shown.
                    XUtils.hintDialog(this, "没有此类商品", 2);
                }
                break;
            case "more_good_list":
                ResShopListsBean moreBean = gson(result, ResShopListsBean.class);
                List<ResShopListsBean.ResultBean> moreList = moreBean.getResult();
                if (moreList != null && moreList.size() > 0) {
                    // page advances only when more items arrived, so an empty reply keeps the old
                    // value.
                    page = moreBean.getPage();
                    shopList.addAll(moreList);
                    // Only the visible adapter is notified. The other one shares the list and
                    // picks up the new items when setAdapter attaches it on a later switch.
                    if (isList) {
                        listAdapter.notifyDataSetChanged();
                    } else {
                        gridAdapter.notifyDataSetChanged();
                    }
                } else {
                    XUtils.hintDialog(this, "暂无更多数据", 2);
                    // Marks the end of the data so the refresh layout stops offering load-more.
                    sRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                break;
            default:
                break;

        }
        // Runs for every tag, including unknown ones, so the refresh or load-more indicator always
        // stops.
        finishFreshOrLoad(sRefreshLayout);
    }

    @Override
    public void error(String error) {
        // Stops the indicator first so a failed request does not leave it spinning.
        finishFreshOrLoad(sRefreshLayout);
        toast(error);
    }

    /**
     * sticky = true delivers the last posted EventBean even if it was posted before this activity
     * registered.
     */
    @Subscribe(sticky = true)
    public void info(EventBean eventBean) {
        bean = eventBean;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        // Clearing every category before checking one keeps exactly one category marked.
        for (int i = 0; i < typeList.size(); i++) {
            typeList.get(i).setCheck(false);
        }
        typeList.get(position).setCheck(true);
        // Example: selecting tab 2 sets cate_id to the id of typeList.get(2) and reloads page 1
        // with the current key.
        cate_id = String.valueOf(typeList.get(position).getId());
        sHttpManager.getGoodsTypeAllList(this, TOKEN, key, goods_type, cate_id, 1, "good_list", this);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }


    @Override
    public void onAppItemClick(int position, String typeId) {
        // Runs when a category item is picked outside the tab strip, and repeats what
        // onTabSelected does for that position.
        for (int i = 0; i < typeList.size(); i++) {
            typeList.get(i).setCheck(false);
        }
        typeList.get(position).setCheck(true);
        gridAdapter.notifyDataSetChanged();
        // setScrollPosition only moves the tab indicator and does not select the tab, so
        // onTabSelected does not fire and only the request below is sent.
        mTabLayout.setScrollPosition(position, 0, true);
        cate_id = String.valueOf(typeList.get(position).getId());
        sHttpManager.getGoodsTypeAllList(this, TOKEN, key, goods_type, cate_id, 1, "good_list", this);
    }

    @Override
    public void onAppItemClick(int position) {
        // Goods type "6" posts the whole item to the detail screen. Any other type posts only its
        // title, num_iid and goods type as a string.
        if (goods_type.equals("6")) {
            postSticky(shopList.get(position));
            goTo(AppShopDetailActivity.class);
        } else {
            ResShopListsBean.ResultBean resultBean = shopList.get(position);
            postSticky(resultBean.getTitle(),resultBean.getNum_iid(),String.valueOf(resultBean.getGoods_type()));
            goTo(AppShopDetailActivity.class);
        }

    }
}
