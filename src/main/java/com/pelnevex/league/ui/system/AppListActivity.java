/*
 * Shows a product list for one keyword, loaded page by page, with tabs for the goods type, radio
 * buttons for the sort order, and a switch between a one-column list and a two-column grid. The
 * keyword and starting type arrive as a sticky EventBean; info stores it and initData then reads
 * it. Every request goes through sHttpManager.getShopList with the current keyword, sort,
 * goods_type and page. A request is tagged "list" for a fresh first page or "more_list" for an
 * appended page, and response passes it to setData or setMore by that tag. Tapping a row opens the
 * detail screen, or the login screen when the user is not logged in.
 */
package com.pelnevex.league.ui.system;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Api;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.pelnevex.league.R;
import com.pelnevex.league.adapter.ShopGridsAdapter;
import com.pelnevex.league.adapter.ShopListsAdapter;
import com.pelnevex.league.bean.ResShopListsBean;
import com.pelnevex.league.ui.home.AppShopDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@Bind(layoutId = R.layout.activity_shop_list_layout)
public class AppListActivity extends BaseActivity implements OnRefreshLoadMoreListener, TabLayout.BaseOnTabSelectedListener, RxJavaCallBack, Api.OnAppItemClickListener {
    @BindView(R.id.btnZH)
    RadioButton btnZH;
    @BindView(R.id.btnPrice)
    RadioButton btnPrice;
    @BindView(R.id.btnXL)
    RadioButton btnXL;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.mShopTypeTab)
    TabLayout mShopTypeTab;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.mRefresh)
    SmartRefreshLayout mRefresh;
    private LinearLayoutManager listManager;
    private GridLayoutManager gridManager;
    private ShopListsAdapter shopListsAdapter;
    private List<ResShopListsBean.ResultBean> shopLists;
    private ShopGridsAdapter shopGridsAdapter;

    /**
     * Drawables for setTabPic, indexed by its second argument: index 0 is the neutral icon, and 1
     * and 2 are the two directions a sort button toggles between.
     */
    private int[] iconIds = new int[]{R.mipmap.high_price_off, R.mipmap.high_price_up, R.mipmap.high_price_down, R.mipmap.icon_select00};
    /**
     * Toggle state of the price and sales buttons: 1 means the last click chose the first
     * direction, and any other value means the next click chooses it. Clicking a different sort
     * button sets the other one to 2, so it starts again at its first direction.
     */
    private int pricePosition, salesPosition;

    /**
     * Page sent with the next request; every "list" request resets it to 1, and onLoadMore raises
     * it before asking for "more_list".
     */
    private int page = 1;
    /**
     * Sort code sent to the server: "0" by default, "4" or "5" from the price button, "3" or "2"
     * from the sales button.
     */
    private String sort = "0";
    private String keyword = "";
    private String goods_type = "1";
    /**
     * True while the RecyclerView uses the linear manager and shopListsAdapter; only the ivState
     * click flips it.
     */
    private boolean isList = true;

    @Override
    protected void initView() {
        listManager = new LinearLayoutManager(this);
        // Two spans, used while isList is false.
        gridManager = new GridLayoutManager(this, 2);
        // More rows load only when the user pulls the footer, which calls onLoadMore.
        mRefresh.setEnableAutoLoadMore(false);

        mShopTypeTab.addTab(mShopTypeTab.newTab().setText("精选"));
        mShopTypeTab.addTab(mShopTypeTab.newTab().setText("全网"));
        mShopTypeTab.addTab(mShopTypeTab.newTab().setText("天猫"));
        mShopTypeTab.addTab(mShopTypeTab.newTab().setText("拼多多"));
        mShopTypeTab.addTab(mShopTypeTab.newTab().setText("京东"));

        // Starts with the default sort checked and the other two buttons showing the neutral icon.
        radioGroup.check(R.id.btnZH);
        setTabPic(btnPrice, 0);
        setTabPic(btnXL, 0);
        // Registering delivers the sticky EventBean to info, which fills bean before initData
        // reads it.
        initEventBus(this);
    }

    @Override
    protected void initListener() {
        mRefresh.setOnRefreshLoadMoreListener(this);
        mShopTypeTab.addOnTabSelectedListener(this);
    }

    @Override
    protected void initData() {
        // Without a tag there is no keyword, so no request is made and the list stays empty.
        if (bean != null && !isEmpty(bean.getTag())) {
            if (!isEmpty(bean.getTag())) {
                keyword = bean.getTag();
                goods_type = bean.getFlag();
                // map goods_type to its tab position
                int index = -1;
                switch (goods_type) {
                    case "1":
                        index = 0;
                        break;
                    case "2":
                        index = 1;
                        break;
                    case "3":
                        index = 2;
                        break;
                    case "5":
                        index = 3;
                        break;
                    case "6":
                        index = 4;
                        break;
                }
                // Together the two switches are the inverse of onTabSelected: flag "1" selects tab
                // 0, "5" tab 1, "2" tab 2, "3" tab 3 and "6" tab 4. For example, "5" gives index
                // 3, which selects tab 1. Any other flag leaves index at -1 and selects no tab,
                // yet goods_type still carries that flag.
                switch (index) {
                    case 0:
                        mShopTypeTab.getTabAt(0).select();
                        break;
                    case 1:
                        mShopTypeTab.getTabAt(2).select();
                        break;
                    case 2:
                        mShopTypeTab.getTabAt(3).select();
                        break;
                    case 3:
                        mShopTypeTab.getTabAt(1).select();
                        break;
                    case 4:
                        mShopTypeTab.getTabAt(4).select();
                        break;
                }
                setTitleText(keyword);
                // First page for the passed keyword and type, with sort "0" and page 1.
                sHttpManager.getShopList(this, TOKEN, keyword, sort, goods_type, page, "list", this);
            }
        }
    }

    @OnClick({R.id.btnZH, R.id.btnPrice, R.id.btnXL, R.id.ivState})
    public void onViewClicked(View view) {
        // Each sort branch sets sort and the icons, then drops to the first-page request at the
        // end. The ivState branch returns early because changing the layout needs no new data.
        switch (view.getId()) {
            case R.id.btnZH:
                sort = "0";
                salesPosition = 2;
                pricePosition = 2;
                btnZH.setChecked(true);
                setTabPic(btnXL, 0);
                setTabPic(btnPrice, 0);
                break;
            case R.id.btnPrice:
                salesPosition = 2;
                btnPrice.setChecked(true);
                setTabPic(btnXL, 0);
                // Example: in the default state pricePosition is 0, so the first click sends "4"
                // with icon 1, the second sends "5" with icon 2, and the third sends "4" again.
                if (pricePosition == 1) {
                    sort = "5";
                    pricePosition = 2;
                    setTabPic(btnPrice, 2);
                } else {
                    sort = "4";
                    pricePosition = 1;
                    setTabPic(btnPrice, 1);
                }
                break;
            case R.id.btnXL:
                pricePosition = 2;
                btnXL.setChecked(true);
                setTabPic(btnPrice, 0);

                // Same toggle for sales: the first click sends "3" with icon 1, the next sends "2"
                // with icon 2.
                if (salesPosition == 1) {
                    sort = "2";
                    salesPosition = 2;
                    setTabPic(btnXL, 2);
                } else {
                    sort = "3";
                    salesPosition = 1;
                    setTabPic(btnXL, 1);
                }
                break;
            case R.id.ivState:
                // Picks the manager opposite to the current isList, then flips isList, so setData
                // and setMore keep choosing the adapter that matches what is on screen.
                mRecycler.setLayoutManager(isList ? gridManager : listManager);
                // Before the first successful "list" response, or after one with no rows, both
                // adapters are null, so this sets a null adapter.
                mRecycler.setAdapter(isList ? shopGridsAdapter : shopListsAdapter);
                isList = !isList;
                return;
        }
        // A new sort restarts paging, so later load-more pages continue from this first page.
        page = 1;
        sHttpManager.getShopList(this, TOKEN, keyword, sort, goods_type, 1, "list", this);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is raised before the request, so the server returns the page after the ones
        // already shown.
        page++;
        sHttpManager.getShopList(this, TOKEN, keyword, sort, goods_type, page, "more_list", this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        sHttpManager.getShopList(this, TOKEN, keyword, sort, goods_type, 1, "list", this);
    }

    /**
     * Sticky subscriber: it receives the last posted EventBean when initEventBus registers, even
     * if the event was posted before this screen started.
     */
    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        this.bean = bean;
    }

    @Override
    public void response(Object response, String apiKEY) {
        switch (apiKEY) {
            case "list":
                setData(response);
                break;
            case "more_list":
                setMore(response);
                break;
        }
        // Ends the refresh or load-more animation whichever handler ran.
        mRefresh.closeHeaderOrFooter();
    }

    /**
     * Appends a "more_list" page. A non-200 code shows the server message and ends loading; a null
     * or empty page changes nothing.
     */
    private void setMore(Object response) {
        ResShopListsBean listsBean = gson(response, ResShopListsBean.class);
        if (listsBean.getCode() != 200) {
            mRefresh.closeHeaderOrFooter();
            toast(listsBean.getMsg());
            return;
        }
        List<ResShopListsBean.ResultBean> result = listsBean.getResult();
        // Only a first page that was shown has adapters to append to; without one the page is
        // dropped.
        if (result != null && result.size() > 0 && shopListsAdapter != null) {
            // Rows are added to shopLists, the list passed to both adapters in setData, and only
            // the adapter for the current layout is notified.
            shopLists.addAll(result);
            if (isList) {
                shopListsAdapter.notifyDataSetChanged();
            } else {
                shopGridsAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Replaces the rows with a "list" response. A non-200 code clears the RecyclerView and shows
     * the server message. Rows build new list and grid adapters over the same list and attach the
     * one chosen by isList.
     */
    private void setData(Object response) {
        ResShopListsBean listsBean = gson(response, ResShopListsBean.class);
        if (listsBean.getCode() != 200) {
            mRecycler.setAdapter(null);
            toast(listsBean.getMsg());
            return;
        }
        shopLists = listsBean.getResult();
        if (shopLists != null && shopLists.size() > 0) {
            shopListsAdapter = new ShopListsAdapter(this, shopLists, R.layout.item_search_result);
            shopGridsAdapter = new ShopGridsAdapter(this, shopLists, R.layout.app_shop_item_layout);
            mRecycler.setLayoutManager(isList ? listManager : gridManager);
            mRecycler.setAdapter(isList ? shopListsAdapter : shopGridsAdapter);
            // Both adapters report the tapped position to onAppItemClick, which uses it as an
            // index into shopLists.
            shopListsAdapter.setOnAppItemClickListener(this);
            shopGridsAdapter.setOnAppItemClickListener(this);
        } else {
            // The old adapters hold the old rows: dropped, so the layout switch shows none.
            shopListsAdapter = null;
            shopGridsAdapter = null;
            mRecycler.setAdapter(null);
            toast("暂无相关数据");
        }
    }

    @Override
    public void error(String error) {
        // A network failure also ends the refresh or load-more animation and leaves the current
        // rows in place.
        mRefresh.closeHeaderOrFooter();
        toast(error);
    }

    /**
     * Sets iconIds[i] as the button's right-hand drawable, so i must be from 0 to 3.
     */
    private void setTabPic(RadioButton radioButton, int i) {
        Drawable drawable = getResources().getDrawable(iconIds[i]);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        radioButton.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Maps the tab position to the goods_type sent to the server. A new type always starts
        // again at page 1 with the current keyword and sort.
        switch (tab.getPosition()) {
            case 0:
                goods_type = "1";
                break;
            case 1:
                goods_type = "5";
                break;
            case 2:
                goods_type = "2";
                break;
            case 3:
                goods_type = "3";
                break;
            case 4:
                goods_type = "6";
                break;
        }
        page = 1;
        sHttpManager.getShopList(this, TOKEN, keyword, sort, goods_type, 1, "list", this);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onAppItemClick(int i) {
        if (isLogin()) {
            // Type "6" posts the whole row; other types post only the title, num_iid and the row's
            // own goods_type as strings.
            if (goods_type.equals("6")) {
                postSticky(shopLists.get(i));
                goTo(AppShopDetailActivity.class);
                return;
            }
            ResShopListsBean.ResultBean resultBean = shopLists.get(i);
            postSticky(resultBean.getTitle(), resultBean.getNum_iid() + "", resultBean.getGoods_type() + "");
            goTo(AppShopDetailActivity.class);
        } else {
            // After a successful login, the "un_new_main" flag makes AppLoginActivity close back
            // to this screen instead of opening AppMainActivity.
            postSticky(null, "", "un_new_main");
            goToFromBottom(AppLoginActivity.class);
        }
    }
}
