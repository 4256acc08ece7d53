/*
 * Builds the home screen's category tabs from a server call and lets the search row open the
 * search screen. initData sets the status bar to light text and requests categories for goods_type
 * 3 with request code 2. A reply with code 200 and more than one category goes to initVp. initVp
 * pairs one page fragment with one tab title per category and attaches them to the pager through
 * the child fragment manager. initView must run first, because initVp adds to the list it creates.
 */
package com.pelnevex.league.fragment;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridador.base.base.BaseFragment;
import com.gyf.barlibrary.ImmersionBar;
import com.pelnevex.league.R;
import com.pelnevex.league.adapter.FragmentAdapter;
import com.pelnevex.league.base.BaseParameter;
import com.pelnevex.league.bean.HomeTypeBean;
import com.pelnevex.league.fragment.home.HomeFragment;
import com.pelnevex.league.fragment.home.TwoHomeFragment;
import com.pelnevex.league.https.HttpRxListener;
import com.pelnevex.league.https.RtRxOkHttp;
import com.pelnevex.league.ui.system.AppSearchActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class AppHomeFragment extends BaseFragment implements HttpRxListener {

    @BindView(R.id.cateTab)
    TabLayout cateTab;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    private List<BaseFragment> fragments;

    @Override
    protected void initView() {
        supportToolBar(mToolbar);
        fragments = new ArrayList<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepage;
    }

    @Override
    public void initData() {
        ImmersionBar.with(this).statusBarDarkFont(false, 0.2f).init();

        getTypeNet();

    }

    /**
     * Clearing the old fragments keeps a repeated reply from appending a second set of pages.
     */
    private void initVp(final List<HomeTypeBean.ResultBean> result) {
        if (fragments != null && fragments.size() > 0) {
            fragments.clear();
        }
        fragments.add(new HomeFragment());
        // The loop starts at 1 because index 0 is always a HomeFragment. Example: 4 categories
        // give a HomeFragment plus TwoHomeFragments for the ids of entries 1 to 3, which is 4
        // pages to match 4 titles.
        for (int i = 1; i < result.size(); i++) {
            fragments.add(TwoHomeFragment.getInstance(result.get(i).getId()));
        }
        //循环获取标题
        for (int i = 0; i < result.size(); i++) {
            HomeTypeBean.ResultBean resultBean = result.get(i);
            //设置为可滚动模式
            cateTab.setTabMode(TabLayout.MODE_SCROLLABLE);
            //设置文本内容
            cateTab.addTab(cateTab.newTab().setText(resultBean.getCategory_name()));
        }
        //创建一个新的集合，来存放title数据
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < result.size(); i++) {
            titles.add(result.get(i).getCategory_name());
        }
        //创建碎片适配器对象
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager(), fragments, titles);
        //给viewpager设置适配器
        vp.setAdapter(adapter);
        //将tablayout和viewpager绑定
        cateTab.setupWithViewPager(vp);

    }

    private void getTypeNet() {
        BaseParameter map = BaseParameter.getHashMap();
        map.put("goods_type", "3");
        Observable<HomeTypeBean> observable = RtRxOkHttp.getApiService().getHomeTypeNet(map);
        // Request code 2 is the value httpResponse checks before it handles a reply.
        RtRxOkHttp.getInstance().createRtRx(getActivity(), observable, this, 2);
    }

    @Override
    public void httpResponse(Object o, boolean data, int RequestCode) {
        if (data && RequestCode == 2) {
            HomeTypeBean homeTypeBean = (HomeTypeBean) o;
            if (homeTypeBean.getCode() == 200) {
                // With zero or one category, no pager is built and the tabs stay empty.
                if (homeTypeBean.getResult().size() > 1) {
                    initVp(homeTypeBean.getResult());
                }
            }
        }
    }

    @OnClick(R.id.lineLaySearch)
    public void onViewClicked(View view) {
        // Only the search row is handled, and it is the only view wired to this method.
        switch (view.getId()) {
            case R.id.lineLaySearch:
                startActivity(new Intent(getActivity(), AppSearchActivity.class));
                break;
        }
    }
}
