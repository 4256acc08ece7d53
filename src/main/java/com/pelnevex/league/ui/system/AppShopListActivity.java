/*
 * Shows a product list for a keyword and loads it page by page from one of two sources. With no
 * url extra, getListNet builds an Rx request that is answered through httpResponse. Otherwise
 * getTJNet posts a form to url and handles the answer in its OkHttp callback. The sort tabs, the
 * sort popup, the platform radio buttons, the list/grid toggle, pull-to-refresh and load-more all
 * change the shared fields page, min_id, sort_type, type and goods_type, then call whichever
 * loader isTG selects. Both loaders pass their result to setDataAll, which replaces or appends
 * items in the attached adapter.
 */
package com.pelnevex.league.ui.system;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baoyz.widget.PullRefreshLayout;
import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnevex.league.R;
import com.pelnevex.league.adapter.AdapterUtil;
import com.pelnevex.league.base.BaseParameter;
import com.pelnevex.league.base.MyApp;
import com.pelnevex.league.bean.HomeTypeListBean;
import com.pelnevex.league.https.HttpRxListener;
import com.pelnevex.league.https.OkHttpUtil;
import com.pelnevex.league.https.RtRxOkHttp;
import com.pelnevex.league.ui.home.AppShopDetailActivity;
import com.pelnevex.league.utils.JsonUtil;
import com.pelnevex.league.utils.SPUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

import rx.Observable;

/**
 * 商品列表 分类
 */
@Bind(layoutId = R.layout.activity_search_result)
public class AppShopListActivity extends BaseActivity implements PullRefreshLayout.OnRefreshListener,
        HttpRxListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.btnPrice)
    RadioButton btnPrice;
    @BindView(R.id.btnXL)
    RadioButton btnXL;
    @BindView(R.id.btnZH)
    RadioButton btnZH;
    @BindView(R.id.pullRefreshLayout)
    PullRefreshLayout pullRefreshLayout;
    @BindView(R.id.floBtn)
    ImageView floBtn;
    private RadioGroup rgroupPup;
    @BindView(R.id.rgroup)
    RadioGroup rgroup;
    @BindView(R.id.rbQuan)
    RadioButton rbQuan;
    @BindView(R.id.rbPDD)
    RadioButton rbPDD;
    @BindView(R.id.rbJD)
    RadioButton rbJD;
    @BindView(R.id.rbQW)
    RadioButton rbQW;
    @BindView(R.id.rbTB)
    RadioButton rbTB;
    @BindView(R.id.recyc)
    RecyclerView recyc;
    /**
     * Index 0 is drawn on an inactive price or sales tab. Indexes 1 and 2 alternate on repeated
     * presses of those tabs, and 3 is only drawn on btnZH.
     */
    private int[] iconIds = {R.mipmap.high_price_off, R.mipmap.high_price_up, R.mipmap.high_price_down,
            R.mipmap.icon_select00};
    /**
     * Page number sent when option is 0. A value of 1 also tells setDataAll and setDataList to
     * replace the list instead of appending to it.
     */
    private int page = 1;
    /**
     * getTJNet sends sort_type as "sort" and getListNet sends type. Every sort action sets the two
     * together: the first price press gives 1 and 4, the next gives 2 and 5.
     */
    private String sort_type = "0";
    private BaseQuickAdapter<HomeTypeListBean.ResultBean, BaseViewHolder> goodAdapter, goodAdapter2;
    /**
     * True shows goodAdapter in a one-column list. False shows goodAdapter2 in a two-column grid.
     */
    private boolean isLine = true;
    private LinearLayoutManager linearLayoutManager;
    @BindView(R.id.llRG)
    LinearLayout llRG;
    @BindView(R.id.ivState)
    ImageView ivState;
    private String keyword = "";
    private String goods_type = "1";
    @BindView(R.id.rlTypeAll)
    View rlTypeAll;
    @BindView(R.id.viewbg)
    View viewbg;
    private View popupView;
    private PopupWindow typePopupWindow;
    private String type = "0";
    private String url;
    /**
     * True when the url extra is empty. Every reload checks it to choose getListNet over getTJNet.
     */
    private boolean isTG = false;
    private String search = "";
    int option = 0;// 0 没有    1  有 排序

    @Override
    protected void initListener() {

    }

    @Override
    public void initView() {
        keyword = getIntent().getStringExtra("keyword");
        // goods_type must be present whenever search is non-empty, because initData switches on it
        // and a switch on a null String throws.
        goods_type = getIntent().getStringExtra("goods_type");
        search = getIntent().getStringExtra("search");
        url = getIntent().getStringExtra("url");
        setTitleText(keyword);
    }

    @Override
    public void initData() {
        // An empty url selects the Rx source with numbered pages. option becomes 1 only for a url
        // containing one of the two markers, and that switches paging to the min_id cursor.
        if (TextUtils.isEmpty(url)) {
            isTG = true;
            option = 0;
        } else {
            if (url.contains("hdkcategoods") || url.contains("haodanku_goods")) {
                option = 1;
            }
            isTG = false;
        }
        // The platform buttons are shown only for a search. goods_type "1" to "5" picks the
        // starting button, and any other value leaves none checked.
        if (TextUtils.isEmpty(search)) {
            llRG.setVisibility(View.GONE);
        } else {
            switch (goods_type) {
                case "1":
                    rbTB.setChecked(true);
                    break;
                case "2":
                    rbQuan.setChecked(true);
                    break;
                case "3":
                    rbPDD.setChecked(true);
                    break;
                case "4":
                    rbJD.setChecked(true);
                    break;
                case "5":
                    rbQW.setChecked(true);
                    break;
            }
            // The listener is attached only after the initial setChecked, so that first check does
            // not send a request. initReyc makes the first load.
            rgroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.rbQuan:
                            goods_type = "2";
                            break;
                        case R.id.rbPDD:
                            goods_type = "3";
                            break;
                        case R.id.rbJD:
                            goods_type = "4";
                            break;
                        case R.id.rbQW:
                            goods_type = "5";
                            break;
                        case R.id.rbTB:
                            goods_type = "1";
                            break;
                    }
                    // The adapter is rebuilt, which empties the list, before paging is reset and
                    // page 1 is reloaded for the new platform.
                    setAdapterState(isLine);
                    page = 1;
                    min_id = "";
                    if (isTG) {
                        getListNet(true);
                    } else {
                        getTJNet(true);
                    }
                }
            });
        }
        // The popup is built first so rgroupPup exists before a btnZH click can clear it. initReyc
        // creates the adapters before its first request, because both loaders empty the attached
        // adapter.
        initTypePopup();
        initReyc();
        setTabPic(btnZH, 3);
    }

    private void initTypePopup() {
        popupView = getLayoutInflater().inflate(R.layout.pup_search_type, null);
        // The final true makes the popup focusable, so it takes focus and closes on a touch
        // outside it.
        typePopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        rgroupPup = popupView.findViewById(R.id.rgroupPup);
        rgroupPup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than rbOne or rbTwo, including -1 from clearCheck, leaves the sort
                // pair unchanged but still dismisses the popup and reloads page 1.
                switch (checkedId) {
                    case R.id.rbOne:
                        type = "0";
                        sort_type = "0";
                        break;
                    case R.id.rbTwo:
                        sort_type = "5";
                        type = "6";
                        break;
                }
                // Dismissing the popup runs the listener set in showPup, which hides viewbg again.
                typePopupWindow.dismiss();
                page = 1;
                min_id = "";
                if (isTG) {
                    getListNet(true);
                } else {
                    getTJNet(true);
                }
            }
        });
    }

    // 加载数据
    private void initReyc() {
        pullRefreshLayout.setRefreshStyle(PullRefreshLayout.STYLE_SMARTISAN);
        pullRefreshLayout.setOnRefreshListener(this);
        // Draws the neutral tab icons before the first load, with nothing sorted yet.
        setSelectBtn(3);
        setAdapterState(isLine);
        if (isTG) {
            getListNet(true);
        } else {
            getTJNet(true);
        }
    }

    /**
     * Builds a fresh adapter on every call and empties the old ones first. Only the adapter
     * matching isLine is attached, and the other field keeps its emptied instance.
     */
    private void setAdapterState(boolean isLine) {
        // Both managers are created on every call, but only the one that matches isLine is
        // attached.
        linearLayoutManager = new LinearLayoutManager(this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        if (goodAdapter != null) {
            goodAdapter.setNull();
        }
        if (goodAdapter2 != null) {
            goodAdapter2.setNull();
        }
        // A click opens details only for a logged-in user. It posts the item's title, num_iid and
        // goods_type before navigating.
        if (isLine) {
            recyc.setLayoutManager(linearLayoutManager);
            goodAdapter = AdapterUtil.getHomeAllList(this, new AdapterUtil.GoodDetListener() {
                @Override
                public void onGoodDet(HomeTypeListBean.ResultBean item) {
                    if (MyApp.getIsLogin()) {
                        postSticky(item.getTitle(), item.getNum_iid(), String.valueOf(item.getGoods_type()));
                        goTo(AppShopDetailActivity.class);
                    } else {
                        Toast.makeText(AppShopListActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            recyc.setAdapter(goodAdapter);
            // Load-more is wired to the loadMore field, not to this activity's own
            // onLoadMoreRequested.
            goodAdapter.setOnLoadMoreListener(loadMore);
        } else {
            recyc.setLayoutManager(layoutManager);
            goodAdapter2 = AdapterUtil.getHomeAllLists(this, new AdapterUtil.GoodDetListener() {
                @Override
                public void onGoodDet(HomeTypeListBean.ResultBean item) {
                    if (MyApp.getIsLogin()) {
                        postSticky(item.getTitle(), item.getNum_iid(), String.valueOf(item.getGoods_type()));
                        goTo(AppShopDetailActivity.class);
                    } else {
                        Toast.makeText(AppShopListActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            recyc.setAdapter(goodAdapter2);
            goodAdapter2.setOnLoadMoreListener(loadMore);
        }
    }

    private void setTabPic(RadioButton mBtn, int position) {
        // The drawable goes into the right-hand slot. position must be 0 to 3 or the array access
        // throws.
        Drawable topDrawable = getResources().getDrawable(iconIds[position]);
        topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
        mBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, topDrawable, null);
    }

    /**
     * In Rx mode page is advanced here only for goods_type 3, 4 and 5. For 1 and 2, httpResponse
     * copies the server's page into page, so it is sent as is. For example, goods_type "1" with a
     * returned page "3" makes the next request use page 3. In form mode page always advances,
     * though option 1 requests send min_id instead.
     */
    BaseQuickAdapter.RequestLoadMoreListener loadMore = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            if (isTG) {
                if ("3".equals(goods_type) || "4".equals(goods_type) || "5".equals(goods_type)) {
                    page++;
                }
                getListNet(false);
            } else {
                page++;
                getTJNet(false);
            }
        }
    };

    @Override
    public void onLoadMoreRequested() {
        if (isTG) {
            if ("3".equals(goods_type) || "4".equals(goods_type)) {
                page++;
            }
            getListNet(false);
        } else {
            page++;
            getTJNet(false);
        }
    }

    @OnClick({R.id.btnZH, R.id.btnPrice, R.id.btnXL, R.id.ivState, R.id.floBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnZH:
                // Leaving another sort resets to the comprehensive one and clears the popup's
                // option. clearCheck runs the popup's listener, which reloads page 1, and any
                // option checked next sends its own request.
                btnZH.setChecked(true);
                // Leaving another sort resets to the comprehensive one and clears the popup's
                // option: clearCheck runs the popup's listener, which reloads page 1, and any
                // option checked next sends its own request.
                if (!"0".equals(sort_type)) {
                    sort_type = "0";
                    type = "0";
                    rgroupPup.clearCheck();
                }
                setSelectBtn(3);
                showPup();
                break;
            case R.id.btnPrice:
                btnPrice.setChecked(true);
                // Only a press while sort_type is "1" flips to descending (2 and 5, icon 2). Any
                // other state, including "2", goes to 1 and 4 with icon 1, so the order
                // alternates: 1, 2, 1, and so on.
                if ("1".equals(sort_type)) {
                    sort_type = "2";
                    type = "5";
                    setTabPic(btnPrice, 2);
                } else {
                    type = "4";
                    sort_type = "1";
                    setTabPic(btnPrice, 1);
                }
                // Index 1 resets only the sales icon, so the price icon just drawn stays.
                setSelectBtn(1);
                page = 1;
                min_id = "";
                if (isTG) {
                    getListNet(true);
                } else {
                    getTJNet(true);
                }
                break;
            case R.id.btnXL:
                btnXL.setChecked(true);
                // The sales tab alternates the same way: "7" goes to 4 and 2 with icon 2, and any
                // other value goes to 7 and 3 with icon 1.
                if ("7".equals(sort_type)) {
                    type = "2";
                    sort_type = "4";
                    setTabPic(btnXL, 2);
                } else {
                    type = "3";
                    sort_type = "7";
                    setTabPic(btnXL, 1);
                }
                setSelectBtn(2);
                page = 1;
                min_id = "";
                if (isTG) {
                    getListNet(true);
                } else {
                    getTJNet(true);
                }
                break;
            case R.id.ivState:
                // The toggle builds new empty adapters, so paging restarts and the data is fetched
                // again rather than moved across.
                isLine = !isLine;
                page = 1;
                min_id = "";
                setAdapterState(isLine);
                if (isTG) {
                    getListNet(true);
                } else {
                    getTJNet(true);
                }
                break;
        }
    }

    private void showPup() {
        viewbg.setVisibility(View.VISIBLE);
        Rect parent = new Rect();
        // The popup is placed one pixel below rlTypeAll's visible bottom edge in window
        // coordinates. viewbg stays visible until the popup is dismissed.
        rlTypeAll.getGlobalVisibleRect(parent);
        typePopupWindow.showAtLocation((View) rlTypeAll.getParent(), Gravity.NO_GRAVITY, 0, parent.bottom + 1);
        // Each show sets the dismiss listener again, replacing the earlier one.
        typePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                viewbg.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Index 0 resets both price and sales icons, 1 and 2 reset only the other tab, and 3 also
     * draws icon 3 on btnZH.
     */
    private void setSelectBtn(int index) {
        switch (index) {
            case 0:
                setTabPic(btnPrice, 0);
                setTabPic(btnXL, 0);
                break;
            case 1:
                setTabPic(btnXL, 0);
                break;
            case 2:
                setTabPic(btnPrice, 0);
                break;
            case 3:
                setTabPic(btnZH, 3);
                setTabPic(btnPrice, 0);
                setTabPic(btnXL, 0);
                break;
        }
    }


    // 通过 url 以表单方式获取商品列表
    private void getTJNet(boolean pDialog) {
        if (pDialog) {
            showProgressDialog("加载中..", 0);
        }
        FormBody.Builder build = new FormBody.Builder();
        // With option 1 the "page" field carries the min_id cursor, which is empty on the first
        // page. Otherwise it carries the page number.
        if (option == 1) {
            if (min_id == null) {
                min_id = "";
            }
            build.add("page", "" + min_id);
        } else {
            build.add("page", "" + page);
        }
        build.add("sort", "" + sort_type);
        build.add("token", SPUtils.getToken());
        // A first-page request, meaning an empty cursor or page 1, empties the attached list
        // before sending so old items don't stay on screen.
        if (option == 1) {
            if (min_id.equals("")) {
                if (isLine) {
                    goodAdapter.setNull();
                } else {
                    goodAdapter2.setNewData(null);
                }
            }
        } else {
            if (page == 1) {
                if (isLine) {
                    goodAdapter.setNull();
                } else {
                    goodAdapter2.setNewData(null);
                }
            }
        }
        // OkHttp runs these callbacks off the main thread, so all view work is posted with
        // runOnUiThread.
        OkHttpUtil.postHttp(url, build, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideProgressDialog();
                        pullRefreshLayout.setRefreshing(false);
                        if (goodAdapter != null) {
                            goodAdapter.loadMoreFail();
                        }
                        if (goodAdapter2 != null) {
                            goodAdapter2.loadMoreFail();
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read into a String here on the callback thread, before the hand-off
                // to the UI thread.
                final String json = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Errors while parsing or showing data are only printed.
                        try {
                            hideProgressDialog();
                            HomeTypeListBean bean = JsonUtil.jsonToObj(json, HomeTypeListBean.class);
                            setDataAll(bean);
                            // The cursor is stored only after setDataList has used the old value
                            // to choose replace or append. With min_id "", the first response
                            // replaces the list and min_id then takes the returned page, so later
                            // responses append.
                            if (option == 1) {
                                min_id = bean.getPage();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * 通过 rx 接口获取商品列表
     */
    private void getListNet(boolean pDialog) {
        if (pDialog) {
            showProgressDialog("加载中..", 0);
        }
        BaseParameter parameter = BaseParameter.getHashMap();
        Observable<HomeTypeListBean> observable = RtRxOkHttp.getApiService().getGoodsTypeAllListNet(parameter);
        // This path sends type as "sort", not sort_type.
        parameter.put("sort", "" + type);
        if (option == 1) {
            if (min_id == null) {
                min_id = "";
            }
            parameter.put("page", min_id);
        } else {
            parameter.put("page", "" + page);
        }
        if (option == 1) {
            if (min_id.equals("")) {
                if (isLine) {
                    goodAdapter.setNull();
                } else {
                    goodAdapter2.setNewData(null);
                }
            }
        } else {
            if (page == 1) {
                if (isLine) {
                    goodAdapter.setNull();
                } else {
                    if (goodAdapter2 != null) {
                        goodAdapter2.setNewData(null);
                    }
                }
            }
        }
        // keyword and goods_type are sent only on this path. The form path sends only page, sort
        // and token.
        parameter.put("keyword", keyword);
        parameter.put("goods_type", goods_type);
        parameter.put("token", SPUtils.getToken());
        // 2 is the request code that httpResponse handles in its case 2.
        RtRxOkHttp.getInstance().createRtRx(this, observable, this, 2);
    }

    @Override
    public void onRefresh() {
        // The refresh indicator already shows progress, so no dialog is opened.
        page = 1;
        min_id = "";
        if (isTG) {
            getListNet(false);
        } else {
            getTJNet(false);
        }
    }

    @Override
    public void onMove(boolean isMove) {

    }

    /**
     * Cursor for option 1. An empty string means the first page, and each response's page value
     * replaces it.
     */
    String min_id = "";

    /**
     * rx 接口回调
     **/
    @Override
    public void httpResponse(Object response, boolean isRequestSuccess, int requestCode) {
        // The dialog is hidden on both success and failure.
        hideProgressDialog();
        if (isRequestSuccess) {
            switch (requestCode) {
                case 2:
                    HomeTypeListBean bean = (HomeTypeListBean) response;
                    setDataAll(bean);
                    if (option == 1) {
                        min_id = bean.getPage();
                    }
                    // Here the returned page must be numeric, or Integer.parseInt throws.
                    if (isTG && ("1".equals(goods_type) || "2".equals(goods_type))) {
                        page = Integer.parseInt(bean.getPage());
                    }
                    break;
            }
        } else {
            // A failed request stops the refresh indicator and marks load-more as failed on every
            // adapter that exists.
            pullRefreshLayout.setRefreshing(false);
            switch (requestCode) {
                default:
                    if (goodAdapter != null) {
                        goodAdapter.loadMoreFail();
                    }
                    if (goodAdapter2 != null) {
                        goodAdapter2.loadMoreFail();
                    }
                    break;
            }
        }
    }

    private void setDataAll(HomeTypeListBean bean) {
        // Only a page-1 response stops the refresh indicator.
        if (page == 1) {
            pullRefreshLayout.setRefreshing(false);
        }
        // A non-200 code on page 1 empties both lists, and on any page it ends load-more on both
        // adapters.
        if (bean.getCode() == 200) {
            setDataList(bean.getCount(), bean.getResult());
        } else {
            if (goodAdapter2 != null) {
                if (page == 1) {
                    goodAdapter2.setNull();
                }
                goodAdapter2.loadMoreEnd();
            }
            if (goodAdapter != null) {
                if (page == 1) {
                    goodAdapter.setNull();
                }
                goodAdapter.loadMoreEnd();
            }

        }
    }

    /**
     * isLine picks the adapter, and resultBeans must be non-null. In list mode with option 1 the
     * cursor decides replace or append, while grid mode always goes by page. For example, page 2
     * with 10 items appends them and allows further loading, while an empty result calls
     * loadMoreEnd and stops load-more requests.
     */
    private void setDataList(int sum, List<HomeTypeListBean.ResultBean> resultBeans) {

        if (isLine) {
            if (goodAdapter != null) {
                if (option == 1) {
                    if (min_id.equals("")) {
                        goodAdapter.setNewData(resultBeans);
                    } else {
                        goodAdapter.addAll(resultBeans);
                    }
                } else {
                    if (page == 1) {
                        goodAdapter.setNewData(resultBeans);
                    } else {
                        goodAdapter.addAll(resultBeans);
                    }
                }

                if (resultBeans.size() < 1) {
                    goodAdapter.loadMoreEnd();
                } else {
                    goodAdapter.loadMoreComplete();
                }
            }
        } else {
            if (goodAdapter2 != null) {
                if (page == 1) {
                    goodAdapter2.setNewData(resultBeans);
                } else {
                    goodAdapter2.addAll(resultBeans);
                }
                if (resultBeans.size() < 1) {
                    goodAdapter2.loadMoreEnd();
                } else {
                    goodAdapter2.loadMoreComplete();
                }
            }
        }
    }


}
