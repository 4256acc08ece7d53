/*
 * Binds recommendation entries to card rows with an image, the entry's long title and its
 * introduction. Taps on the card are sent to an optional listener with the position and the type
 * tag "recommend". With no listener set, taps are ignored.
 */
package com.pelnevex.league.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.bridador.base.interfaces.Api;
import com.pelnevex.league.R;
import com.pelnevex.league.bean.ResMainRecommendBean;

import java.util.List;

public class MainRecommendAdapter extends BaseListAdapter<ResMainRecommendBean.ResultBean> {

    private Api.OnAppItemWithTypeClickListener listener;

    public void setOnAppItemWithTypeClickListener(Api.OnAppItemWithTypeClickListener listener) {
        this.listener = listener;
    }

    public MainRecommendAdapter(Context context, List<ResMainRecommendBean.ResultBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(BaseHolder holder, ResMainRecommendBean.ResultBean bean, final int position) {
        CardView cardView = holder.getView(R.id.cardView);
        ImageView sImg = holder.getView(R.id.sImg);
        TextView sTitle = holder.getView(R.id.sTitle);
        TextView sDesc = holder.getView(R.id.sDesc);

        glide(context, bean.getImg(), sImg);
        // The title view is filled from the long title getter.
        sTitle.setText(bean.getLongtitle());
        sDesc.setText(bean.getIntroduction());

        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at tap time, so setting the listener after binding still takes effect
                // for rows already on screen.
                if (listener != null) {
                    listener.onAppItemClick(position, "recommend");
                }
            }
        });
    }
}
