/*
 * initView creates the lists and binds the grid and coupon adapters to them. initData then sends
 * four requests through RtRxOkHttp, each tagged with a request code. Every reply comes back to
 * httpResponse, which dispatches on the code to a setter that refills the matching list and
 * notifies its view. Pull-to-refresh reloads the banner, the entries and the first coupon page;
 * load-more requests the page after the last one that held items. Click handlers read the same
 * lists by position, so each list must stay in step with what its view shows.
 */
package com.pelnevex.league.fragment.home;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bridador.base.banner.XBanner;
import com.bridador.base.banner.XBannerView;
import com.bridador.base.base.BaseFragment;
import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.bridador.base.interfaces.Api;
import com.bridador.base.widget.XGridView;
import com.bridador.base.widget.XListView;
import com.pelnevex.league.R;
import com.pelnevex.league.adapter.BannerAdapter;
import com.pelnevex.league.adapter.LastCouponsAdapter;
import com.pelnevex.league.base.BaseParameter;
import com.pelnevex.league.bean.HomeBanner;
import com.pelnevex.league.bean.HomeGoodsBean;
import com.pelnevex.league.bean.HomeMsg;
import com.pelnevex.league.bean.HomeTJBean;
import com.pelnevex.league.bean.NoticBean;
import com.pelnevex.league.https.HttpRxListener;
import com.pelnevex.league.https.RtRxOkHttp;
import com.pelnevex.league.ui.VideoListActivity;
import com.pelnevex.league.ui.home.AppHomeBrandActivity;
import com.pelnevex.league.ui.home.AppLotteryActivity;
import com.pelnevex.league.ui.home.AppShopDetailActivity1;
import com.pelnevex.league.ui.home.BrandActivity;
import com.pelnevex.league.ui.system.AppShopListActivity;
import com.pelnevex.league.ui.web.AppSystemWebActivity;
import com.pelnevex.league.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * First page of the home tab: the banner (App/Index/hkbanner), the recommended entries
 * (App/Index/generally), the latest notice (App/NewOne/di_bu_gun_dong), the brand hall, video
 * and lottery entries, and the paged list of the latest coupons (App/index/lastcoupons). A
 * banner opens its page, an entry opens its goods list, the notice its detail, a goods its detail.
 */
public class HomeFragment extends BaseFragment implements HttpRxListener, XBannerView.OnBannerClickListener,
        AdapterView.OnItemClickListener, Api.OnAppItemWithTypeClickListener, OnRefreshLoadMoreListener {

    /**
     * Request codes are passed to createRtRx and handed back to httpResponse to tell replies
     * apart. COUPONS and MORE_COUPONS call the same endpoint and differ only in whether the list
     * is replaced or appended.
     */
    private static final int BANNER = 1;
    private static final int TJ = 2;
    private static final int COUPONS = 3;
    private static final int MORE_COUPONS = 4;
    private static final int NOTICE = 5;

    @BindView(R.id.mRefresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.mBanner)
    XBanner mBanner;
    @BindView(R.id.mTJList)
    XGridView mTJList;
    @BindView(R.id.mCouponList)
    XListView mCouponList;
    @BindView(R.id.mNotice)
    TextView mNotice;
    @BindView(R.id.mBrand)
    View mBrand;
    @BindView(R.id.mVideo)
    View mVideo;
    @BindView(R.id.mLottery)
    View mLottery;

    /**
     * tjList and products are given to their adapters in initView and afterwards only cleared and
     * refilled, never reassigned, so the adapters keep seeing them. bannerList backs the banner
     * taps.
     */
    private List<HomeBanner.ResultBean> bannerList;
    private List<HomeTJBean.ResultBean> tjList;
    /**
     * Null until a notice reply with at least one entry arrives; the notice tap sends this value
     * as the data extra.
     */
    private HomeMsg.ResultBean notice;
    private List<HomeGoodsBean.ResultBean.ProductsBean> products;
    private TJAdapter tjAdapter;
    private LastCouponsAdapter couponsAdapter;
    /**
     * The last coupon page that returned items; a refresh resets it to 1.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepage_one;
    }

    @Override
    protected void initView() {
        bannerList = new ArrayList<>();
        tjList = new ArrayList<>();
        products = new ArrayList<>();
        // With auto load-more off, the next page loads only when the user pulls at the end of the
        // list.
        mRefresh.setEnableAutoLoadMore(false);
        tjAdapter = new TJAdapter(getActivity(), tjList, R.layout.app_home_tj_item_layout);
        mTJList.setAdapter(tjAdapter);
        couponsAdapter = new LastCouponsAdapter(getActivity(), products, R.layout.app_last_coupons_item_layout);
        mCouponList.setAdapter(couponsAdapter);
    }

    @Override
    protected void initListener() {
        mRefresh.setOnRefreshLoadMoreListener(this);
        mBanner.setOnBannerClickListener(this);
        mTJList.setOnItemClickListener(this);
        couponsAdapter.setOnAppItemWithTypeClickListener(this);
        View.OnClickListener entries = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == mNotice) {
                    startActivity(new Intent(getActivity(), BrandActivity.class).putExtra("data", notice));
                } else {
                    // Any view other than the notice, brand and video entries falls through to the
                    // lottery screen, and only these four views get this listener.
                    goTo(v == mBrand ? AppHomeBrandActivity.class : v == mVideo ? VideoListActivity.class : AppLotteryActivity.class);
                }
            }
        };
        mNotice.setOnClickListener(entries);
        mBrand.setOnClickListener(entries);
        mVideo.setOnClickListener(entries);
        mLottery.setOnClickListener(entries);
    }

    @Override
    protected void initData() {
        // Each reply is routed by its own request code, so the setters do not depend on the order
        // in which replies arrive.
        getBanner();
        getTJ();
        getNotice();
        getCoupons(1, COUPONS);
    }

    private void getBanner() {
        BaseParameter map = BaseParameter.getHashMap();
        map.put("token", SPUtils.getToken());
        Observable<HomeBanner> observable = RtRxOkHttp.getApiService().getHomeBannerNet(map);
        RtRxOkHttp.getInstance().createRtRx(getActivity(), observable, this, BANNER);
    }

    private void getTJ() {
        BaseParameter map = BaseParameter.getHashMap();
        map.put("token", SPUtils.getToken());
        Observable<HomeTJBean> observable = RtRxOkHttp.getApiService().getTJNet(map);
        RtRxOkHttp.getInstance().createRtRx(getActivity(), observable, this, TJ);
    }

    private void getNotice() {
        Observable<NoticBean> observable = RtRxOkHttp.getApiService().getHomeNot(BaseParameter.getHashMap());
        RtRxOkHttp.getInstance().createRtRx(getActivity(), observable, this, NOTICE);
    }

    private void getCoupons(int page, int code) {
        BaseParameter map = BaseParameter.getHashMap();
        map.put("token", SPUtils.getToken());
        map.put("page", String.valueOf(page));
        Observable<HomeGoodsBean> observable = RtRxOkHttp.getApiService().getLastcouponsNet(map);
        RtRxOkHttp.getInstance().createRtRx(getActivity(), observable, this, code);
    }

    @Override
    public void httpResponse(Object o, boolean success, int code) {
        // Closes the refresh or load-more indicator on every reply, failures included, so a failed
        // request does not leave it spinning; the first reply back ends it.
        mRefresh.closeHeaderOrFooter();
        // On failure or a null body nothing changes, so after a failed load-more page keeps its
        // value and the next pull asks for the same page again.
        if (!success || o == null) {
            return;
        }
        switch (code) {
            case BANNER:
                setBanner((HomeBanner) o);
                break;
            case TJ:
                setTJ((HomeTJBean) o);
                break;
            case COUPONS:
            case MORE_COUPONS:
                setCoupons((HomeGoodsBean) o, code == MORE_COUPONS);
                break;
            case NOTICE:
                setNotice((NoticBean) o);
                break;
        }
    }

    private void setBanner(HomeBanner banner) {
        // String.valueOf makes the comparison work whatever type getCode returns. A failed or
        // empty banner reply keeps the old banner.
        if (!"200".equals(String.valueOf(banner.getCode())) || banner.getResult() == null || banner.getResult().isEmpty()) {
            return;
        }
        bannerList.clear();
        bannerList.addAll(banner.getResult());
        // The banner needs only image URLs. bannerList keeps the full entries so onBannerClick can
        // map a position back to its URL and title.
        List<String> images = new ArrayList<>();
        for (HomeBanner.ResultBean bean : bannerList) {
            images.add(bean.getImg());
        }
        mBanner.setAdapter(new BannerAdapter(getActivity(), images));
    }

    private void setTJ(HomeTJBean tj) {
        // Unlike the banner, a 200 reply without a result clears the entries.
        if (!"200".equals(String.valueOf(tj.getCode()))) {
            return;
        }
        tjList.clear();
        if (tj.getResult() != null) {
            tjList.addAll(tj.getResult());
        }
        tjAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the latest notice; with none the line stays hidden.
     */
    private void setNotice(NoticBean bean) {
        // A failed or empty notice reply leaves any earlier notice in place.
        if (!"200".equals(bean.getCode()) || bean.getResult() == null || bean.getResult().isEmpty()) {
            return;
        }
        // Only the first notice is shown, and it is kept for the tap.
        notice = bean.getResult().get(0);
        mNotice.setText(notice.getTitle());
        mNotice.setVisibility(View.VISIBLE);
    }

    /**
     * A refresh replaces the list, a load-more appends; an empty page ends the paging.
     */
    private void setCoupons(HomeGoodsBean goods, boolean more) {
        // A non-200 reply shows the server's message and keeps the current list and page.
        if (!"200".equals(String.valueOf(goods.getCode()))) {
            toast(goods.getMsg());
            return;
        }
        List<HomeGoodsBean.ResultBean.ProductsBean> result =
                goods.getResult() == null ? null : goods.getResult().getProducts();
        // A refresh clears the list before the result is checked, so an empty first page leaves an
        // empty list; it also re-enables load-more in case an earlier empty page turned it off.
        if (!more) {
            products.clear();
            mRefresh.setNoMoreData(false);
        }
        // An empty first page does not mark the end of the data; only an empty follow-up page
        // does.
        if (result == null || result.isEmpty()) {
            if (more) {
                mRefresh.setNoMoreData(true);
            }
        } else {
            products.addAll(result);
            // With page 1 shown, load-more requests page 2, and page becomes 2 once that reply
            // brings items. A refresh resets page to 1. An empty follow-up page leaves page
            // unchanged and turns load-more off until the next refresh.
            page = more ? page + 1 : 1;
        }
        couponsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBannerClick(int position) {
        // position indexes bannerList, which holds the same entries in the same order as the
        // images given to the banner adapter.
        HomeBanner.ResultBean bean = bannerList.get(position);
        // A banner without a URL does nothing when tapped.
        if (isEmpty(bean.getUrl())) {
            return;
        }
        postSticky(null, bean.getUrl(), bean.getTitle());
        goTo(AppSystemWebActivity.class);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HomeTJBean.ResultBean bean = tjList.get(position);
        Intent intent = new Intent(getActivity(), AppShopListActivity.class);
        intent.putExtra("keyword", bean.getTitle());
        intent.putExtra("url", bean.getUrl());
        startActivity(intent);
    }

    @Override
    public void onAppItemClick(int position, String type) {
        HomeGoodsBean.ResultBean.ProductsBean bean = products.get(position);
        // The latest coupons are Taobao goods, goods type "1".
        AppShopDetailActivity1.openMain(getActivity(), bean.getItemtitle(), bean.getItemid(), "1");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh reloads the banner, the entries and the first coupon page; the notice is
        // loaded only once, in initData.
        getBanner();
        getTJ();
        getCoupons(1, COUPONS);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Uses MORE_COUPONS so the reply is appended to the list instead of replacing it.
        getCoupons(page + 1, MORE_COUPONS);
    }

    /**
     * One recommended entry: its picture and its name.
     */
    private static class TJAdapter extends BaseListAdapter<HomeTJBean.ResultBean> {

        TJAdapter(android.content.Context context, List<HomeTJBean.ResultBean> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void convert(BaseHolder holder, HomeTJBean.ResultBean bean, int position) {
            ImageView img = holder.getView(R.id.sImg);
            TextView title = holder.getView(R.id.sTitle);
            glide(context, bean.getImg(), img);
            title.setText(bean.getTitle());
        }
    }
}
