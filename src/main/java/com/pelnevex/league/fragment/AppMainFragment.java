/*
 * Builds the main screen's pager of category tabs from a tab-category request and opens the search
 * screen when the search row is tapped. initView creates the title and fragment lists and wires
 * the search click. initData asks sHttpManager for tab categories with this fragment as callback.
 * The "tab_cate" reply fills both lists in step, starting with a fixed recommended page. It then
 * hands them to MainFragmentAdapter and binds the tabs to the pager. Errors are shown as a toast.
 */
package com.pelnevex.league.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.bridador.base.base.BaseFragment;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.pelnevex.league.R;
import com.pelnevex.league.adapter.MainFragmentAdapter;
import com.pelnevex.league.bean.ResTabCateBean;
import com.pelnevex.league.fragment.main.AppMainCommon1Fragment;
import com.pelnevex.league.fragment.main.AppMainCommonFragment;
import com.pelnevex.league.fragment.main.AppMainRecommendFragment;
import com.pelnevex.league.ui.system.AppSearchActivity;

import java.util.ArrayList;
import java.util.List;

public class AppMainFragment extends BaseFragment implements RxJavaCallBack {

    @BindView(R.id.sToolbar)
    Toolbar sToolbar;
    @BindView(R.id.sTabLayout)
    TabLayout sTabLayout;
    @BindView(R.id.sMainPager)
    ViewPager sMainPager;
    @BindView(R.id.mSearch)
    LinearLayout mSearch;
    private List<String> titles;
    private List<BaseFragment> fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.app_main_fragment;
    }

    @Override
    protected void initView() {
        supportToolBar(sToolbar);
        // These lists must exist before the reply arrives, so initView has to run before initData.
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
        goTo(AppSearchActivity.class);
            }
        });
    }

    @Override
    protected void initData() {
        // The reply comes back through response with flag "tab_cate", or through error on failure.
        sHttpManager.getTabCate(getActivity(), this);
    }


    @Override
    public void response(Object result, String flag) {
        // Replies with any other flag are ignored.
        switch (flag) {
            case "tab_cate":
                ResTabCateBean bean = gson(result, ResTabCateBean.class);
                List<ResTabCateBean.ResultBean> beans = bean.getResult();
                // The first tab is always the recommended page, so titles and fragments both start
                // at index 0 with the same entry.
                titles.add("精选推荐");
                fragments.add(new AppMainRecommendFragment());
                // Example: categories A, B and C with list types "2", "1" and "3" give titles
                // [recommended, A, B] and pages [recommended, common for A, common1 for B], and C
                // is left out.
                for (int i = 0; i < beans.size(); i++) {
                    titles.add(beans.get(i).getTitle());
                    // Only list types "1" and "2" add a fragment; an unknown type takes its title
                    // back, so titles and pages stay in step.
                    switch (beans.get(i).getListtype()) {
                        case "2":
                            fragments.add(AppMainCommonFragment.getInstance(beans.get(i).getId()));
                            break;
                        case "1":
                            fragments.add(AppMainCommon1Fragment.getInstance(beans.get(i).getId()));
                            break;
                        default:
                            titles.remove(titles.size() - 1);
                            break;
                    }
                }
                // The adapter gets the two lists in the same order, so tab i shows page i.
                MainFragmentAdapter adapter = new MainFragmentAdapter(getChildFragmentManager(), fragments, titles);
                sMainPager.setAdapter(adapter);
                sTabLayout.setupWithViewPager(sMainPager);
                break;
        }
    }

    @Override
    public void error(String error) {
        // The error text is shown as a toast and the pager stays empty.
        toast(error);
    }
}
