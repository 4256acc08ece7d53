/*
 * Binds product type entries to single text chips in a recycler, showing the type name. The chip
 * takes one of two backgrounds, chosen by the entry's check flag. Taps go to an optional listener
 * with the position and the type tag "type".
 */
package com.pelnevex.league.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bridador.base.interfaces.Api;
import com.bridador.base.recycler.XRecyclerAdapter;
import com.bridador.base.recycler.XRecyclerHolder;
import com.pelnevex.league.R;
import com.pelnevex.league.bean.ResMediaProductBean;

import java.util.List;

public class MediaProductTypeAdapter extends XRecyclerAdapter<ResMediaProductBean.DataBean.ListBean> {

    private Api.OnAppItemWithTypeClickListener listener;

    public void setOnAppItemWithTypeClickListener(Api.OnAppItemWithTypeClickListener listener) {
        this.listener = listener;
    }

    public MediaProductTypeAdapter(Context context, List<ResMediaProductBean.DataBean.ListBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void bind(XRecyclerHolder holder, ResMediaProductBean.DataBean.ListBean bean, final int position) {
        TextView mProductType = holder.getView(R.id.mProductType);
        mProductType.setText(bean.getType_name());
        // Uses the same two drawables as the price rows, so a selected type and a selected price
        // look alike.
        mProductType.setBackgroundResource(bean.isCheck() ? R.drawable.app_yellow_dark_without_stroke : R.drawable.app_yellow_light_without_stroke);
        mProductType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The adapter only reports the tap. The receiver must update the check flags
                    // and refresh for the highlight to move.
                    listener.onAppItemClick(position, "type");
                }
            }
        });
    }
}
