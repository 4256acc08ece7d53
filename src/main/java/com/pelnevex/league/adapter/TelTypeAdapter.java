/*
 * Binds a grid of phone top-up options. Each cell shows the face value and a sale price worked out
 * from the value and discount, and is styled as selected or normal from the bean's flag. A tap
 * reports only the cell position, and this adapter never changes the select flag itself.
 */
package com.pelnevex.league.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.bridador.base.interfaces.Api;
import com.pelnevex.league.R;
import com.pelnevex.league.bean.ResTelTypeBean;

import java.util.List;

public class TelTypeAdapter extends BaseListAdapter<ResTelTypeBean.ResultBean> {

    private Api.OnAppItemClickListener listener;

    public void setOnAppItemClickListener(Api.OnAppItemClickListener listener) {
        this.listener = listener;
    }

    public TelTypeAdapter(Context context, List<ResTelTypeBean.ResultBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(BaseHolder holder, final ResTelTypeBean.ResultBean bean, final int position) {
        LinearLayout mItem = holder.getView(R.id.sItem);
        TextView mMoney = holder.getView(R.id.sMoney);
        TextView mBi = holder.getView(R.id.sBi);
        TextView mPayMoney = holder.getView(R.id.sPayMoney);
        // Both branches set the background and all three text colors, so a cell's look depends
        // only on the select flag.
        if (bean.isSelect()) {
            mItem.setBackgroundResource(R.drawable.icon_phone_item_select);
            mMoney.setTextColor(Color.WHITE);
            mBi.setTextColor(Color.WHITE);
            mPayMoney.setTextColor(Color.WHITE);
        } else {
            mItem.setBackgroundResource(R.drawable.icon_phone_item_normal);
            mMoney.setTextColor(Color.parseColor("#F1C89A"));
            mBi.setTextColor(Color.parseColor("#F1C89A"));
            mPayMoney.setTextColor(Color.parseColor("#888888"));
        }
        mMoney.setText(bean.getMoney());
        // The price is money times discount divided by 100. For example, money 100 and discount 95
        // give 95.0, shown as 售价95.0元. If either string isn't a number, parseDouble throws
        // NumberFormatException.
        mPayMoney.setText("售价" + Double.parseDouble(bean.getMoney()) * Double.parseDouble(bean.getDiscount()) / 100 + "元");
        mItem.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAppItemClick(position);
            }
        });
    }
}
