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

    public NativeRecordAdapter(Context context, List<ResNativeRecordBean.ResultBean> images, int layoutId) {
        super(context, images, layoutId);
    }

    @Override
    protected void bind(XRecyclerHolder holder, ResNativeRecordBean.ResultBean imageUrl, int position) {
        // Each row shows station name, order status, oil grade with litres, amount paid and
        // payment time; values are concatenated as given, so a null getter prints "null" in the
        // label.
        holder.setText(R.id.mStationName, imageUrl.getGasName());
        holder.setText(R.id.mPayStatus, imageUrl.getOrderStatusName());
        holder.setText(R.id.mInfo, "加油信息：" + imageUrl.getOilNo() + "(" + imageUrl.getLitre() + "升)");
        holder.setText(R.id.mPayPrice, "实付金额：¥" + imageUrl.getAmountPay());
        holder.setText(R.id.mPayDate, "支付时间：" + imageUrl.getPayTime());
    }
}
