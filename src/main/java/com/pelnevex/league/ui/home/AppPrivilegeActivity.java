/*
 * Lists membership privilege categories fetched from the server and opens the screen that matches
 * a tapped item. initData requests vipCate. On success with a non-empty list, response builds a
 * VipCateAdapter and registers this activity for its item clicks. appItemClick then finds the item
 * in vipCateList by parent and child position and picks one of two destinations from its
 * is_confing value.
 */
package com.pelnevex.league.ui.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.recycler.XRecyclerDivider;
import com.pelnevex.league.R;
import com.pelnevex.league.adapter.VipCateAdapter;
import com.pelnevex.league.adapter.VipCateItemAdapter;
import com.pelnevex.league.bean.ResVipCateBean;
import com.pelnevex.league.ui.system.AppMediaProductActivity;
import com.pelnevex.league.ui.system.AppVipPrivilegeActivity;

import java.util.List;

@Bind(layoutId = R.layout.app_privilege_activity)
public class AppPrivilegeActivity extends BaseActivity implements RxJavaCallBack, VipCateItemAdapter.AppItemClickListener{
    @BindView(R.id.mRecycler) RecyclerView mRecycler;

    private List<ResVipCateBean.ResultBean> vipCateList;

    @Override
    protected void initView() {
        setTitleText("会员特权");
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The layout manager and divider are set up once here, before any adapter exists.
        mRecycler.addItemDecoration(new XRecyclerDivider(30));
    }

    /**
     * No listeners are set here; clicks arrive through the adapter registered in response.
     */
    @Override
    protected void initListener() {  }

    @Override
    protected void initData() {
        sHttpManager.vipCate(this, this);
    }

    @Override
    public void response(Object o, String flag) {
        ResVipCateBean bean = gson(o, ResVipCateBean.class);
        if (bean.getCode().equals("200")){
            vipCateList = bean.getResult();
            // A null or empty result leaves the recycler without an adapter, so nothing is shown.
            if (vipCateList != null && vipCateList.size() > 0){
                VipCateAdapter cateAdapter = new VipCateAdapter(this, vipCateList, R.layout.item_vip_cate_layout);
                mRecycler.setAdapter(cateAdapter);
                cateAdapter.setAppItemClickListener(this);
            }
        }else {
            toast(bean.getMsg());
        }
    }

    @Override
    public void error(String error) { toast(error); }

    @Override
    public void appItemClick(int parentPos, int childPos, String flag) {
        // An is_confing of 0 opens AppVipPrivilegeActivity with the adapter's flag as the event
        // tag. Any other value opens AppMediaProductActivity with the item's type_id as a string
        // tag; for example, type_id 5 becomes "5".
        if (vipCateList.get(parentPos).getXiaji().get(childPos).getIs_confing() == 0){
            postSticky(null, flag);
            goTo(AppVipPrivilegeActivity.class);
        }else {
            postSticky(null, vipCateList.get(parentPos).getXiaji().get(childPos).getType_id() + "");
            goTo(AppMediaProductActivity.class);
        }
    }
}
