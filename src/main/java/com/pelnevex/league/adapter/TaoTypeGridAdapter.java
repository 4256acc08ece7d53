/*
 * Binds a grid of category cells, each with a picture, a name and a title color that marks the
 * checked category. A tap reaches the listener as the cell position plus the fixed tag grid-type.
 */
package com.pelnevex.league.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.bridador.base.interfaces.Api;
import com.pelnevex.league.R;
import com.pelnevex.league.bean.ResTaoTypeBean1;

import java.util.List;

public class TaoTypeGridAdapter extends BaseListAdapter<ResTaoTypeBean1.ResultBean> {

    /**
     * Kept here because the glide call takes the context explicitly.
     */
    private Context context;
    private Api.OnAppItemWithTypeClickListener listener;

    public void setOnAppItemWithTypeClickListener(Api.OnAppItemWithTypeClickListener listener) {
        this.listener = listener;
    }

    public TaoTypeGridAdapter(Context context, List<ResTaoTypeBean1.ResultBean> data, int layoutId) {
        super(context, data, layoutId);
        this.context = context;
    }

    @Override
    public void convert(BaseHolder holder, final ResTaoTypeBean1.ResultBean bean, final int position) {
        ImageView mImg = holder.getView(R.id.sImg);
        LinearLayout mItem = holder.getView(R.id.sItem);
        TextView mTitle = holder.getView(R.id.sTitle);
        glide(context, bean.getPict_url(), mImg);
        mTitle.setText(bean.getCategory_name());
        // Both branches set a color, so the title color depends only on the bean's check flag and
        // not on what the view showed before.
        if (bean.isCheck()) { //选中
            mTitle.setTextColor(Color.parseColor("#feb04c"));
        } else {
            mTitle.setTextColor(Color.parseColor("#4d4d4d"));
        }
        // position is captured when the cell is bound, but listener is read at click time, so a
        // listener set after binding still receives taps.
        mItem.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAppItemClick(position, "grid-type");
            }
        });
    }
}
