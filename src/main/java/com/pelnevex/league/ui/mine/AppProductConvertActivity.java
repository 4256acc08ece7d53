/*
 * Redeems a points product for a delivery address. The product arrives as the object of a sticky
 * EventBean stored by info, and initData shows its picture, points and name. initCityData reads
 * province.json once into three parallel lists of provinces, cities and districts for the picker,
 * and onOptionsSelect joins the three chosen names into sCity. convert checks name, mobile, region
 * and address in that order, then a confirm dialog sends mobile, region plus address, and the
 * product id.
 */
package com.pelnevex.league.ui.mine;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.utils.AppUtils;
import com.bridador.base.utils.XUtils;
import com.bridador.base.widget.SystemDialog;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.pelnevex.league.R;
import com.pelnevex.league.bean.ProvinceBean;
import com.pelnevex.league.bean.ResProductConvertBean;
import com.pelnevex.league.bean.ResScoreListBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 我的 - 商品兑换
 */
@Bind(layoutId = R.layout.app_product_convert_activity)
public class AppProductConvertActivity extends BaseActivity implements View.OnClickListener,
        OnOptionsSelectListener, DialogInterface.OnClickListener, RxJavaCallBack {

    @BindView(R.id.sToolbar)
    Toolbar sToolbar;

    @BindView(R.id.sBack)
    FrameLayout sBack;

    @BindView(R.id.sTitle)
    TextView sTitle;

    @BindView(R.id.sProductImg)
    ImageView sProductImg;

    @BindView(R.id.sProductTitle)
    TextView sProductTitle;

    @BindView(R.id.mScore)
    TextView mScore;

    @BindView(R.id.sName)
    EditText sName;

    @BindView(R.id.sMobile)
    EditText sMobile;

    @BindView(R.id.sCity)
    TextView sCity;

    @BindView(R.id.sAddress)
    EditText sAddress;

    @BindView(R.id.sConvert)
    TextView sConvert;

    /**
     * Set in initData from bean; its id is sent with the exchange.
     */
    private ResScoreListBean.ResultBean info; // 商品详情数据
    /**
     * Parsed province tree; each option list's outer index matches this list's index.
     */
    private List<ProvinceBean.ListBean> list;
    //省级集合
    private List<String> options1Items = new ArrayList<>();
    //市级集合
    private List<List<String>> options2Items = new ArrayList<>();
    //区级集合
    private List<List<List<String>>> options3Items = new ArrayList<>();

    /**
     * Kept from convert so the dialog callback sends the values checked at the moment of the
     * click.
     */
    private String mobile, address, city;

    @Override
    protected void initView() {
        hideTitleBar();
        supportToolBar(sToolbar);
        sTitle.setText("商品详情");
        sToolbar.setBackgroundColor(Color.RED);
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        // Built during initView, so the lists are filled before any click can open the picker.
        initCityData();
        initEventBus(this);
    }


    @Override
    protected void initListener() {

        sBack.setOnClickListener(this);
        sCity.setOnClickListener(this);
        sConvert.setOnClickListener(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData() {

        // 获取积分商品详情
        info = (ResScoreListBean.ResultBean) bean.getObject();
        glide(info.getPic_url(), sProductImg);
        // E.g. an integral of 500 displays "500 积分".
        mScore.setText(info.getIntegral() + " 积分");
        sProductTitle.setText(info.getName());
    }

    private void initCityData() {

        // Region data comes from an asset named province.json, read as one JSON string.
        String JsonData = AppUtils.getJson(this, "province.json");
        final Gson gson = new Gson();
        final ProvinceBean provinceBean = gson.fromJson(JsonData, ProvinceBean.class);
        list = provinceBean.getList();

        for (int y = 0; y < list.size(); y++) {//遍历省份
            options1Items.add(list.get(y).getName());
            List<String> options2Items01 = new ArrayList<>();//该省的城市列表（第二级）
            List<List<String>> options3Items01 = new ArrayList<>();//该省的所有地区列表（第三极）
            for (int j = 0; j < list.get(y).getChild().size(); j++) {//遍历该省份的所有城市
                options2Items01.add(list.get(y).getChild().get(j).getName());
                //该城市的所有地区列表
                List<String> options3Items01_01 = new ArrayList<>();
                if (list.get(y).getChild().get(j).getChild() != null && list.get(y).getChild().get(j).getChild().size() != 0)
                    for (int k = 0; k < list.get(y).getChild().get(j).getChild().size(); k++) {
                        options3Items01_01.add(list.get(y).getChild().get(j).getChild().get(k).getName());
                    }
                else {
                    // A city with a null or empty district list gets one empty name, so the three
                    // levels keep the same shape; e.g. options3Items.get(0).get(2) still has size
                    // 1.
                    options3Items01_01.add("");
                }
                options3Items01.add(options3Items01_01);
            }
            options2Items.add(options2Items01);//添加省份的所有城市
            options3Items.add(options3Items01);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.sBack:
                onBackPressed();
                break;
            case R.id.sCity:
                showPickerView();
                break;
            case R.id.sConvert:
                convert();
                break;
        }
    }

    private void showPickerView() {// 弹出选择器
        // A new picker is built on each click, with this as its select listener.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, this).setTitleText("城市选择").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(20)
                .build();

        // The three lists give the picker province, city and district columns indexed by the
        // earlier choices.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        this.bean = bean;
    }

    /**
     * 兑换
     */
    private void convert() {
        // 获取数据
        String name = getText(sName);
        mobile = getText(sMobile);
        address = getText(sAddress);
        city = getText(sCity);

        // The first empty field wins; with all fields empty, only the name hint appears.
        if (isEmpty(name)) {
            XUtils.hintDialog(this, "姓名不能为空", 2);
            return;
        }

        if (isEmpty(mobile)) {
            XUtils.hintDialog(this, "手机号不能为空", 2);
            return;
        }

        if (isEmpty(city)) {
            XUtils.hintDialog(this, "省市区不能为空", 2);
            return;
        }

        if (isEmpty(address)) {
            XUtils.hintDialog(this, "请输入详细地址", 2);
            return;
        }
        // this handles both buttons through onClick(DialogInterface, int).
        SystemDialog dialog = new SystemDialog.Builder(this).setMessage("确定要兑换该商品吗?").setNegativeButton("取消", this).setPositiveButton("兑换", this).create();
        dialog.show();
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {

        // Names are joined with no separator; e.g. province A, city B and district C give "ABC",
        // and an empty district adds nothing.
        String tx = options1Items.get(options1) + options2Items.get(options1).get(options2) + options3Items.get(options1).get(options2).get(options3);

        sCity.setText(tx);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                dialog.dismiss();
                // 进行兑换
                sHttpManager.productConvert(AppProductConvertActivity.this,
                        TOKEN,
                        mobile,
                        city + address,
                        String.valueOf(info.getId()), AppProductConvertActivity.this);
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
        }
    }

    @Override
    public void response(Object data, String tag) {

        ResProductConvertBean bean = gson(data, ResProductConvertBean.class);
        // Any code other than "200" gives the same failure hint without the reply's message;
        // success shows the hintDialogExit variant.
        if (!bean.getCode().equals("200")) {
            XUtils.hintDialog(this, "兑换失败", 2);
        } else {
            XUtils.hintDialogExit(this, "兑换成功", 1);

        }
    }

    @Override
    public void error(String msg) {

        // Network errors only toast, and nothing clears the form.
        toast(msg);
    }
}
