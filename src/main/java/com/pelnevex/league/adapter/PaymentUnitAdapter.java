/*
 * Lists payment units by name: bind writes each bean's item name into the row's title view and
 * attaches no click handling of its own.
 */
package com.pelnevex.league.adapter;

import android.content.Context;

import com.bridador.base.recycler.XRecyclerAdapter;
import com.bridador.base.recycler.XRecyclerHolder;
import com.pelnevex.league.R;
import com.pelnevex.league.bean.ResPaymentUnitBean;

import java.util.List;

/**
 * 缴费单位列表适配器
 */
public class PaymentUnitAdapter extends XRecyclerAdapter<ResPaymentUnitBean.ResultBean> {

    public PaymentUnitAdapter(Context context, List<ResPaymentUnitBean.ResultBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void bind(XRecyclerHolder holder, ResPaymentUnitBean.ResultBean bean, int position) {
        holder.setText(R.id.mUnitTitle, bean.getItemName());
    }
}
