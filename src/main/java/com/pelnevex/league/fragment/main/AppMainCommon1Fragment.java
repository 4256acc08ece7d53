/*
 * Loads the entries of one main category by id and lists them, and a tap on an entry opens either
 * the login screen or a privilege screen. getInstance puts the id into the arguments, initData
 * reads it and passes it to getMainCateDetail with this fragment as the callback, and response
 * parses the body into commonList and a new adapter. A response whose code is not "200" shows a
 * hint dialog and leaves the current list and adapter as they were. onItemClick depends on
 * commonList, which is filled only by a successful response.
 */
package com.pelnevex.league.fragment.main;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.bridador.base.base.BaseFragment;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.utils.XUtils;
import com.bridador.base.widget.XListView;
import com.pelnevex.league.R;
import com.pelnevex.league.adapter.MainCommonAdapter1;
import com.pelnevex.league.bean.ResMainCommonBean;
import com.pelnevex.league.ui.system.AppLoginActivity;
import com.pelnevex.league.ui.system.AppVipPrivilegeActivity;

import java.util.List;

public class AppMainCommon1Fragment extends BaseFragment implements AdapterView.OnItemClickListener,
        RxJavaCallBack {

    @BindView(R.id.sCateList)
    XListView sCateList;

    /**
     * Null until a successful response; onItemClick reads entries from it by list position.
     */
    private List<ResMainCommonBean.ResultBean.DataBean> commonList;

    public static AppMainCommon1Fragment getInstance(String id) {
        AppMainCommon1Fragment fragment = new AppMainCommon1Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_main_common1_fragment;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        sCateList.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        String id = getArguments().getString("id");
        sHttpManager.getMainCateDetail(getActivity(), id, this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Without the IS_LOGIN flag, the tap goes to login and returns before commonList is read.
        if (!s.getBoolean("IS_LOGIN")) {
            postSticky(null,"", "un_new_main");
            goToFromBottom(AppLoginActivity.class);
            return;
        }
        // Posts the entry's thirdid and title as sticky values for the privilege screen to pick
        // up.
        postSticky(null, commonList.get(position).getThirdid(), commonList.get(position).getTitle());
        goTo(AppVipPrivilegeActivity.class);
    }

    @Override
    public void response(Object body, String tag) {
        ResMainCommonBean bean = gson(body, ResMainCommonBean.class);
        // Here the response code is compared as the string "200", not as a number.
        if (!bean.getCode().equals("200")) {
            XUtils.hintDialog(getActivity(), bean.getMsg(), 2);
            return;
        }
        // Each successful response builds a new adapter over the new list rather than updating the
        // old one.
        commonList = bean.getResult().getData();
        MainCommonAdapter1 adapter = new MainCommonAdapter1(getActivity(), commonList, R.layout.app_main_common_item1_layout1);
        sCateList.setAdapter(adapter);
    }

    @Override
    public void error(String message) {
        // Failures only show a toast; any list already shown stays in place.
        toast(message);
    }
}
