/*
 * Shows a paged, pull-to-refresh list of video items fetched through RtRxOkHttp, switchable
 * between a one-column list and a two-column grid. getListNet sends the current page and sort
 * value, and httpResponse receives the result under request code 1. setDataListAll and setDataList
 * then replace or append rows and tell the active adapter whether more pages remain. Three sort
 * buttons and a popup of sub-options change type, reset page to 1 and reload, while ivState swaps
 * adapters. page, type, isLine and the static sort_type are shared by all these paths, and isLine
 * decides whether adapter or adapter2 gets each response.
 */
package com.pelnevex.league.ui;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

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
import com.pelnevex.league.bean.VideoListBean;
import com.pelnevex.league.https.HttpRxListener;
import com.pelnevex.league.https.RtRxOkHttp;
import com.pelnevex.league.utils.SPUtils;

import java.util.List;

import rx.Observable;

/**
 * 视频列表
 *
 */
@Bind(layoutId = R.layout.activity_video_list)
public class VideoListActivity extends BaseActivity implements PullRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, HttpRxListener {
    @BindView(R.id.recyc)
    RecyclerView recyc;
    @BindView(R.id.pullRefreshLayout)
    PullRefreshLayout pullRefreshLayout;

    private BaseQuickAdapter<VideoListBean.ResultBean, BaseViewHolder> adapter;

    @Override
    protected void initListener() {

    }

    @Override
    public void initView() {
        setTitleText("视频购");
    }

    @Override
    public void initData() {
        // The popup and RecyclerView are set up before the first request, because its response
        // goes to the adapter that initRcy installs.
        initTypePopup();
        initRcy();
        getListNet(true);
    }

    /**
     * Checking one of the three popup options sets type to "0", "3" or "6", closes the popup and
     * reloads from page 1. A checkedId matching no case, as sent by clearCheck, leaves type
     * unchanged but still reloads.
     */
    private void initTypePopup() {
        popupView = getLayoutInflater().inflate(R.layout.pup_search_type, null);
        rgroupPup = popupView.findViewById(R.id.rgroupPup);
        typePopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        rgroupPup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbOne:
                        type = "0";
                        break;
                    case R.id.rbTwo:
                        type = "3";
                        break;

                    case R.id.rbThree:
                        type = "6";
                        break;
                }

                typePopupWindow.dismiss();
                page = 1;
                getListNet(true);
            }
        });
    }

    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.ivState)
    ImageView ivState;
    /**
     * Starts false, so the screen opens in the two-column grid backed by adapter2.
     */
    private boolean isLine = false;
    /**
     * Page sent with the next request; reset to 1 on refresh or a new sort, otherwise replaced by
     * the page number the server returns.
     */
    private int page = 1;
    private BaseQuickAdapter<VideoListBean.ResultBean, BaseViewHolder> adapter2;

    private void getListNet(boolean show) {
        // Only the first load, sort changes and layout toggles show the dialog; refresh and
        // load-more pass false.
        if (show) showProgressDialog("加载中..", 0);
        BaseParameter hashMap = BaseParameter.getHashMap();
        hashMap.put("page", "" + page);
        hashMap.put("t", "4");
        hashMap.put("token", SPUtils.getToken());
        // type travels as the sort parameter, and the final 1 passed to createRtRx is the request
        // code that httpResponse checks.
        hashMap.put("sort", "" + type);
        Observable<VideoListBean> videoListResponse = RtRxOkHttp.getApiService().getVideoNet(hashMap);
        RtRxOkHttp.getInstance().createRtRx(this, videoListResponse, this, 1);
    }

    private void initRcy() {
        pullRefreshLayout.setRefreshStyle(PullRefreshLayout.STYLE_SMARTISAN);
        pullRefreshLayout.setOnRefreshListener(this);
        setSelectBtn(3);
        setAdapterState(isLine);
    }

    /**
     * Each call builds a new adapter for the chosen mode and installs a matching layout manager,
     * so rows come only from the reload that follows. List mode uses the activity as load-more
     * listener and grid mode uses the loadMore field; both call getListNet(false) with the current
     * page.
     */
    private void setAdapterState(boolean isLine) {
        if (isLine) {
            adapter = AdapterUtil.getVideoListAdapter(this);
            adapter.setOnLoadMoreListener(this);
            recyc.setLayoutManager(new LinearLayoutManager(this));
            recyc.setAdapter(adapter);
        } else {
            recyc.setLayoutManager(new GridLayoutManager(this, 2));
            adapter2 = AdapterUtil.getVideoListAdapter2(this);
            recyc.setAdapter(adapter2);
            adapter2.setOnLoadMoreListener(loadMore);
        }
    }

    BaseQuickAdapter.RequestLoadMoreListener loadMore = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            getListNet(false);
        }
    };

    /**
     * Resetting to page 1 makes the response replace the rows rather than append to them.
     */
    @Override
    public void onRefresh() {
        page = 1;
        getListNet(false);
    }

    @Override
    public void onLoadMoreRequested() {
        getListNet(false);
    }

    @Override
    public void httpResponse(Object result, boolean isSuccess, int requestCode) {
        // Hidden for every response, including requests that never showed the dialog.
        hideProgressDialog();
        if (isSuccess) {
            if (requestCode == 1) {
                VideoListBean videoListResponse = (VideoListBean) result;
                setDataListAll(videoListResponse);
            }
        } else {
            pullRefreshLayout.setRefreshing(false);
            // On failure only the adapter of the current mode is told, since the other one is not
            // attached to the RecyclerView.
            BaseQuickAdapter<VideoListBean.ResultBean, BaseViewHolder> current = isLine ? adapter : adapter2;
            if (current != null) current.loadMoreFail();
        }
    }

    private void setDataListAll(VideoListBean data) {
        // The refresh spinner is stopped only for first-page responses.
        if (page == 1) {
            pullRefreshLayout.setRefreshing(false);
        }
        if (data.getCode() == 200) {
            setDataList(data.getResult());
            // Updated after setDataList, so setDataList still sees the requested page: 1 means
            // replace, anything else means append.
            page = data.getPage();
        } else {
            // 列表模式与网格模式使用不同的适配器
            BaseQuickAdapter<VideoListBean.ResultBean, BaseViewHolder> current = isLine ? adapter : adapter2;
            if (current != null) {
                // A non-200 answer for page 1 calls setNull on the active adapter; every non-200
                // answer ends load-more.
                if (page == 1) {
                    current.setNull();
                }
                current.loadMoreEnd();
            }
        }
    }

    private void setDataList(List<VideoListBean.ResultBean> result) {
        if (isLine) {
            if (adapter != null) {
                if (page == 1) adapter.setNewData(result);
                else adapter.addAll(result);
                // Fewer than 10 rows counts as the last page: 7 rows calls loadMoreEnd, while 10
                // calls loadMoreComplete so another load-more may follow.
                if (result.size() < 10) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }
        } else {
            if (adapter2 != null) {
                if (page == 1) adapter2.setNewData(result);
                else adapter2.addAll(result);
                if (result.size() < 10) {
                    adapter2.loadMoreEnd();
                } else {
                    adapter2.loadMoreComplete();
                }
            }
        }
    }

    @Override
    public void onMove(boolean yes) {
    }

    /**
     * Static, so the last sort state carries over into a new instance of this activity while the
     * process lives. "0" is the comprehensive sort, "3" and "4" are the two price states, and "5"
     * and "6" are the two btnXL states.
     */
    private static String sort_type = "0";

    @OnClick({R.id.btnZH, R.id.btnPrice, R.id.btnXL, R.id.ivState})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnZH:
                btnZH.setChecked(true);
                // Leaving another sort reloads in the comprehensive one: clearCheck runs the popup's
                // listener, and any option checked next sends its own request.
                if (!"0".equals(sort_type)) {
                    sort_type = "0";
                    type = "0";
                    rgroupPup.clearCheck();
                }
                setSelectBtn(3);
                showPup();
                break;
            // From "3" price goes to "4" with type "2" and the down icon; any other state goes to
            // "3" with type "1" and the up icon, so repeated taps alternate up, down, up.
            case R.id.btnPrice:
                btnPrice.setChecked(true);
                if ("3".equals(sort_type)) {
                    sort_type = "4";
                    type = "2";
                    setTabPic(btnPrice, 2);
                } else {
                    type = "1";
                    sort_type = "3";
                    setTabPic(btnPrice, 1);
                }
                setSelectBtn(1);
                page = 1;
                getListNet(true);
                break;
            // Same toggle for btnXL: "5" goes to "6" with type "4", and any other state goes to
            // "5" with type "7".
            case R.id.btnXL:
                btnXL.setChecked(true);
                if ("5".equals(sort_type)) {
                    type = "4";
                    sort_type = "6";
                    setTabPic(btnXL, 2);
                } else {
                    type = "7";
                    sort_type = "5";
                    setTabPic(btnXL, 1);
                }
                setSelectBtn(2);
                page = 1;
                getListNet(true);
                break;
            // The new adapter for the other mode is filled by a reload from page 1.
            case R.id.ivState:
                isLine = !isLine;
                page = 1;
                setAdapterState(isLine);
                getListNet(true);
                break;
        }

    }

    /**
     * Shows the dimming view and places the popup at the left edge, one pixel below rlTypeAll's
     * on-screen bottom; a bottom at 300 gives y = 301. The dismiss listener hides the dimming view
     * again.
     */
    private void showPup() {
        viewbg.setVisibility(View.VISIBLE);//加载背景
        Rect frame = new Rect();
        rlTypeAll.getGlobalVisibleRect(frame);//加载背景的范围供下拉菜单的显示
        // 计算窗口位置 显示PopupWindow
        typePopupWindow.showAtLocation(((View) rlTypeAll.getParent()), Gravity.NO_GRAVITY, 0, frame.bottom + 1);//加载背景的底部显示下拉框
        typePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                viewbg.setVisibility(View.GONE);//下拉框消失加载背景消失
            }
        });
    }

    private View popupView;
    private PopupWindow typePopupWindow;
    private RadioGroup rgroupPup;
    @BindView(R.id.btnZH)
    RadioButton btnZH;
    @BindView(R.id.btnPrice)
    RadioButton btnPrice;
    @BindView(R.id.btnXL)
    RadioButton btnXL;
    private String type = "0";
    @BindView(R.id.rlTypeAll)
    RelativeLayout rlTypeAll;
    @BindView(R.id.viewbg)
    View viewbg;
    // 0 默认或未选	 1 升序		2 降序		3 综合选中
    private int[] iconIds = new int[]{R.mipmap.high_price_off, R.mipmap.high_price_up, R.mipmap.high_price_down, R.mipmap.icon_select00};

    /**
     * num indexes iconIds (0 to 3), and the drawable becomes the button's right-hand compound
     * drawable.
     */
    private void setTabPic(RadioButton radioButton, int num) {
        Drawable drawable = getResources().getDrawable(iconIds[num]);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        radioButton.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    /**
     * 1 (price active) resets only the btnXL icon and 2 (btnXL active) resets only the price icon,
     * so the active button keeps the arrow setTabPic just gave it. 3 marks btnZH and resets both
     * others; 0 resets both arrows.
     */
    private void setSelectBtn(int num) {
        switch (num) {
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
            default:
                break;
        }
    }
}
