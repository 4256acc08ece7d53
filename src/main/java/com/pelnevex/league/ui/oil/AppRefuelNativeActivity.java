/*
 * Shows nearby fuel stations in a paged, refreshable list. A one-shot location fix supplies the
 * search origin; a place carried by a bean tagged "map" can replace it on resume. Each station
 * fetch goes through sHttpManager.nativeOil with the current origin, sort type, oil grade and
 * page. response() routes each answer by tag: it replaces the list, appends to it, or fills the
 * oil-grade dialog. Changing the sort, grade or place resets page to 1 before refetching, and a
 * station's navigation tap hands its coordinates to a map-app dialog.
 */
package com.pelnevex.league.ui.oil;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.PoiItem;
import com.bridador.base.AppConstant;
import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.dialog.XDialog;
import com.bridador.base.interfaces.Api;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.recycler.XRecyclerAdapter;
import com.bridador.base.recycler.XRecyclerViewDecoration;
import com.bridador.base.utils.MapUtils;
import com.pelnevex.league.R;
import com.pelnevex.league.adapter.NativeOilAdapter;
import com.pelnevex.league.adapter.OilTypesAdapter;
import com.pelnevex.league.bean.ResNativeOilBean;
import com.pelnevex.league.bean.ResOilTypeBean;
import com.pelnevex.league.ui.system.AppMapActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Registered as the listener for location fixes, HTTP answers, both adapters' clicks, view and
 * dialog clicks, pull-to-refresh, load-more and the title bar's right button, so most callbacks
 * below land here.
 */
@Bind(layoutId = R.layout.activity_refuel_native_activity)
public class AppRefuelNativeActivity extends BaseActivity implements AMapLocationListener, RxJavaCallBack, XRecyclerAdapter.ItemClickListener, View.OnClickListener, NativeOilAdapter.OnAppItemClickListener, Api.OnAppItemClickListener, OnRefreshLoadMoreListener, Api.OnRightButtonClickListener {

    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;
    //声明mLocationOption对象
    public AMapLocationClientOption mLocationOption = null;
    @BindView(R.id.mType)
    TextView mType;
    @BindView(R.id.mOilType)
    TextView mOilType;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    /**
     * oilAdapter is built over nativeOils itself, so setMoreData appends to nativeOils and then
     * only notifies oilAdapter; setData replaces both together.
     */
    private NativeOilAdapter oilAdapter;
    private List<ResNativeOilBean.ResultBean> nativeOils;

    @BindView(R.id.mOilTypeLayout)
    LinearLayout mOilTypeLayout;

    /**
     * Sort key sent with each station request, flipped between "0" and "1" by a click on mType.
     */
    private String type = "0";
    /**
     * Oil grade sent with each request; it starts at "92" and is replaced by the value of the
     * grade picked in the dialog.
     */
    private String oil_num = "92";
    /**
     * 1-based page of the last station request.
     */
    private int page = 1;
    /**
     * longitude and latitude are the search origin and stay null until a location fix or a picked
     * place sets them; lat and lng hold the tapped station's coordinates for the navigation
     * dialog.
     */
    private String longitude, latitude, lat, lng;
    /**
     * List inside mOilTypeDialog; it gets an adapter only once the grade list arrives in
     * setOilTypes.
     */
    private RecyclerView mOilTypes;
    private List<ResOilTypeBean.ResultBean> oilTypes;

    @BindView(R.id.mOilRefresh)
    SmartRefreshLayout mRefresh;

    @BindView(R.id.mCity)
    TextView mCity;

    private XDialog mMapDialog, mOilTypeDialog;

    @Override
    protected void initView() {
        setTitleText("全国加油优惠");
        setRightText("订单记录");
        // Stays up until onLocationChanged hides it, whether the fix succeeds or not.
        showProgressDialog("正在定位中..", 0);

        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.addItemDecoration(new XRecyclerViewDecoration(20,0,20,0));

        //初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());

        // initListener attaches click handlers to these dialogs and to mLocationClient, so they
        // must be built here before it runs.
        mMapDialog = mDialogManager.dialogFromBottom(this, R.layout.app_map_location_layout);
        mOilTypeDialog = mDialogManager.dialogFromBottom(this, R.layout.ui_oil_type_layout);
        mOilTypes = mOilTypeDialog.getView(R.id.mOilTypes);
        mOilTypes.setLayoutManager(new LinearLayoutManager(this));

        // More pages load only on an explicit pull-up, not on reaching the end of the list.
        mRefresh.setEnableAutoLoadMore(false);

        initEventBus(this);
    }

    @Override
    protected void initListener() {
        setOnRightButtonClickListener(this);
        //设置定位回调监听
        mLocationClient.setLocationListener(this);
        mType.setOnClickListener(this);
        mCity.setOnClickListener(this);
        mOilTypeLayout.setOnClickListener(this);

        mMapDialog.setOnClickListener(R.id.sGaoDe, this);
        mMapDialog.setOnClickListener(R.id.sBaiDu, this);
        mMapDialog.setOnClickListener(R.id.sTX, this);
        mMapDialog.setOnClickListener(R.id.cancel, this);

        mOilTypeDialog.setOnClickListener(R.id.mOilCancel, this);

        mRefresh.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // bean is stored by the sticky subscriber info(); a bean tagged "map" carries a PoiItem
        // whose city and coordinates become the new label and origin. The check repeats on every
        // resume while that bean stays set.
        if (bean!=null  && !isEmpty(bean.getTag()) && bean.getTag().equals("map")) {
            PoiItem object = (PoiItem) bean.getObject();
            mCity.setText(object.getCityName());
            longitude = String.valueOf(object.getLatLonPoint().getLongitude());
            latitude = String.valueOf(object.getLatLonPoint().getLatitude());
            page = 1;
            sHttpManager.nativeOil(this, TOKEN, longitude, latitude, type, oil_num, page, "native_oil", this);
        }
    }

    @Override
    protected void initData() {
        // The grade list is requested alongside the location fix; its answer is handled in
        // response() by the "native_oil_type" branch.
        sHttpManager.nativeOilType(this, this);
        //初始化定位参数
        if (mLocationOption == null) {
            mLocationOption = new AMapLocationClientOption();
        }
        //设置定位模式为Hight_Accuracy高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否只定位一次
        mLocationOption.setOnceLocation(true);
        //设置网络请求超时时间
        mLocationOption.setHttpTimeOut(10000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onLocationChanged(AMapLocation location) {
        hideProgressDialog();
        if (location != null) {
            showLog(location.toString());
            // Error code 0 means a usable fix; any other code only shows a toast, and no station
            // request is made.
            if (location.getErrorCode() == 0) {
                showLog(location.toString());
                mCity.setText(location.getCity() + location.getDistrict());
                longitude = String.valueOf(location.getLongitude());
                latitude = String.valueOf(location.getLatitude());
                s.putString("LONGITUDE", longitude);
                s.putString("LATITUDE", latitude);
                sHttpManager.nativeOil(this, TOKEN, longitude, latitude, type, oil_num, page, "native_oil", this);
            } else {
                toast("定位失败");
            }
        }
    }

    @Override
    public void response(Object data, String tag) {

        switch (tag) {
            case "native_oil":
                setData(data);
                break;
            case "native_oil_more":
                setMoreData(data);
                break;
            case "native_oil_type":
                setOilTypes(data);
                break;
        }

        // Runs after every tag, so the header or footer spinner stops whichever request finished.
        mRefresh.closeHeaderOrFooter();
    }

    private void setMoreData(Object data) {
        ResNativeOilBean oilBean = gson(data, ResNativeOilBean.class);
        // A non-200 page takes back the increment from onLoadMore, e.g. page 3 goes back to 2, so
        // the next pull asks for 3 again.
        if (!oilBean.getCode().equals("200")) {
            toast(oilBean.getMsg());
            if (page > 1) page--;
            return;
        }

        List<ResNativeOilBean.ResultBean> res = oilBean.getResult();

        // An empty page appends nothing, and page stays advanced.
        if (res != null && res.size() > 0) {
            // nativeOils and oilAdapter are the shown list, as onLoadMore asks with "native_oil"
            // while none is shown.
            nativeOils.addAll(res);
            oilAdapter.notifyDataSetChanged();
        }
    }

    private void setOilTypes(Object data) {
        ResOilTypeBean oilType = gson(data, ResOilTypeBean.class);
        if (!oilType.getCode().equals("200")) {
            toast(oilType.getMsg());
            return;
        }

        // A new OilTypesAdapter replaces any earlier one; onAppItemClick(int) indexes oilTypes
        // with the positions it reports.
        oilTypes = oilType.getResult();
        OilTypesAdapter adapter = new OilTypesAdapter(this, oilTypes, R.layout.ui_oil_types_item_layout);
        mOilTypes.setAdapter(adapter);
        adapter.setOnAppItemClickListener(this);
    }

    private void setData(Object data) {
        ResNativeOilBean oilBean = gson(data, ResNativeOilBean.class);

        // A failed first page keeps whatever list was shown before.
        if (!oilBean.getCode().equals("200")) {
            toast(oilBean.getMsg());
            return;
        }

        // A first page with no rows clears the list, so no earlier station stays on screen.
        nativeOils = oilBean.getResult();

        if (nativeOils != null && nativeOils.size() > 0) {
            // The list is replaced rather than appended: a new adapter is built over the fresh
            // nativeOils, and both click listeners are attached again.
            oilAdapter = new NativeOilAdapter(this, nativeOils, R.layout.ui_native_refuel_item_layout);
            mRecycler.setAdapter(oilAdapter);
            oilAdapter.setOnItemClickListener(this);
            oilAdapter.setOnAppItemClickListener(this);
        } else {
            mRecycler.setAdapter(null);
        }
    }

    @Override
    public void error(String msg) {
        mRefresh.closeHeaderOrFooter();
        // Also runs for failed first-page and grade requests; page is never taken below 1.
        if (page > 1) page--;
        toast(msg);
    }

    @Override
    public void onItemClick(int position) {
        // Stations with oil type 1 pass the whole bean to AppRefuelDetailActivity; any other type
        // passes only name, id and the current grade to AppJuOilActivity.
        if (nativeOils.get(position).getOil_type() == 1) {
            postSticky(nativeOils.get(position));
            goTo(AppRefuelDetailActivity.class);
        } else {
            postSticky(nativeOils.get(position).getGasName(),nativeOils.get(position).getGasId(),oil_num);
            goTo(AppJuOilActivity.class);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mType:
                page = 1;
                // Flips the sort: "0" becomes "1" with the label 价格优先, and "1" becomes "0" with
                // 离我最近. Page goes back to 1 so the new order starts from the top.
                if (type.equals("0")) {
                    type = "1";
                    mType.setText("价格优先");
                } else if (type.equals("1")) {
                    type = "0";
                    mType.setText("离我最近");
                }
                sHttpManager.nativeOil(this, TOKEN, longitude, latitude, type, oil_num, page, "native_oil", this);
                break;

            case R.id.mOilTypeLayout:
                mOilTypeDialog.show();
                break;

            case R.id.mCity:
                // Opening the place picker waits for the permission result; permissionSuccess
                // continues with request code 10022.
                requestPermission(AppConstant.GD_MAP,10022);
                break;

            case R.id.cancel:
                mMapDialog.dismiss();
                break;

            case R.id.sGaoDe:
                // lat and lng come from the last navigation tap in onAppItemClick(View, int).
                MapUtils.goToGaoDeMap(this, mMapDialog, lat, lng);
                mMapDialog.dismiss();
                break;

            case R.id.sBaiDu:
                MapUtils.goToBaiDuMap(this, mMapDialog, lat, lng);
                mMapDialog.dismiss();
                break;

            case R.id.sTX:
                MapUtils.goToTXMap(this, mMapDialog, lat, lng);
                mMapDialog.dismiss();
                break;

            case R.id.mOilCancel:
                mOilTypeDialog.dismiss();
                break;

            default:
                break;
        }
    }

    @Override
    public void onAppItemClick(View view, int position) {
        // The position indexes nativeOils, the list behind oilAdapter; the coordinates are kept
        // for the map-app buttons handled in onClick.
        lat = nativeOils.get(position).getGasAddressLatitude();
        lng = nativeOils.get(position).getGasAddressLongitude();
        mMapDialog.show();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onAppItemClick(int position) {
        mOilTypeDialog.dismiss();
        // For example, picking a grade whose value is "95" shows "95#" and reloads page 1 with
        // that grade.
        oil_num = oilTypes.get(position).getValue();
        mOilType.setText(oil_num + "#");
        page = 1;
        sHttpManager.nativeOil(this, TOKEN, longitude, latitude, type, oil_num, page, "native_oil", this);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request and stepped back on failure, so a failed page is asked
        // for again next time. With no list shown (an empty or failed first page) the page starts the list.
        page = page + 1;
        sHttpManager.nativeOil(this, TOKEN, longitude, latitude, type, oil_num, page,
                mRecycler.getAdapter() == null ? "native_oil" : "native_oil_more", this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Restarts at page 1 with the same origin, sort and grade, and the answer replaces the
        // list through setData.
        page = 1;
        sHttpManager.nativeOil(this, TOKEN, longitude, latitude, type, oil_num, page, "native_oil", this);
    }

    @Override
    protected void permissionSuccess(int requestCode) {
        if(requestCode==10022){
            // The sticky post happens before goTo, so the event already exists when AppMapActivity
            // starts.
            postSticky(null,"native_oil");
            goTo(AppMapActivity.class);
        }
    }

    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        // Only stores the sticky bean; onResume acts on it, so a bean posted while another screen
        // was in front is applied on the next resume.
        this.bean = bean;
    }

    @Override
    public void onRightButtonClick(View view) {
        goTo(AppRefuelNativeRecordActivity.class);
    }
}
