/*
 * Lets the user pick a city from a server list sorted by pinyin initial and returns it by a sticky
 * event. info receives the bean whose tag is shown as the current city. initData requests the
 * list, response turns it into sorted SortCityModel rows for the adapter, and the side bar jumps
 * to the first row for a letter. Tapping a row posts that row's model and goes back.
 */
package com.pelnevex.league.ui.payment;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.utils.XUtils;
import com.pelnevex.league.R;
import com.pelnevex.league.adapter.SortCityAdapter;
import com.pelnevex.league.bean.CityBean;
import com.pelnevex.league.view.sortABCListView.CharacterParser;
import com.pelnevex.league.view.sortABCListView.PinyinCityComparator;
import com.pelnevex.league.view.sortABCListView.SideBar;
import com.pelnevex.league.view.sortABCListView.SortCityModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@Bind(layoutId = R.layout.app_city_list_activity)
public class AppPaymentCityActivity extends BaseActivity implements SideBar
        .OnTouchingLetterChangedListener, AdapterView.OnItemClickListener, RxJavaCallBack {
    @BindView(R.id.sCity)
    ListView sCity;
    @BindView(R.id.mSideBar)
    SideBar mSideBar;
    @BindView(R.id.mCurrentCity)
    TextView mCurrentCity;

    private SortCityAdapter adapter;
    private CharacterParser characterParser;
    private PinyinCityComparator pinyinComparator;
    /**
     * Set only after a successful, non-empty reply. It is the same list the adapter shows, so a
     * clicked position indexes it directly.
     */
    private List<SortCityModel> mCityList;

    @Override
    protected void initView() {
        setTitleText("选择城市");
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinCityComparator();

        initEventBus(this);
    }

    @Override
    protected void initListener() {
        mSideBar.setOnTouchingLetterChangedListener(this);
        sCity.setOnItemClickListener(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData() {
        if (bean != null && notEmpty(bean.getTag())) {
            mCurrentCity.setText("当前定位城市: " + bean.getTag());
        }

        // The call takes no tag, so response treats every reply as the city list.
        sHttpManager.paymentCity(this, this);
    }

    @Override
    public void onTouchingLetterChanged(String letter) {
        if (adapter != null) {
            // -1 means no row has that letter, and the list stays where it is.
            int position = adapter.getPositionForSection(letter.charAt(0));
            if (position != -1) {
                sCity.setSelection(position);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Posts the chosen model with "" and "city" as a sticky event for the previous screen,
        // then returns to it.
        postSticky(mCityList.get(position), "", "city");
        onBackPressed();
    }

    @Override
    public void response(Object data, String tag) {
        CityBean cityBean = gson(data, CityBean.class);
        // Any code other than "200" shows the server message in a dialog and leaves the list and
        // adapter unset.
        if (!cityBean.getCode().equals("200")) {
            hideProgressDialog();
            XUtils.hintDialog(this, cityBean.getMsg(), 2);
            return;
        }
        List<CityBean.ResultBean> result = cityBean.getResult();

        // A null or empty result leaves no adapter, so the list stays blank.
        if (result != null && result.size() > 0) {
            mCityList = filledData(result);

            // Sorted before the adapter gets it, so adapter positions and mCityList positions
            // follow pinyinComparator's order.
            Collections.sort(mCityList, pinyinComparator);
            adapter = new SortCityAdapter(this, mCityList);
            sCity.setAdapter(adapter);
        }

        hideProgressDialog();
    }

    private List<SortCityModel> filledData(List<CityBean.ResultBean> beans) {
        List<SortCityModel> mSortList = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            SortCityModel sortModel = new SortCityModel();
            sortModel.setName(beans.get(i).getName());
            //汉字转换成拼音
            String pinyin = characterParser.getSelling(beans.get(i).getName());
            // Names that yield no pinyin are dropped, so the list can be shorter than the result.
            if (isEmpty(pinyin)) {
                continue;
            }
            // Only the first pinyin character counts: pinyin starting with "s" gives "S", while
            // one starting with a digit or other non-letter falls into "#".
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }

            sortModel.setCitys(beans.get(i));
            mSortList.add(sortModel);
        }
        return mSortList;
    }

    @Override
    public void error(String msg) {
        hideProgressDialog();
        toast(msg);
    }

    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        this.bean = bean;
    }
}
