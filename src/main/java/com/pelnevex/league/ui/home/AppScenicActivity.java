/*
 * Shows a list of scenic spots near the user, with a banner and a province and city filter. On
 * start it asks for location permission and takes one fix, falling back to fixed coordinates when
 * the fix fails. It then requests the first page of spots with those coordinates, and separately
 * loads a hint text, the city list for a picker and the banner images. Every network reply returns
 * through response with a tag, which picks the setter that fills the grid, picker data or banner.
 * province, city, key, lat, lng and page are shared by every list request, so refresh, load-more
 * and city picks all reuse them. Member entries first check a stored user level, then a user-info
 * reply, and only then run the action saved in flag.
 */
package com.pelnevex.league.ui.home;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bridador.base.AppConstant;
import com.bridador.base.banner.XBanner;
import com.bridador.base.banner.XBannerView;
import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.dialog.XDialog;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.widget.XGridView;
import com.pelnevex.league.R;
import com.pelnevex.league.adapter.BannerAdapter;
import com.pelnevex.league.adapter.ScenicListAdapter;
import com.pelnevex.league.bean.ResHintMsgBean;
import com.pelnevex.league.bean.ResScenicBannerBean;
import com.pelnevex.league.bean.ResScenicCityBean;
import com.pelnevex.league.bean.ResScenicGuideBean;
import com.pelnevex.league.bean.ResScenicListBean;
import com.pelnevex.league.bean.ResUserInfoBean;
import com.pelnevex.league.ui.mine.AppVipActivity;
import com.pelnevex.league.ui.web.AppSystemWebActivity;
import com.pelnevex.league.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * The activity is itself the listener for location, grid, clicks, picker, refresh and banner, so
 * every callback reads and writes the same fields.
 */
@Bind(layoutId = R.layout.app_scenic_activity)
public class AppScenicActivity extends BaseActivity implements RxJavaCallBack, AMapLocationListener, AdapterView.OnItemClickListener, View.OnClickListener, OnOptionsSelectListener, OnRefreshLoadMoreListener, XBannerView.OnBannerClickListener {
    @BindView(R.id.mScenicSearch)
    LinearLayout mScenicSearch;
    @BindView(R.id.sToolbar)
    Toolbar sToolbar;
    @BindView(R.id.mBanner)
    XBanner mBanner;
    @BindView(R.id.mScenicGrid)
    XGridView mScenicGrid;
    @BindView(R.id.mScenicCity)
    LinearLayout mScenicCity;
    @BindView(R.id.mUpgrade)
    LinearLayout mUpgrade;
    @BindView(R.id.mScenicInfo)
    LinearLayout mScenicInfo;
    @BindView(R.id.mSubscribe)
    LinearLayout mSubscribe;
    @BindView(R.id.mRefresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.mGuide)
    LinearLayout mGuide;

    /**
     * Shown before member-only entries when the stored USER_LEVEL is 1. A non-empty travel text
     * from the hint reply replaces its message.
     */
    private XDialog mVIPDialog;
    /**
     * Shown when the user-info travel status is anything but 2. Its confirm label is set for
     * status 0 or 1 and left unchanged otherwise.
     */
    private XDialog mTravelCardDialog;
    /**
     * Rows behind the grid adapter. Load-more appends to this same list, and item clicks index
     * into it by grid position.
     */
    private List<ResScenicListBean.ResultBean> scenicList;
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Set only by onLocationChanged, from the fix or the fallback. lat and lng are sent with every
     * list request and passed on to the search screen.
     */
    private String lat;
    private String lng;
    private ScenicListAdapter scenicAdapter;
    /**
     * Page of the last list reply applied. It resets to 1 on refresh or a city pick, and rises by
     * one with each load-more reply that has code 200, even an empty one.
     */
    private int page = 1;
    /**
     * options2Items holds, at index i, the city names of the province at options1Items index i.
     * Both follow cityList's order, which onOptionsSelect relies on.
     */
    private List<String> options1Items = new ArrayList<>();
    private List<List<String>> options2Items = new ArrayList<>();
    private List<ResScenicCityBean.ResultBean> cityList;
    /**
     * These filters start empty and are sent as they are with list requests. key is not reassigned
     * in this class.
     */
    private String province = "";
    private String city = "";
    private String key = "";
    /**
     * Records which entry started the user-info check, so the reply knows what to open.
     */
    private String flag = "";
    /**
     * Kept in the same order as the banner images, so a click position maps back to its entry.
     */
    private List<ResScenicBannerBean.ResultBean> bannerList;


    @Override
    protected void initView() {
        hideTitleBar();
        hideTitleBarLine();
        supportToolBar(sToolbar);
        // initListener attaches to these dialogs' buttons and to the location client, so both must
        // exist before it runs.
        mVIPDialog = mDialogManager.dialogFullScreen(this, R.layout.app_notice_delete_dialog);
        mTravelCardDialog = mDialogManager.dialogFullScreen(this, R.layout.dialog_travel_layout);
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationOption = new AMapLocationClientOption();
        // Code 10001 is not 10023, so once granted, permissionSuccess starts a location fix.
        requestPermission(AppConstant.LOCATION_REQUEST_PERMISSIONS, 10001);
        // Load-more then runs only on an explicit pull.
        mRefresh.setEnableAutoLoadMore(false);
        // Registration lets the sticky subscriber info receive events.
        initEventBus(this);

    }

    @Override
    protected void initListener() {
        mLocationClient.setLocationListener(this);
        mScenicGrid.setOnItemClickListener(this);
        mScenicSearch.setOnClickListener(this);
        mScenicInfo.setOnClickListener(this);
        mScenicCity.setOnClickListener(this);
        mSubscribe.setOnClickListener(this);
        mUpgrade.setOnClickListener(this);
        mGuide.setOnClickListener(this);
        mRefresh.setOnRefreshLoadMoreListener(this);

        // All four dialog buttons share onClick and are told apart by id there.
        mVIPDialog.getView(R.id.mCancel).setOnClickListener(this);
        mVIPDialog.getView(R.id.mConfirm).setOnClickListener(this);
        mTravelCardDialog.getView(R.id.mTravelConfirm).setOnClickListener(this);
        mTravelCardDialog.getView(R.id.mTravelCancel).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // bean comes from the sticky info subscriber. A select_city flag fetches the list again
        // with the current filters and page.
        if (bean != null && bean.getObject() != null) {
            if (!isEmpty(bean.getFlag()) && bean.getFlag().equals("select_city")) {
                sHttpManager.scenicList(this, SPUtils.getToken(), province, city, lat, lng, key, page, "list", this);
            }
        }
    }

    @Override
    protected void initData() {
        // All three replies return through response.
        sHttpManager.telHint(this, this);
        sHttpManager.scenicCityList(this, TOKEN, this);
        sHttpManager.scenicBanner(this, SPUtils.getToken(), this);
    }

    @Override
    protected void permissionSuccess(int requestCode) {
        // 10023: map permission granted for the guide entry
        if (requestCode == 10023) {
            sHttpManager.userInfo(this, TOKEN, "user-info", this);
            return;
        }
        // Asks for a single high-accuracy fix with a 10-second network timeout. The result arrives
        // in onLocationChanged.
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setOnceLocation(true);
        mLocationOption.setHttpTimeOut(10000);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Error code 0 means a fix. Only a real fix is saved under LATITUDE and LONGITUDE,
            // while a failed or null location uses fixed coordinates that are not saved.
            if (aMapLocation.getErrorCode() == 0) {
                lat = String.valueOf(aMapLocation.getLatitude());
                lng = String.valueOf(aMapLocation.getLongitude());
                s.putString("LATITUDE", lat);
                s.putString("LONGITUDE", lng);
            } else {
                showLog(aMapLocation.toString());
                showProgressDialog("重新定位中..", 0);
                lat = "39.56";
                lng = "116.20";
            }
        } else {
            lat = "39.56";
            lng = "116.20";
        }
        hideProgressDialog();
        // Sends empty province, city and key rather than the current filters, together with the
        // current page.
        sHttpManager.scenicList(this, SPUtils.getToken(), "", "", lat, lng, "", page, "list", this);
    }

    @Override
    public void response(Object bean, String tag) {
        // tag is the tag passed with each request. The early returns skip closeHeaderOrFooter
        // below, so an error code from hint, user-info or guide leaves a refresh or load-more
        // indicator open.
        switch (tag) {
            case "city_list":
                setCityList(bean);
                break;
            case "banner":
                setScenicBanner(bean);
                break;
            case "list":
                setScenicList(bean);
                break;
            case "more-list":
                setMoreScenicList(bean);
                break;
            case "hint":
                ResHintMsgBean hintMsgBean = gson(bean, ResHintMsgBean.class);
                if (!hintMsgBean.getCode().equals("200")) {
                    toast(hintMsgBean.getCode());
                    return;
                }
                if (hintMsgBean.getResult() != null) {
                    ResHintMsgBean.ResultBean resultBean = hintMsgBean.getResult();
                    if (!isEmpty(resultBean.getTravel())) {
                        mVIPDialog.setText(R.id.mMessage, resultBean.getTravel());
                    }
                }
                break;
            case "user-info":
                hideProgressDialog();
                ResUserInfoBean infoBean = gson(bean, ResUserInfoBean.class);
                ResUserInfoBean.ResultBean resultBean = infoBean.getResult();
                if (!infoBean.getCode().equals("200")) {
                    toast(infoBean.getMsg());
                    return;
                }
                // Status 2 lets the saved flag action run. Any other status shows the card dialog
                // instead, and flag is not acted on.
                if (!resultBean.getTravelstatus().equals("2")) {
                    mTravelCardDialog.setText(R.id.mMessage, "开通电子导游年卡\n赠送全国免费旅游");
                    if (resultBean.getTravelstatus().equals("0")) {
                        mTravelCardDialog.setText(R.id.mTravelConfirm, "去购买");
                    } else if (resultBean.getTravelstatus().equals("1")) {
                        mTravelCardDialog.setText(R.id.mTravelConfirm, "去续费");
                    }
                    mTravelCardDialog.show();
                    return;
                }
                // flag was set by the tapped entry. For guide, the chain is: tap, permission
                // 10023, user-info, then this request, whose reply opens the web screen.
                switch (flag) {
                    case "scenic_info":
                        goTo(AppScenicInfoActivity.class);
                        break;
                    case "subscribe":
                        goTo(AppSubscribeRecodeActivity.class);
                        break;
                    case "guide":
                        sHttpManager.scenicGuide(this, TOKEN, this);
                        break;
                }
                break;
            case "guide":
                ResScenicGuideBean guideBean = gson(bean, ResScenicGuideBean.class);
                if (!guideBean.getCode().equals("200")) {
                    toast(guideBean.getMsg());
                    return;
                }
                // The guide result and a title are posted before the web screen opens.
                postSticky(null, guideBean.getResult(), "电子导游");
                goTo(AppSystemWebActivity.class);
                break;
        }
        // Reached by every case that does not return early, including city_list and banner, so it
        // closes whatever indicator is open.
        mRefresh.closeHeaderOrFooter();
    }

    /**
     * A load-more page is added to the current list; with no list shown yet it is shown as the
     * list. An empty page only shows the server message.
     */
    private void setMoreScenicList(Object bean) {
        ResScenicListBean listBean = gson(bean, ResScenicListBean.class);
        if (!listBean.getCode().equals("200")) {
            toast(listBean.getMsg());
            return;
        }
        // The increment comes before the empty check. For example, page 1 asks for page 2 and a
        // code-200 reply sets page to 2, even with no rows.
        page++;
        List<ResScenicListBean.ResultBean> result = listBean.getResult();
        if (result != null && result.size() > 0) {
            if (scenicAdapter == null) {
                // With no adapter, setScenicList parses the same reply again and shows it as the
                // whole list.
                setScenicList(bean);
            } else {
                scenicList.addAll(result);
                scenicAdapter.notifyDataSetChanged();
            }
        } else {
            toast(listBean.getMsg());
        }

    }

    /**
     * Replaces the grid with a new adapter over the reply's rows. A missing or empty result clears
     * the grid and drops the adapter, so the next load-more reply starts a new list instead of
     * appending.
     */
    private void setScenicList(Object bean) {
        ResScenicListBean listBean = gson(bean, ResScenicListBean.class);
        if (!listBean.getCode().equals("200")) {
            toast(listBean.getMsg());
            return;
        }
        scenicList = listBean.getResult();
        if (scenicList != null && scenicList.size() > 0) {
            scenicAdapter = new ScenicListAdapter(this, scenicList, R.layout.app_scenic_item_layout);
            mScenicGrid.setAdapter(scenicAdapter);
        } else {
            mScenicGrid.setAdapter(null);
            scenicAdapter = null;
            toast(listBean.getMsg());
        }
    }

    @Override
    public void error(String error) {
        // A failed request still closes the refresh or load-more indicator before the text is
        // shown.
        mRefresh.closeHeaderOrFooter();
        toast(error);
    }

    /**
     * Appends to the picker lists without clearing them, so they match cityList only after a
     * single successful call.
     */
    private void setCityList(Object bean) {
        ResScenicCityBean cityBean = gson(bean, ResScenicCityBean.class);
        if (!cityBean.getCode().equals("200")) {
            toast(cityBean.getMsg());
            return;
        }
        cityList = cityBean.getResult();
        for (int i = 0; i < cityList.size(); i++) {
            options1Items.add(cityList.get(i).getProvince());
            List<String> option2 = new ArrayList<>();
            // The inner list is built in cityList's city order, which lets option2 index the same
            // CityBean.
            for (int j = 0; j < cityList.get(i).getCity().size(); j++) {
                option2.add(cityList.get(i).getCity().get(j).getName());
            }
            options2Items.add(option2);
        }
    }

    /**
     * Image urls are collected in bannerList order. With no banners, neither the adapter nor the
     * click listener is set.
     */
    private void setScenicBanner(Object bean) {
        ResScenicBannerBean cityBean = gson(bean, ResScenicBannerBean.class);
        if (!cityBean.getCode().equals("200")) {
            toast(cityBean.getMsg());
            return;
        }
        bannerList = cityBean.getResult();
        List<String> imgList = new ArrayList<>();
        if (bannerList != null && bannerList.size() > 0) {
            for (int i = 0; i < bannerList.size(); i++) {
                imgList.add(bannerList.get(i).getBanner());
            }
            mBanner.setAdapter(new BannerAdapter(this, imgList));
            mBanner.setOnBannerClickListener(this);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Type 9 rows are posted as low_price and all other rows as normal_price, each with the
        // row and its scenic id, before the detail screen opens.
        if (scenicList.get(position).getSceinc_type() == 9) {
            postSticky(scenicList.get(position), scenicList.get(position).getScenic_id(), "low_price");
        } else {
            postSticky(scenicList.get(position), scenicList.get(position).getScenic_id(), "normal_price");
        }
        goTo(AppScenicDetailActivity.class);
    }

    @Override
    public void onClick(View v) {
        // Info, upgrade and subscribe stop at the member dialog when USER_LEVEL is 1. Otherwise,
        // info and subscribe go through user-info, while upgrade opens its screen directly.
        switch (v.getId()) {
            case R.id.mScenicSearch:
                postSticky(null, lat, lng);
                goTo(AppScenicSearchActivity.class);
                break;
            case R.id.mScenicInfo:
                // flag is set before the level check, so it stays set even when the dialog ends
                // the tap.
                flag = "scenic_info";
                if (s.getInt("USER_LEVEL") == 1) {
                    mVIPDialog.show();
                    return;
                }
                sHttpManager.userInfo(this, TOKEN, "user-info", this);
                break;
            case R.id.mUpgrade:
                if (s.getInt("USER_LEVEL") == 1) {
                    mVIPDialog.show();
                    return;
                }
                goTo(AppScenicUpgradeActivity.class);
                break;
            case R.id.mSubscribe:
                flag = "subscribe";
                if (s.getInt("USER_LEVEL") == 1) {
                    mVIPDialog.show();
                    return;
                }
                sHttpManager.userInfo(this, TOKEN, "user-info", this);
                break;
            case R.id.mScenicCity:
                // The picker is built on every tap over the option lists filled by setCityList.
                // The picked indexes return in onOptionsSelect.
                OptionsPickerView mOption = new OptionsPickerBuilder(this, this)
                        .setTitleText("城市选择")
                        .setDividerColor(Color.BLACK)
                        .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                        .setContentTextSize(20)
                        .build();
                mOption.setPicker(options1Items, options2Items);//二级选择器
                mOption.show();
                break;
            case R.id.mGuide:
                flag = "guide";
                // Granting 10023 makes permissionSuccess request user-info instead of a location
                // fix.
                requestPermission(AppConstant.GD_MAP, 10023);
                break;

            case R.id.mCancel:
                mVIPDialog.dismiss();
                break;
            case R.id.mConfirm:
                postSticky(null, "un-close");
                goTo(AppVipActivity.class);
                mVIPDialog.dismiss();
                break;
            case R.id.mTravelConfirm:
                goTo(AppScenicUpgradeActivity.class);
                mTravelCardDialog.dismiss();
                break;
            case R.id.mTravelCancel:
                mTravelCardDialog.dismiss();
                break;
        }
    }

    /**
     * A sticky event posted before this screen registered is still delivered at registration. The
     * latest one is kept in bean for onResume.
     */
    @Subscribe(sticky = true)
    public void info(EventBean eventBean) {
        this.bean = eventBean;
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3, View v) {
        //返回的分别是三个级别的选中位置
        ResScenicCityBean.ResultBean bean = cityList.get(options1);
        // Indexes cityList directly, which relies on the picker lists being built from it in the
        // same order.
        ResScenicCityBean.ResultBean.CityBean cityBean = bean.getCity().get(option2);
        province = bean.getProvince();
        // For these four provinces the city is sent empty, so only the province filters. For
        // example, picking 北京 sends province 北京 and city "".
        if (province.equals("北京")
                || province.equals("天津") || province.equals("上海") || province.equals("重庆")) {
            city = "";
        } else {
            city = cityBean.getName();
        }
        // A new filter starts again from the first page.
        page = 1;
        sHttpManager.scenicList(this, SPUtils.getToken(), province, city, lat, lng, key, page, "list", this);
    }

    /**
     * Asks for page + 1 with the current filters. The more-list reply is appended by
     * setMoreScenicList.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // page goes up only when the next page's reply arrives, so a failed page is asked again.
        sHttpManager.scenicList(this, SPUtils.getToken(), province, city, lat, lng, key, page + 1, "more-list", this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh starts again at page 1, and the list tag replaces the whole list.
        page = 1;
        sHttpManager.scenicList(this, SPUtils.getToken(), province, city, lat, lng, key, page, "list", this);
    }

    @Override
    public void onBannerClick(int position) {
        // Entries with an empty url do nothing. Others open the web screen with the url and the
        // entry's name.
        if (!isEmpty(bannerList.get(position).getUrl())) {
            postSticky(null, bannerList.get(position).getUrl(), bannerList.get(position).getName());
            goTo(AppSystemWebActivity.class);
        }
    }
}
