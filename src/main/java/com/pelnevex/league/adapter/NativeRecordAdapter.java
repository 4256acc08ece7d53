/*
 * Binds one fuel-purchase record per recycler row: bind copies the station name, order status,
 * fuel grade with litres, amount paid and payment time into the row's text views, with the
 * XRecyclerAdapter base holding the list and calling bind per position.
 */
package com.pelnevex.league.adapter;

import android.content.Context;

import com.bridador.base.recycler.XRecyclerAdapter;
import com.bridador.base.recycler.XRecyclerHolder;
import com.pelnevex.league.R;
import com.pelnevex.league.bean.ResNativeRecordBean;

import java.util.List;

/**
 * 加油记录列表适配器
 */
public class NativeRecordAdapter extends XRecyclerAdapter<ResNativeRecordBean.ResultBean> {

    public NativeRecordAdapter(Context context, List<ResNativeRecordBean.ResultBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void bind(XRecyclerHolder holder, ResNativeRecordBean.ResultBean bean, int position) {
        holder.setText(R.id.mStationName, bean.getGasName());
        holder.setText(R.id.mPayStatus, bean.getOrderStatusName());
        // The grade is followed by the litre value in parentheses, both concatenated as returned
        // with no formatting or rounding.
        holder.setText(R.id.mInfo, "加油信息：" + bean.getOilNo() + "(" + bean.getLitre() + "升)");
        holder.setText(R.id.mPayPrice, "实付金额：¥" + bean.getAmountPay());
        holder.setText(R.id.mPayDate, "支付时间：" + bean.getPayTime());
    }
}
