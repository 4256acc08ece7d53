/*
 * Loads one main category by id and shows its image above a grid of its entries, and a tap on an
 * entry opens login, a privilege screen or a media product screen. getInstance stores the id in
 * the arguments, initData reads it and passes it to getMainCateDetail with this fragment as the
 * callback, and response loads the image and builds a new adapter over commonList. A response code
 * other than "200" shows a hint dialog and changes nothing on screen. onItemClick depends on
 * commonList, which only a successful response fills.
 */
package com.pelnevex.league.fragment.main;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.BindView;

import com.bridador.base.base.BaseFragment;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.utils.XUtils;
import com.bridador.base.widget.XGridView;
import com.pelnevex.league.R;
import com.pelnevex.league.adapter.MainCommonAdapter;
import com.pelnevex.league.bean.ResMainCommonBean;
import com.pelnevex.league.ui.system.AppLoginActivity;
import com.pelnevex.league.ui.system.AppMediaProductActivity;
import com.pelnevex.league.ui.system.AppVipPrivilegeActivity;

import java.util.List;

public class AppMainCommonFragment extends BaseFragment implements RxJavaCallBack,
        AdapterView.OnItemClickListener {

    @BindView(R.id.sTopImg)
    ImageView sTopImg;
    @BindView(R.id.sCateList)
    XGridView sCateList;

    /**
     * Null until a successful response; onItemClick reads from it by grid position.
     */
    private List<ResMainCommonBean.ResultBean.DataBean> commonList;

    public static AppMainCommonFragment getInstance(String id) {
        AppMainCommonFragment fragment = new AppMainCommonFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_main_common_fragment;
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
    public void response(Object body, String tag) {
        ResMainCommonBean bean = gson(body, ResMainCommonBean.class);
        if (!bean.getCode().equals("200")) {
            XUtils.hintDialog(getActivity(), bean.getMsg(), 2);
            return;
        }
        // glide loads the category image from the response into the top ImageView before the grid
        // is filled.
        glide(bean.getResult().getImg(), sTopImg);
        commonList = bean.getResult().getData();
        MainCommonAdapter adapter = new MainCommonAdapter(getActivity(), commonList, R.layout.app_main_common_item1_layout);
        sCateList.setAdapter(adapter);
    }

    @Override
    public void error(String message) {
        toast(message);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Without the IS_LOGIN flag, the tap goes to login and returns before commonList is read.
        if (!s.getBoolean("IS_LOGIN")) {
            postSticky(null,"", "un_new_main");
            goToFromBottom(AppLoginActivity.class);
            return;
        }
        // Only an is_confing value of exactly "0" leads to the privilege screen; every other value
        // leads to the media product screen.
        if (commonList.get(position).getIs_confing().equals("0")) {
            // This branch posts the entry's thirdid, while the other branch posts its type_id
            // turned into a String.
            postSticky(null, commonList.get(position).getThirdid());
            goTo(AppVipPrivilegeActivity.class);
        }else {
            postSticky(null, String.valueOf(commonList.get(position).getType_id()));
            goTo(AppMediaProductActivity.class);
        }
    }
}
