/*
 * Lays out top-up amount options as tiles and reports which one was tapped. convert colours a tile
 * as selected or normal from the item's select flag, shows the face amount, and computes a sale
 * price from the amount and a percentage discount. A tap passes only the position to the
 * registered listener, leaving any change of selection to the caller.
 */
package com.pelnevex.league.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.bridador.base.interfaces.Api;
import com.pelnevex.league.R;
import com.pelnevex.league.bean.ResOilCardBean;

import java.util.List;

/**
 * 充值列表适配器
 */
public class OilTypeAdapter extends BaseListAdapter<ResOilCardBean.ResultBean.ListBean> {


    public OilTypeAdapter(Context context, List<ResOilCardBean.ResultBean.ListBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(BaseHolder helper, ResOilCardBean.ResultBean.ListBean item, final int position) {
        LinearLayout mItem = helper.getView(R.id.sItem);
        TextView mMoney = helper.getView(R.id.sMoney);
        TextView mBi = helper.getView(R.id.sBi);
        TextView mPayMoney = helper.getView(R.id.sPayMoney);

        // Each branch sets the background and all three text colours, so a tile carries no colour
        // over from the item it showed before.
        if (item.isSelect()) {
            mItem.setBackgroundResource(R.drawable.icon_tel_charge_select);
            mMoney.setTextColor(Color.WHITE);
            mBi.setTextColor(Color.WHITE);
            mPayMoney.setTextColor(Color.WHITE);
        } else {
            mItem.setBackgroundResource(R.drawable.icon_tel_charge_normal);
            mMoney.setTextColor(Color.parseColor("#f1d883"));
            mBi.setTextColor(Color.parseColor("#f1d883"));
            mPayMoney.setTextColor(Color.parseColor("#888888"));
        }

        mMoney.setText(String.valueOf(item.getMoney()));
        // The sale price is money times discount divided by 100, so the discount is a percentage:
        // money 100 and discount "95" give 95.0, printed as a raw double with no rounding. A null
        // or non-numeric discount throws while binding.
        mPayMoney.setText("售价" + Double.parseDouble(String.valueOf(item.getMoney())) * Double.parseDouble(item.getDiscount()) / 100 + "元");

        mItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Only the position is sent; the listener must look up the item itself.
                    listener.onAppItemClick(position);
                }
            }
        });
    }

    private Api.OnAppItemClickListener listener;

    public void setOnAppItemClickListener(Api.OnAppItemClickListener listener) {
        this.listener = listener;
    }
}
