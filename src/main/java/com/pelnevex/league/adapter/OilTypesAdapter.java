/*
 * Lists fuel-type names, one clickable text per row, and reports the tapped row's position to an
 * optional listener. bind sets the name and attaches the click handler to that same text view.
 */
package com.pelnevex.league.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bridador.base.interfaces.Api;
import com.bridador.base.recycler.XRecyclerAdapter;
import com.bridador.base.recycler.XRecyclerHolder;
import com.pelnevex.league.R;
import com.pelnevex.league.bean.ResOilTypeBean;

import java.util.List;

/**
 * 油品类型列表适配器
 */
public class OilTypesAdapter extends XRecyclerAdapter<ResOilTypeBean.ResultBean> {

    public OilTypesAdapter(Context context, List<ResOilTypeBean.ResultBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void bind(XRecyclerHolder holder, ResOilTypeBean.ResultBean bean, final int position) {
        holder.setText(R.id.mOilTypeItem, bean.getName());

        // The view is fetched again to attach the listener, because setText on the holder does not
        // return it.
        TextView mOilTypeItem = holder.getView(R.id.mOilTypeItem);

        mOilTypeItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at tap time; with no listener set, taps are ignored.
                if (onAppItemClickListener != null){
                    onAppItemClickListener.onAppItemClick(position);
                }
            }
        });
    }

    private Api.OnAppItemClickListener onAppItemClickListener;

    public void setOnAppItemClickListener(Api.OnAppItemClickListener onAppItemClickListener) {
        this.onAppItemClickListener = onAppItemClickListener;
    }
}
