/*
 * Binds a list of VIP categories, each row holding a title and a grid of sub-items. Every bind
 * builds a fresh VipCateItemAdapter for that row's xiaji list. It hands that adapter the row
 * position and this adapter's listener, so a tap in any grid reports both indices.
 */
package com.pelnevex.league.adapter;

import android.content.Context;

import com.bridador.base.recycler.XRecyclerAdapter;
import com.bridador.base.recycler.XRecyclerHolder;
import com.bridador.base.widget.XGridView;
import com.pelnevex.league.R;
import com.pelnevex.league.bean.ResVipCateBean;

import java.util.List;

public class VipCateAdapter extends XRecyclerAdapter<ResVipCateBean.ResultBean> {

    public VipCateItemAdapter.AppItemClickListener appItemClickListener;

    public void setAppItemClickListener(VipCateItemAdapter.AppItemClickListener listener) {
        this.appItemClickListener = listener;
    }

    public VipCateAdapter(Context context, List<ResVipCateBean.ResultBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void bind(XRecyclerHolder holder, ResVipCateBean.ResultBean bean, int position) {
        holder.setText(R.id.mTitle, bean.getTitle());
        XGridView mItemList = holder.getView(R.id.mItemList);
        List<ResVipCateBean.ResultBean.XiajiBean> data = bean.getXiaji();
        VipCateItemAdapter vipCateItemAdapter = new VipCateItemAdapter(mContext, data, R.layout.app_cate_list_item_layout);
        mItemList.setAdapter(vipCateItemAdapter);
        // The listener is copied at bind time, so setAppItemClickListener must be called before
        // rows bind; rows bound earlier keep the old value.
        vipCateItemAdapter.setAppItemClickListener(position, this.appItemClickListener);
    }
}
