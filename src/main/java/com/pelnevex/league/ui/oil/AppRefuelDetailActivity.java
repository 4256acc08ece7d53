/*
 * Shows one gas station's details and lets the user pick a fuel type and a pump gun, then pay or
 * navigate there. The station arrives as the object of a sticky EventBean; initData puts it in the
 * header and uses its gas id to request nativeOilDetail. The "native_oil_detail" reply builds the
 * fuel-type and gun lists. Changing the fuel type resets the gun choice, paying needs a chosen
 * gun, and a successful "native_oil_pay" result is posted sticky for AppRefuelActivity. The
 * navigation button opens a bottom dialog that passes the station's coordinates to one of three
 * map apps.
 */
package com.pelnevex.league.ui.oil;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.dialog.XDialog;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.recycler.FlowLayoutManager;
import com.bridador.base.recycler.XRecyclerAdapter;
import com.bridador.base.recycler.XRecyclerViewDecoration;
import com.bridador.base.utils.MapUtils;
import com.bridador.base.widget.XGridView;
import com.pelnevex.league.R;
import com.pelnevex.league.adapter.NativeOilTypeAdapter;
import com.pelnevex.league.adapter.OilGunAdapter;
import com.pelnevex.league.bean.ResBean;
import com.pelnevex.league.bean.ResNativeOilBean;
import com.pelnevex.league.bean.ResRefuelDetailBean;
import com.pelnevex.league.ui.home.AppRefuelActivity;
import com.lzy.imagepicker.util.Utils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 加油详情
 */
@Bind(layoutId = R.layout.activity_refuel_detail_activity)
public class AppRefuelDetailActivity extends BaseActivity
        implements RxJavaCallBack, XRecyclerAdapter.ItemClickListener, AdapterView.OnItemClickListener, View.OnClickListener {

    @BindView(R.id.mOilType)
    RecyclerView mOilType;
    @BindView(R.id.mOilGunType)
    XGridView mOilGunType;
    @BindView(R.id.mOilPrice)
    TextView mOilPrice;
    @BindView(R.id.mDistance)
    TextView mDistance;
    @BindView(R.id.mAddress)
    TextView mAddress;
    @BindView(R.id.mNavigation)
    LinearLayout mNavigation;
    @BindView(R.id.mOilName)
    TextView mOilName;
    @BindView(R.id.mAvatar)
    ImageView mAvatar;
    @BindView(R.id.mOilWarn)
    TextView mOilWarn;
    @BindView(R.id.mPay)
    TextView mPay;
    @BindView(R.id.mDiscountA)
    TextView mDiscountA;
    @BindView(R.id.mDiscountB)
    TextView mDiscountB;
    private XDialog mMapDialog;
    /**
     * Fuel entries from the detail reply, each with a check flag the type adapter draws; after
     * setData or a fuel tap exactly one is checked.
     */
    private List<ResRefuelDetailBean.ResultBean.OilPriceListBean> details;
    /**
     * Station taken from the sticky EventBean; it supplies the header text, the gas id for both
     * requests and the coordinates for navigation.
     */
    private ResNativeOilBean.ResultBean oilInfo;
    /**
     * Filled only when the navigation button is pressed, then read by the map buttons.
     */
    private String lat;
    private String lng;
    private NativeOilTypeAdapter oilTypeAdapter;
    /**
     * Index into details of the checked fuel; it keeps its old value, 0 on first load, when
     * setData finds no matching name.
     */
    private int oilSelectPosition = 0;
    /**
     * Index into gunNos of the chosen gun, or -1 when none is chosen; -1 blocks payment.
     */
    private int gunNum = -1;
    /**
     * Guns of the checked fuel, shared with gunAdapter and replaced whenever the fuel changes.
     */
    private List<ResRefuelDetailBean.ResultBean.OilPriceListBean.GunNosBean> gunNos;
    private OilGunAdapter gunAdapter;

    @Override
    protected void initView() {
        mOilType.setLayoutManager(new FlowLayoutManager());
        mOilType.addItemDecoration(new XRecyclerViewDecoration(20, 0, 0, Utils.dp2px(this, 15)));
        initEventBus(this);
        // The bold red span covers indices 3 to 11 (end 12 exclusive), which is the space-padded
        // phrase after the first three characters.
        SpannableString style = new SpannableString("请务必  先到达加油站  与工作人员确认后在付款，切勿先买单后加油，避免异常订单的产生！");
        ForegroundColorSpan red = new ForegroundColorSpan(Color.RED);
        style.setSpan(new StyleSpan(Typeface.BOLD), 3, 12, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        style.setSpan(red, 3, 12, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mOilWarn.setText(style);

        mMapDialog = mDialogManager.dialogFromBottom(this, R.layout.app_map_location_layout);
    }

    @Override
    protected void initListener() {
        mPay.setOnClickListener(this);
        mNavigation.setOnClickListener(this);
        mMapDialog.setOnClickListener(R.id.sGaoDe, this);
        mMapDialog.setOnClickListener(R.id.sBaiDu, this);
        mMapDialog.setOnClickListener(R.id.sTX, this);
        mMapDialog.setOnClickListener(R.id.cancel, this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData() {
        // Needs info to have stored a sticky EventBean whose object is a
        // ResNativeOilBean.ResultBean; any other type fails this cast.
        oilInfo = (ResNativeOilBean.ResultBean) bean.getObject();
        glide(oilInfo.getGasLogoSmall(), mAvatar);
        mOilName.setText(oilInfo.getGasName());
        // The header keeps this price and fuel name until a different fuel is tapped.
        mOilPrice.setText("¥" + oilInfo.getPriceYfq() + "/升/" + oilInfo.getOilName());
        mDistance.setText("距离" + oilInfo.getJuli());
        mAddress.setText(oilInfo.getGasAddress());
        // The reply comes back through response as "native_oil_detail".
        sHttpManager.nativeOilDetail(this, TOKEN, oilInfo.getGasId(), this);
    }

    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        this.bean = bean;
    }

    @Override
    public void response(Object o, String tag) {
        switch (tag) {
            case "native_oil_detail":
                setData(o);
                break;
            case "native_oil_pay":
                oilPay(o);
                break;
            default:
                break;
        }
    }

    private void oilPay(Object o) {
        ResBean bean = gson(o, ResBean.class);
        if (!bean.getCode().equals("200")) {
            toast(bean.getMsg());
            return;
        }
        // A "200" reply with no result is still treated as failure and shows its message.
        if (isEmpty(bean.getResult())) {
            toast(bean.getMsg());
            return;
        }
        // Posted sticky under the tag "AppRefuelDetailActivity" so the result is still there when
        // AppRefuelActivity subscribes.
        postSticky(null, bean.getResult(), "AppRefuelDetailActivity");
        goTo(AppRefuelActivity.class);
    }

    @SuppressLint("SetTextI18n")
    private void setData(Object o) {
        ResRefuelDetailBean bean = gson(o, ResRefuelDetailBean.class);
        if (!bean.getCode().equals("200")) {
            toast(bean.getMsg());
            return;
        }
        ResRefuelDetailBean.ResultBean info = bean.getResult();
        setTitleText(info.getGasName());
        details = info.getOilPriceList();
        String select = oilInfo.getOilName();
        // Compares the station's fuel name with each entry, and the last match wins. With entries
        // 92#, 95#, 98# and "95#" selected, entry 1 is checked and its gun and cheap discounts are
        // shown.
        for (int i = 0; i < details.size(); i++) {
            details.get(i).setCheck(false);
            if (details.get(i).getOilName().equals(select)) {
                oilSelectPosition = i;
            }
        }
        details.get(oilSelectPosition).setCheck(true);
        mDiscountA.setText("降" + details.get(oilSelectPosition).getGun_money());
        mDiscountB.setText("降" + details.get(oilSelectPosition).getCheap_money());

        oilTypeAdapter = new NativeOilTypeAdapter(this,
                details, R.layout
                .ui_oil_type_item_layout);
        mOilType.setAdapter(oilTypeAdapter);
        oilTypeAdapter.setOnItemClickListener(this);

        // The gun grid starts from the checked fuel's guns, with gunNum still -1.
        gunNos = details.get(oilSelectPosition).getGunNos();
        gunAdapter = new OilGunAdapter(this, gunNos, R.layout
                .ui_oil_gun_item_layout);
        mOilGunType.setAdapter(gunAdapter);
        mOilGunType.setOnItemClickListener(this);
    }

    @Override
    public void error(String msg) {
        toast(msg);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onItemClick(int position) {
        // Tapping the fuel that is already checked does nothing, so the chosen gun is kept.
        if (oilSelectPosition != position) {
            oilSelectPosition = position;
            for (int j = 0; j < details.size(); j++) {
                details.get(j).setCheck(false);
            }
            details.get(position).setCheck(true);
            mOilPrice.setText("¥" + details.get(position).getPriceYfq() + "/升/" +
                    details.get(position).getOilName());
            oilTypeAdapter.notifyDataSetChanged();
            mDiscountA.setText("降" + details.get(oilSelectPosition).getGun_money());
            mDiscountB.setText("降" + details.get(oilSelectPosition).getCheap_money());

            // A new fuel clears gunNum and every gun check, so a gun from the old fuel cannot be
            // paid for.
            gunNum = -1;
            gunNos = details.get(oilSelectPosition).getGunNos();
            for (int j = 0; j < gunNos.size(); j++) {
                gunNos.get(j).setCheck(false);
            }
            gunAdapter.setData(gunNos);
            gunAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Single choice: every gun is unchecked before the tapped one is checked.
        gunNum = position;
        for (int i = 0; i < gunNos.size(); i++) {
            gunNos.get(i).setCheck(false);
        }
        gunNos.get(position).setCheck(true);
        gunAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mNavigation:
                // The station's coordinates are copied here for the map buttons to use.
                lat = oilInfo.getGasAddressLatitude();
                lng = oilInfo.getGasAddressLongitude();
                mMapDialog.show();
                break;
            case R.id.cancel:
                mMapDialog.dismiss();
                break;
            case R.id.mPay: {
                // Without a chosen gun only a toast appears. Otherwise the gas id and the chosen
                // gun's number are sent, and the reply returns as "native_oil_pay".
                if (gunNum == -1) {
                    toast("请选择油枪号！");
                    return;
                }
                sHttpManager.nativeOilPay(this, TOKEN, oilInfo.getGasId(),
                        gunNos.get(gunNum).getGunNo(), this);
                break;
            }
            case R.id.sTX:
                // Each map button passes the stored lat and lng to MapUtils, then closes the
                // dialog.
                MapUtils.goToTXMap(this, mMapDialog, lat, lng);
                mMapDialog.dismiss();
                break;
            case R.id.sBaiDu:
                MapUtils.goToBaiDuMap(this, mMapDialog, lat, lng);
                mMapDialog.dismiss();
                break;
            case R.id.sGaoDe:
                MapUtils.goToGaoDeMap(this, mMapDialog, lat, lng);
                mMapDialog.dismiss();
                break;
            default:
                break;
        }
    }

}
