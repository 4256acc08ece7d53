/*
 * Shows redeemable score items, each with a picture loaded by Glide, its name, its money price and
 * its point price. Taps on a row go to the listener set through setOnAppItemClickListener.
 */
package com.pelnevex.league.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.bridador.base.interfaces.Api;
import com.pelnevex.league.R;
import com.pelnevex.league.bean.ResScoreListBean;

import java.util.List;

public class ScoreListAdapter extends BaseListAdapter<ResScoreListBean.ResultBean> {
    private Api.OnAppItemClickListener onAppItemClickListener;

    public void setOnAppItemClickListener(Api.OnAppItemClickListener onAppItemClickListener) {
        this.onAppItemClickListener = onAppItemClickListener;
    }

    public ScoreListAdapter(Context context, List<ResScoreListBean.ResultBean> data, int itemLayoutId) {
        super(context, data, itemLayoutId);
        // Writes the inherited context field that the Glide call in convert reads.
        this.context = context;
    }
    @SuppressLint("SetTextI18n")
    @Override
    public void convert(BaseHolder holder, ResScoreListBean.ResultBean bean, final int position) {
        LinearLayout sItem = holder.getView(R.id.sItem);
        ImageView topImg = holder.getView(R.id.sTopImg);
        TextView title = holder.getView(R.id.sTitle);
        TextView price = holder.getView(R.id.sPrice);
        TextView integral = holder.getView(R.id.mScorePrice);
        Glide.with(context).load(bean.getPic_url()).into(topImg);
        title.setText(bean.getName());
        price.setText("¥ " + bean.getMoney());
        // Prepending an empty string turns the points into text, so 300 shows as "300".
        integral.setText("" + bean.getIntegral());
        // The handler is replaced on each bind, so the captured position belongs to the current
        // bean. Taps are dropped while no listener is set.
        sItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAppItemClickListener != null) {
                    onAppItemClickListener.onAppItemClick(position);
                }
            }
        });
    }
}
