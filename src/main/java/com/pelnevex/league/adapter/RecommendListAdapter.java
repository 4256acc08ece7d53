/*
 * Shows recommended products with image, title, earnings, coupon value, post-coupon price and
 * monthly sales. convert loads the picture through the base class's glide helper, using the
 * context field inherited from BaseListAdapter, fills the texts, and makes the whole row report
 * its position with the action string recommend_list to a typed-click listener.
 */
package com.pelnevex.league.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.bridador.base.interfaces.Api;
import com.pelnevex.league.R;
import com.pelnevex.league.bean.ResRecommendListBean;

import java.util.List;

/**
 * 推荐商品适配器
 */
public class RecommendListAdapter extends BaseListAdapter<ResRecommendListBean.ResultBean> {

    public RecommendListAdapter(Context context, List<ResRecommendListBean.ResultBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(BaseHolder helper, ResRecommendListBean.ResultBean item, final int position) {
        LinearLayout sItem = helper.getView(R.id.sItem);
        ImageView sImg = helper.getView(R.id.sImg);
        TextView sTitle = helper.getView(R.id.sTitle);
        TextView sGain = helper.getView(R.id.sGain);
        TextView sCoupon = helper.getView(R.id.sCoupon);
        TextView sPrice = helper.getView(R.id.sPrice);
        TextView mSales = helper.getView(R.id.mSales);

        glide(context, item.getPict_url(), sImg);
        sTitle.setText(item.getTitle());
        sGain.setText("赚 " + item.getFanli_money() + " 元");
        sCoupon.setText("劵 " + item.getCoupon_money() + " 元");
        sPrice.setText("券后价 ¥" + item.getCoupon_price());
        mSales.setText("月销: " + item.getMonth_sales());

        sItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The tag is constant, so the listener gets the same string for every row and
                    // tells rows apart only by position.
                    listener.onAppItemClick(position, "recommend_list");
                }
            }
        });
    }

    /**
     * Unset by default; taps do nothing until setOnAppItemWithTypeClickListener is called.
     */
    private Api.OnAppItemWithTypeClickListener listener;

    public void setOnAppItemWithTypeClickListener(Api.OnAppItemWithTypeClickListener listener) {
        this.listener = listener;
    }
}
