/*
 * Binds fuel price entries to text chips showing the fuel name. The checked entry gets one
 * background and every other entry another. No click handling is set here, so selection changes
 * come from the caller updating check flags and refreshing.
 */
package com.pelnevex.league.adapter;

import android.content.Context;
import android.widget.TextView;

import com.bridador.base.recycler.XRecyclerAdapter;
import com.bridador.base.recycler.XRecyclerHolder;
import com.pelnevex.league.R;
import com.pelnevex.league.bean.ResRefuelDetailBean;

import java.util.List;

public class NativeOilTypeAdapter extends XRecyclerAdapter<ResRefuelDetailBean.ResultBean.OilPriceListBean> {

    public NativeOilTypeAdapter(Context context, List<ResRefuelDetailBean.ResultBean.OilPriceListBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void bind(XRecyclerHolder holder, ResRefuelDetailBean.ResultBean.OilPriceListBean bean, int position) {
        holder.setText(R.id.mOilType, bean.getOilName());
        TextView mOilType = holder.getView(R.id.mOilType);
        // Both branches set a background, so a reused chip always matches its own entry's flag.
        if (bean.isCheck()) {
            mOilType.setBackgroundResource(R.drawable.app_blue_big_with_stroke);
        } else {
            mOilType.setBackgroundResource(R.drawable.app_gray_big_without_stroke);
        }
    }
}
