/*
 * Builds the main recommendation screen. initData sends four requests, and response picks a setter
 * by each reply's type tag to bind the category grid, banner, recommendation grid and paged list
 * adapters. Item and banner clicks come back into onAppItemClick and onBannerClick, which check
 * login and then read the lists those setters stored to call postSticky and open a screen. Some
 * clicks need a second step first: a permission result in permissionSuccess, or a reply that
 * response handles under "checl_tel" or "is_fee_bind". The page field carries the list's paging
 * state between refresh and load-more.
 */
package com.pelnevex.league.fragment.main;

import android.net.Uri;
import android.support.annotation.NonNull;

import butterknife.BindView;

import com.bridador.base.AppConstant;
import com.bridador.base.banner.XBanner;
import com.bridador.base.banner.XBannerView;
import com.bridador.base.base.BaseFragment;
import com.bridador.base.interfaces.Api;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.utils.XUtils;
import com.bridador.base.widget.XGridView;
import com.bridador.base.widget.XListView;
import com.pelnevex.league.R;
import com.pelnevex.league.adapter.BannerAdapter;
import com.pelnevex.league.adapter.CateListAdapter;
import com.pelnevex.league.adapter.MainRecommendAdapter;
import com.pelnevex.league.adapter.RecommendListAdapter;
import com.pelnevex.league.base.MyApp;
import com.pelnevex.league.bean.AttrBean;
import com.pelnevex.league.bean.ResCheckTelBean;
import com.pelnevex.league.bean.ResMainRecommendBean;
import com.pelnevex.league.bean.ResPaymentBindBean;
import com.pelnevex.league.bean.ResRecommendBannerBean;
import com.pelnevex.league.bean.ResRecommendCateBean;
import com.pelnevex.league.bean.ResRecommendListBean;
import com.pelnevex.league.ui.home.AppHotelActivity;
import com.pelnevex.league.ui.home.AppMainCateListActivity;
import com.pelnevex.league.ui.home.AppOilCardActivity;
import com.pelnevex.league.ui.home.AppPrivilegeActivity;
import com.pelnevex.league.ui.home.AppScenicActivity;
import com.pelnevex.league.ui.home.AppShopDetailActivity;
import com.pelnevex.league.ui.home.AppShopTypeAllActivity;
import com.pelnevex.league.ui.home.AppTelChargeActivity;
import com.pelnevex.league.ui.mine.AppVipActivity;
import com.pelnevex.league.ui.oil.AppRefuelNativeActivity;
import com.pelnevex.league.ui.payment.AppNewPaymentActivity;
import com.pelnevex.league.ui.payment.AppPaymentActivity;
import com.pelnevex.league.ui.payment.AppPaymentBindActivity;
import com.pelnevex.league.ui.system.AppLoginActivity;
import com.pelnevex.league.ui.system.AppMediaProductActivity;
import com.pelnevex.league.ui.system.AppVipPrivilegeActivity;
import com.pelnevex.league.ui.web.AppKFCWebActivity;
import com.pelnevex.league.ui.web.AppSystemWebActivity;
import com.pelnevex.league.ui.web.AppTelWebActivity;
import com.pelnevex.league.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zzhoujay.richtext.ext.MD5;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Acts as its own callback for network replies, adapter item clicks, refresh and load-more, and
 * banner clicks, so every listener set here routes back into this instance.
 */
public class AppMainRecommendFragment extends BaseFragment implements RxJavaCallBack, Api.OnAppItemWithTypeClickListener, OnRefreshLoadMoreListener, XBannerView.OnBannerClickListener {

    @BindView(R.id.sCateList)
    XGridView sCateList;
    @BindView(R.id.mBanner)
    XBanner mBanner;
    @BindView(R.id.sRecommendList)
    XGridView sRecommendList;
    @BindView(R.id.sRefresh)
    SmartRefreshLayout sRefresh;
    @BindView(R.id.sRecommend)
    XListView sRecommend;


    /**
     * Holds only the image value of each bannerList entry, in the same order, and onBannerClick
     * indexes bannerList by the clicked position.
     */
    private List<String> banners;
    /**
     * Each list is the latest successful result of its setter and stays null until that reply
     * arrives; click handlers index into them by adapter position.
     */
    private List<ResRecommendCateBean.ResultBean> cateList;
    private List<ResMainRecommendBean.ResultBean> recommend;
    private List<ResRecommendBannerBean.ResultBean> bannerList;
    private List<ResRecommendListBean.ResultBean> recommendList;

    /**
     * Next page to request; it is replaced by the page value each list reply returns and reset to
     * 1 on refresh.
     */
    private int page = 1;
    private RecommendListAdapter recommendAdapter;
    /**
     * Set by a type 14 category click so md52Upper can read that category's sign.
     */
    private int cate_position;
    /**
     * Set from a type 13 category's type_id, "1" to "3", before payFee; setPayment reads it later
     * to choose the code it posts.
     */
    private String pType;
    private int oilPosition;
    private int privilegePosition;

    @Override
    protected int getLayoutId() {
        return R.layout.app_main_recommend_fragment;
    }

    @Override
    protected void initView() {
        banners = new ArrayList<>();
        // Load-more runs only when the user pulls for it, not automatically at the end of the
        // list.
        sRefresh.setEnableAutoLoadMore(false);
    }

    @Override
    protected void initListener() {
        sRefresh.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        // Each reply is handled on its own in response, so none of the four setters relies on
        // another having run first.
        sHttpManager.getMainRecommend(getActivity(), this);
        sHttpManager.getMainBanner(getActivity(), this);
        sHttpManager.getRecommend(getActivity(), this);
        // The "recommend_list" tag makes the reply replace the list rather than append to it.
        sHttpManager.getRecommendList(getActivity(), SPUtils.getToken(), page, "recommend_list", this);
    }

    @Override
    public void response(Object o, String type) {
        // The type string is the tag given with the request; a tag not listed here only reaches
        // the closeHeaderOrFooter call below.
        switch (type) {
            case "recommend_cate":
                setRecommendCate(o);
                break;
            case "recommend_banner":
                setRecommendBanner(o);
                break;
            case "recommend":
                setMainRecommend(o);
                break;
            case "recommend_list":
                setRecommendList(o);
                break;
            case "more_recommend_list":
                setMoreRecommendList(o);
                break;
            case "is_fee_bind":
                setPayment(o);
                break;
            case "checl_tel":
                // Hides the dialog shown by a type 7 category click before the result is checked.
                hideProgressDialog();

                ResCheckTelBean telBean = gson(o, ResCheckTelBean.class);
                // A code other than "200" shows the message and returns, so closeHeaderOrFooter
                // below is skipped in that case.
                if (!telBean.getCode().equals("200")) {
                    toast(telBean.getMsg());
                    return;
                }

                ResCheckTelBean.ResultBean result = telBean.getResult();
                // is_newrecharge 1 opens the returned url and title in a web screen; any other
                // value opens the native phone charge screen.
                if (result.getIs_newrecharge() == 1) {
                    postSticky(null, result.getUrl(), result.getTitle());
                    goTo(AppTelWebActivity.class);
                } else {
                    goTo(AppTelChargeActivity.class);
                }
                break;
        }

        // Runs after every listed reply except an early return above, ending any refresh or
        // load-more animation whether or not that request started one.
        sRefresh.closeHeaderOrFooter();
    }

    /**
     * is_recharge "1" opens AppNewPaymentActivity; otherwise is_bind "0" opens
     * AppPaymentBindActivity and any other is_bind opens AppPaymentActivity. In every branch pType
     * picks the posted code: pType "2", is_recharge "0" and is_bind "1" post "c2680" and open
     * AppPaymentActivity. A pType outside "1" to "3" opens nothing.
     */
    private void setPayment(Object o) {
        ResPaymentBindBean bindBean = gson(o, ResPaymentBindBean.class);
        if (!bindBean.getCode().equals("200")) {
            toast(bindBean.getMsg());
            return;
        }

        ResPaymentBindBean.ResultBean result = bindBean.getResult();
        if (result.getIs_recharge().equals("1")) {
            switch (pType) {
                case "1":
                    postSticky(null, "c2670");
                    goTo(AppNewPaymentActivity.class);
                    break;
                case "2":
                    postSticky(null, "c2680");
                    goTo(AppNewPaymentActivity.class);
                    break;
                case "3":
                    postSticky(null, "c2681");
                    goTo(AppNewPaymentActivity.class);
                    break;
            }
        } else {
            if (result.getIs_bind().equals("0")) {
                switch (pType) {
                    case "1":
                        postSticky(null, "c2670");
                        goTo(AppPaymentBindActivity.class);
                        break;
                    case "2":
                        postSticky(null, "c2680");
                        goTo(AppPaymentBindActivity.class);
                        break;
                    case "3":
                        postSticky(null, "c2681");
                        goTo(AppPaymentBindActivity.class);
                        break;
                }
            } else {
                switch (pType) {
                    case "1":
                        postSticky(null, "c2670");
                        goTo(AppPaymentActivity.class);
                        break;
                    case "2":
                        postSticky(null, "c2680");
                        goTo(AppPaymentActivity.class);
                        break;
                    case "3":
                        postSticky(null, "c2681");
                        goTo(AppPaymentActivity.class);
                        break;
                }
            }
        }
    }

    /**
     * Handles a load-more reply: on an error code it closes the footer and shows the message;
     * otherwise it takes the returned page, then stops paging on an empty result or appends a
     * non-empty one.
     */
    private void setMoreRecommendList(Object o) {
        ResRecommendListBean recommendListBean = gson(o, ResRecommendListBean.class);
        if (recommendListBean.getCode() != 200) {
            sRefresh.closeHeaderOrFooter();
            XUtils.hintDialog(getActivity(), recommendListBean.getMsg(), 2);
            return;
        }

        // page is never incremented here; the next load-more sends whatever page value this reply
        // carried.
        page = recommendListBean.getPage();
        List<ResRecommendListBean.ResultBean> result = recommendListBean.getResult();
        if (result == null || result.size() <= 0) {
            // Marks the layout as having no more data, so its footer shows that state.
            sRefresh.setNoMoreData(true);
            sRefresh.closeHeaderOrFooter();
        } else if (recommendAdapter == null) {
            // The first page built no list (it was empty or failed), so this page starts it.
            setRecommendList(o);
        } else {
            // Appends to recommendList, the list object the adapter was built with, and then tells
            // the adapter to redraw its rows.
            recommendList.addAll(result);
            recommendAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Handles the first page and each refresh: the result replaces recommendList, and only a
     * non-empty result binds a new adapter with this fragment as its click listener.
     */
    private void setRecommendList(Object o) {
        ResRecommendListBean recommendListBean = gson(o, ResRecommendListBean.class);
        if (recommendListBean.getCode() != 200) {
            XUtils.hintDialog(getActivity(), recommendListBean.getMsg(), 2);
            return;
        }

        page = recommendListBean.getPage();
        recommendList = recommendListBean.getResult();
        if (recommendList != null && recommendList.size() > 0) {
            recommendAdapter = new RecommendListAdapter(getActivity(), recommendList, R.layout.app_recommend_item_layout);
            sRecommend.setAdapter(recommendAdapter);
            recommendAdapter.setOnAppItemWithTypeClickListener(this);
        }
    }

    /**
     * Stores the list that the "recommend" case of onAppItemClick indexes by position; an empty or
     * null result binds no adapter.
     */
    private void setMainRecommend(Object o) {
        ResMainRecommendBean recommendBean = gson(o, ResMainRecommendBean.class);
        if (!recommendBean.getCode().equals("200")) {
            XUtils.hintDialog(getActivity(), recommendBean.getMsg(), 2);
            return;
        }

        recommend = recommendBean.getResult();
        if (recommend != null && recommend.size() > 0) {
            MainRecommendAdapter mainRecommendAdapter = new MainRecommendAdapter(getActivity(), recommend, R.layout.app_main_recommend_item_layout);
            sRecommendList.setAdapter(mainRecommendAdapter);
            mainRecommendAdapter.setOnAppItemWithTypeClickListener(this);
        }
    }

    private void setRecommendBanner(Object o) {
        ResRecommendBannerBean bannerBean = gson(o, ResRecommendBannerBean.class);
        if (!bannerBean.getCode().equals("200")) {
            XUtils.hintDialog(getActivity(), bannerBean.getMsg(), 2);
            return;
        }

        bannerList = bannerBean.getResult();
        if (bannerList != null && bannerList.size() > 0) {
            // Clearing first makes a second banner reply replace the images rather than add to
            // them.
            if (banners != null) {
                banners.clear();
            }

            // Only the image value goes to the adapter; type, url and name stay in bannerList for
            // onBannerClick.
            for (int i = 0; i < bannerList.size(); i++) {
                banners.add(bannerList.get(i).getBanner());
            }

            BannerAdapter bannerAdapter = new BannerAdapter(getActivity(), banners);
            mBanner.setAdapter(bannerAdapter);
            mBanner.setOnBannerClickListener(this);
        }
    }

    /**
     * Stores cateList, which onAppItemClick and md52Upper index by position; an empty or null
     * result binds no adapter.
     */
    private void setRecommendCate(Object o) {
        ResRecommendCateBean cateBean = gson(o, ResRecommendCateBean.class);
        if (!cateBean.getCode().equals("200")) {
            XUtils.hintDialog(getActivity(), cateBean.getMsg(), 2);
            return;
        }

        cateList = cateBean.getResult();
        if (cateList != null && cateList.size() > 0) {
            CateListAdapter cateListAdapter = new CateListAdapter(getActivity(), cateList, R.layout.app_cate_list_item_layout);
            sCateList.setAdapter(cateListAdapter);
            cateListAdapter.setOnAppItemWithTypeClickListener(this);
        }
    }

    @Override
    public void error(String message) {
        // A failed request ends any refresh or load-more animation and shows the message, leaving
        // page unchanged.
        sRefresh.closeHeaderOrFooter();
        toast(message);
    }

    /**
     * Every click first needs login; without it the login screen opens from the bottom and nothing
     * else runs. "cate" branches on the category type, "recommend" on is_confing, and
     * "recommend_list" opens the product detail; a type not listed does nothing.
     */
    @Override
    public void onAppItemClick(int position, String d_type) {
        if (!MyApp.getIsLogin()) {
            postSticky(null, "", "un_new_main");
            goToFromBottom(AppLoginActivity.class);
            return;
        }

        switch (d_type) {
            case "cate":
                switch (cateList.get(position).getType()) {
                    case "0":
                        goTo(AppPrivilegeActivity.class);
                        break;
                    case "1":
                        oilPosition = position;
                        // Type 1 only asks for location permission here; its screen opens in
                        // permissionSuccess.
                        requestPermission(AppConstant.LOCATION_REQUEST_PERMISSIONS, AppConstant.LOCATION_REQUEST_PERMISSIONS_CODE);
                        break;
                    case "2":
                        postSticky(cateList.get(position).getTitle(), cateList.get(position).getFid(), cateList.get(position).getListtype());
                        goTo(AppMainCateListActivity.class);
                        break;
                    case "3":
                        // is_confing "0" sends thirdid to the privilege screen; any other value
                        // sends type_id as a string to the media product screen.
                        if (cateList.get(position).getIs_confing().equals("0")) {
                            postSticky(null, cateList.get(position).getThirdid());
                            goTo(AppVipPrivilegeActivity.class);
                        } else {
                            postSticky(null, String.valueOf(cateList.get(position).getType_id()));
                            goTo(AppMediaProductActivity.class);
                        }
                        break;
                    case "4":
                        // Posts a fixed shop title and channel code "1"; type 5 below posts
                        // channel code "4".
                        postSticky(null, "淘宝/天猫", "1");
                        goTo(AppShopTypeAllActivity.class);
                        break;
                    case "5":
                        postSticky(null, "拼多多", "4");
                        goTo(AppShopTypeAllActivity.class);
                        break;
                    case "6":
                        postSticky(null);
                        goTo(AppOilCardActivity.class);
                        break;
                    case "7":
                        // response hides this dialog in its "checl_tel" case.
                        showProgressDialog("请稍后..", 0);
                        sHttpManager.checkTel(getActivity(), SPUtils.getToken(), this);
                        break;
                    case "8":
                        goTo(AppScenicActivity.class);
                        break;
                    case "9":
                        // permissionSuccess checks for request code 10022 to open the hotel
                        // screen.
                        requestPermission(AppConstant.GD_MAP, 10022);
                        break;
                    case "10":
                        postSticky(null, cateList.get(position).getThirdid(), cateList.get(position).getTitle());
                        goTo(AppSystemWebActivity.class);
                        break;
                    case "13":
                        // Only type_id "1" to "3" sets pType; any other value leaves whatever
                        // pType held from an earlier click.
                        switch (cateList.get(position).getType_id()) {
                            case "1":
                                pType = "1";
                                break;
                            case "2":
                                pType = "2";
                                break;
                            case "3":
                                pType = "3";
                                break;
                        }

                        payFee();
                        break;
                    case "14":
                        // Must be set before md52Upper runs, since it reads the sign of the
                        // category at cate_position.
                        cate_position = position;
                        String phone = SPUtils.getPhone();
                        String sign;
                        List<AttrBean> attrBeans = new ArrayList<>();
                        long timestamp = System.currentTimeMillis();
                        // The phone is appended directly to thirdid, followed by a millisecond
                        // timestamp parameter. md52Upper signs the query parameters of this
                        // string, and the sign is added after signing, so it is not itself signed.
                        String kfc_url = cateList.get(position).getThirdid() + phone + "&timestamp=" + timestamp;
                        sign = md52Upper(attrBeans, kfc_url);
                        kfc_url += "&sign=" + sign;

                        postSticky(null, kfc_url, cateList.get(position).getTitle());
                        goTo(AppKFCWebActivity.class);
                        break;
                    case "201":
                        postSticky(null, cateList.get(position).getThirdid(), cateList.get(position).getTitle());
                        goTo(AppSystemWebActivity.class);
                        break;

                }
                break;
            case "recommend":
                // Same is_confing split as category type 3, except that this branch also passes
                // the title to the privilege screen.
                if (recommend.get(position).getIs_confing().equals("0")) {
                    postSticky(null, recommend.get(position).getThirdid(), recommend.get(position).getTitle());
                    goTo(AppVipPrivilegeActivity.class);
                } else {
                    postSticky(null, String.valueOf(recommend.get(position).getType_id()));
                    goTo(AppMediaProductActivity.class);
                }

                break;
            case "recommend_list":
                // Passes the item title, num_iid as text and a fixed "1" to the product detail
                // screen.
                postSticky(recommendList.get(position).getD_title(), recommendList.get(position).getNum_iid() + "", "1");
                goTo(AppShopDetailActivity.class);
                break;
        }
    }

    /**
     * setPayment, reached through the "is_fee_bind" tag in response, reads pType, so pType must be
     * set before this call.
     */
    private void payFee() {
        sHttpManager.isFeesBind(getActivity(), SPUtils.getToken(), this.pType, this);
    }

    /**
     * Sends the stored page with the "more_recommend_list" tag so the reply is appended rather
     * than replacing the list.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        sHttpManager.getRecommendList(getActivity(), SPUtils.getToken(), page, "more_recommend_list", this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Going back to page 1 with the replacing tag makes a refresh rebuild the list from the
        // start.
        page = 1;
        sHttpManager.getRecommendList(getActivity(), SPUtils.getToken(), page, "recommend_list", this);
    }


    @Override
    protected void permissionSuccess(int requestCode) {
        // Code 10022 comes from the type 9 click and opens the hotel screen; any other granted
        // code, such as the type 1 location request, opens the refuel screen.
        if (requestCode == 10022) {
            goTo(AppHotelActivity.class);
        } else {
            goTo(AppRefuelNativeActivity.class);
        }
    }

    /**
     * Same login gate as item clicks. Banner type "6" opens the VIP screen, "7" passes url and
     * name to the privilege screen, and any other type does nothing.
     */
    @Override
    public void onBannerClick(int position) {
        if (!MyApp.getIsLogin()) {
            postSticky(null, "", "un_new_main");
            goToFromBottom(AppLoginActivity.class);
            return;
        }

        switch (bannerList.get(position).getType()) {
            case "6":
                postSticky(null);
                goTo(AppVipActivity.class);
                break;
            case "7":
                postSticky(null, bannerList.get(position).getUrl(), bannerList.get(position).getName());
                goTo(AppVipPrivilegeActivity.class);
                break;
        }
    }

    // Sorts the URL's query parameters by name, appends the category's secret key and returns the upper-case MD5
    private String md52Upper(List<AttrBean> attrBeanArrayList, String url) {
        // Each query parameter name is paired with its first value; the only caller passes an
        // empty list, so the list ends up holding just these pairs.
        Uri uri = Uri.parse(url);
        String md5Params = null;
        for (String key : uri.getQueryParameterNames()) {
            String value = uri.getQueryParameter(key);
            attrBeanArrayList.add(new AttrBean(key, value));
        }
        // String.compareTo sorts names by character code, so upper-case names come before
        // lower-case ones.
        Collections.sort(attrBeanArrayList, new Comparator<AttrBean>() {
            @Override
            public int compare(AttrBean o1, AttrBean o2) {
                return o1.getAttr().compareTo(o2.getAttr());
            }
        });

        // Joins the pairs as name=value with & between them, using the values as Uri decoded them;
        // parameters b=2 and a=1 give a=1&b=2.
        StringBuilder finalBuilder = new StringBuilder();
        for (int i = 0; i < attrBeanArrayList.size(); i++) {
            if (i == 0) {
                finalBuilder.append(attrBeanArrayList.get(0).getAttr()).append("=").append(attrBeanArrayList.get(0).getValue());
            } else {
                finalBuilder.append("&");
                finalBuilder.append(attrBeanArrayList.get(i).getAttr()).append("=").append(attrBeanArrayList.get(i).getValue());
            }
        }

        // secretKey always comes after the sorted parameters, giving a=1&b=2&secretKey=<sign>;
        // that whole string is hashed and the result upper-cased.
        finalBuilder.append("&secretKey=").append(cateList.get(cate_position).getSign());
        md5Params = finalBuilder.toString();
        md5Params = MD5.generate(md5Params);
        return md5Params.toUpperCase();
    }
}
