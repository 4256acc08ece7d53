/*
 * Lets the user pick a payment unit for a city. It asks for the map location permission, takes one
 * high-accuracy fix, and loads units from sHttpManager into the list, using the reported city plus
 * a pid taken from a sticky event. The right title button opens a city chooser; when this screen
 * resumes with a sticky event flagged "city", the list is reloaded for that city. Tapping a row
 * posts the chosen unit as a sticky event and goes back. The inherited bean field, filled by info,
 * is the shared state that carries pid in and the chosen city back.
 */
package com.pelnevex.league.ui.payment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bridador.base.AppConstant;
import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Api;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.recycler.XRecyclerAdapter;
import com.pelnevex.league.R;
import com.pelnevex.league.adapter.PaymentUnitAdapter;
import com.pelnevex.league.bean.ResPaymentUnitBean;
import com.pelnevex.league.view.sortABCListView.SortCityModel;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * @function 收款机构选择页面
 */
@Bind(layoutId = R.layout.activity_payment_unit_layout)
public class AppPaymentUnitActivity extends BaseActivity implements Api.OnRightButtonClickListener, RxJavaCallBack, XRecyclerAdapter.ItemClickListener, AMapLocationListener {

    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;

    /**
     * City name shown on the right button, with a trailing 市 removed; it is also posted to the
     * city chooser.
     */
    private String city;
    /**
     * Taken from the incoming sticky event's tag after a successful fix, and reused for city
     * reloads in onResume.
     */
    private String pid;
    private List<ResPaymentUnitBean.ResultBean> units;

    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;

    @Override
    protected void initListener() {
        setOnRightButtonClickListener(this);
        // mLocationClient must already exist here; initView is what creates it.
        mLocationClient.setLocationListener(this);
    }

    @Override
    protected void initView() {
        setTitleText("机构选择");
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mLocationClient = new AMapLocationClient(getApplicationContext());
        initEventBus(this);
    }

    @Override
    protected void initData() {
        // Location starts only after this permission is granted. permissionSuccess reacts only to
        // the same request code, GD_MAP_CODE.
        requestPermission(AppConstant.GD_MAP, AppConstant.GD_MAP_CODE);
    }

    @Override
    protected void permissionSuccess(int code) {
        if (code == AppConstant.GD_MAP_CODE) {
            showProgressDialog("定位中", 0);
            // Reuses the option object if permission succeeds more than once.
            if (mLocationOption == null) {
                mLocationOption = new AMapLocationClientOption();
            }
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // Asks for one fix only, so each start yields a single onLocationChanged call, which
            // hides the progress dialog.
            mLocationOption.setOnceLocation(true);
            mLocationOption.setHttpTimeOut(10000);
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.startLocation();
        }
    }

    @Override
    public void onRightButtonClick(View view) {
        // Hands the current city to the chooser as a sticky event before opening it.
        postSticky(null, city);
        goTo(AppPaymentCityActivity.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a sticky event flagged "city" triggers a reload, and the cast assumes its object is
        // a SortCityModel. pid is still null if no location fix has set it yet.
        if (bean != null && notEmpty(bean.getFlag()) && bean.getFlag().equals("city")) {
            SortCityModel cityModel = (SortCityModel) bean.getObject();
            setRightText(cityModel.getName());
            sHttpManager.paymentUnits(this, TOKEN, cityModel.getName(), pid, this);
        }
    }

    @Override
    public void response(Object data, String tag) {
        // The code is compared as the string "200"; any other code shows the server message and
        // leaves the list as it was.
        ResPaymentUnitBean baseBean = gson(data, ResPaymentUnitBean.class);
        if (baseBean.getCode().equals("200")) {
            units = baseBean.getResult();
            if (units != null && units.size() > 0) {
                PaymentUnitAdapter adapter = new PaymentUnitAdapter(this, units, R.layout.ui_payment_unit_item_layout);
                mRecycler.setAdapter(adapter);
                adapter.setOnItemClickListener(this);
            } else {
                toast("暂无相关数据");
                mRecycler.setAdapter(null);
            }
        } else {
            toast(baseBean.getMsg());
        }
    }

    @Override
    public void error(String e) {
        toast(e);
    }

    @Override
    public void onItemClick(int position) {
        // position indexes units, the list the current adapter was built from.
        postSticky(units.get(position), getRightText(), "AppPaymentUnitActivity");
        onBackPressed();
    }

    @Subscribe(sticky = true)
    public void info(EventBean object) {
        // Stores the latest sticky event in the inherited bean field, which onResume and
        // onLocationChanged read.
        bean = object;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // The dialog is hidden before the result is checked, so a failed or null fix also ends the
        // wait; a null fix shows nothing at all.
        hideProgressDialog();
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                showLog(aMapLocation.toString());
                city = aMapLocation.getCity();
                // For example, a five-character name ending in 市 keeps only its first four
                // characters.
                if (city.endsWith("市")) {
                    city = city.substring(0, city.length() - 1);
                }
                setRightText(city);
                // Units are requested only when the incoming event carries a non-empty tag, which
                // becomes pid.
                if (bean != null && !isEmpty(bean.getTag())) {
                    pid = bean.getTag();
                    sHttpManager.paymentUnits(this, TOKEN, city, pid, this);
                }
            } else {
                toast("定位失败");
            }
        }
    }
}
