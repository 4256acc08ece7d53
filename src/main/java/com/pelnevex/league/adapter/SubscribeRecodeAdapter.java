/*
 * Fills each row of the ticket purchase record list from its bean: the order name, the pickup
 * person's name and mobile, the travel day and a status text.
 */
package com.pelnevex.league.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.pelnevex.league.R;
import com.pelnevex.league.bean.ResSubscribeRecodeBean;

import java.util.List;

/**
 * 购票记录
 */
public class SubscribeRecodeAdapter extends BaseListAdapter<ResSubscribeRecodeBean.ResultBean> {

    public SubscribeRecodeAdapter(Context context, List<ResSubscribeRecodeBean.ResultBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    /**
     * Suppresses the lint warning about passing concatenated strings to setText below.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void convert(BaseHolder holder, ResSubscribeRecodeBean.ResultBean bean, int position) {
        TextView mScenicName = holder.getView(R.id.mScenicName);
        TextView mScenicStatus = holder.getView(R.id.mScenicStatus);
        TextView mPersonName = holder.getView(R.id.mPersonName);
        TextView mScenicDate = holder.getView(R.id.mScenicDate);
        mScenicName.setText(bean.getOrder_name());
        // Name and mobile share one line after the label, separated by two spaces.
        mPersonName.setText("取票人员:  " + bean.getUsername() + "  " + bean.getMobile());
        mScenicDate.setText("出行时间:  " + bean.getTravel_day());
        mScenicStatus.setText(bean.getStatusInfo());
    }
}
