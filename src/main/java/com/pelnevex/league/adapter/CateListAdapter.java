/*
 * Binds each recommend category's icon and title and hides the row's description view. Clicks on
 * the row container are sent to the listener set through setOnAppItemWithTypeClickListener, with
 * the row position and the fixed type "cate". The listener is read at tap time, so it can be set
 * or replaced after rows are bound.
 */
package com.pelnevex.league.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.bridador.base.interfaces.Api;
import com.pelnevex.league.R;
import com.pelnevex.league.bean.ResRecommendCateBean;

import java.util.List;

/**
 * Entry grid of the recommend page: icon and title; a tap reports the position with the type
 * "cate". Uses the same row layout as VipCateItemAdapter.
 */
public class CateListAdapter extends BaseListAdapter<ResRecommendCateBean.ResultBean> {

    /**
     * Null until set; taps do nothing while it is null.
     */
    private Api.OnAppItemWithTypeClickListener listener;

    public CateListAdapter(Context context, List<ResRecommendCateBean.ResultBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    public void setOnAppItemWithTypeClickListener(Api.OnAppItemWithTypeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(BaseHolder holder, ResRecommendCateBean.ResultBean bean, final int position) {
        LinearLayout item = holder.getView(R.id.sItem);
        ImageView img = holder.getView(R.id.sImg);
        TextView title = holder.getView(R.id.sTitle);
        TextView desc = holder.getView(R.id.sDesc);
        // Hidden on every bind because the shared row layout contains a description this list
        // never fills.
        desc.setVisibility(View.GONE);
        glide(context, bean.getImg(), img);
        title.setText(bean.getTitle());
        // A new click listener is set on each bind, so a reused row reports the position it
        // currently shows rather than an earlier one.
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAppItemClick(position, "cate");
                }
            }
        });
    }
}
