/*
 * Binds each category goods bean to the goods card: picture loaded through the adapter's glide,
 * title, monthly sales, and coupon price after "¥". The rebate and coupon tags are hidden when
 * isZero says so. A click on the "all" container reports the row position to the listener. Unlike
 * AdapterUtil.isZero, this class treats only the exact text "0" as zero.
 */
package com.pelnevex.league.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridador.base.interfaces.Api;
import com.bridador.base.recycler.XRecyclerAdapter;
import com.bridador.base.recycler.XRecyclerHolder;
import com.pelnevex.league.R;
import com.pelnevex.league.bean.ResCommonGoodBean;

import java.util.List;

/**
 * Goods grid of a home category (same row layout as ShopGridsAdapter): picture, title, monthly
 * sales, coupon price, rebate ("赚…元", hidden when empty or "0") and coupon ("…元券", hidden
 * when empty or "0"). A tap reports the position.
 */
public class CommonGoodAdapter extends XRecyclerAdapter<ResCommonGoodBean.ResultBean> {

    /**
     * Null until setOnAppItemClickListener is called; taps do nothing while it is null.
     */
    private Api.OnAppItemClickListener listener;

    public CommonGoodAdapter(Context context, List<ResCommonGoodBean.ResultBean> data, int itemLayoutId) {
        super(context, data, itemLayoutId);
    }

    public void setOnAppItemClickListener(Api.OnAppItemClickListener listener) {
        this.listener = listener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void bind(XRecyclerHolder holder, ResCommonGoodBean.ResultBean bean, final int position) {
        LinearLayout all = holder.getView(R.id.all);
        TextView title = holder.getView(R.id.title);
        TextView tvXL = holder.getView(R.id.tvXL);
        TextView tvQuan = holder.getView(R.id.tvQuan);
        TextView tvFanLi = holder.getView(R.id.tvFanLi);
        TextView tvPrice = holder.getView(R.id.tvPrice);
        ImageView sdvPic = holder.getView(R.id.sdvPic);
        glide(bean.getPict_url(), sdvPic);
        title.setText(bean.getTitle());
        // Sales are appended as given, with no fallback for a missing value.
        tvXL.setText("月销量 " + bean.getMonth_sales());
        tvPrice.setText("¥" + bean.getCoupon_price());
        // Both branches set visibility because reused holders may still carry the previous item's
        // state.
        if (isZero(bean.getFanli_money())) {
            tvFanLi.setVisibility(View.GONE);
        } else {
            tvFanLi.setVisibility(View.VISIBLE);
            tvFanLi.setText("赚" + bean.getFanli_money() + "元");
        }
        if (isZero(bean.getCoupon_money())) {
            tvQuan.setVisibility(View.GONE);
        } else {
            tvQuan.setVisibility(View.VISIBLE);
            tvQuan.setText(bean.getCoupon_money() + "元券");
        }
        // The position is captured at bind time and the listener field is read at tap time.
        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAppItemClick(position);
                }
            }
        });
    }

    /**
     * Only empty, null or exactly "0" count as zero. "0.00" does not match, so it would show as
     * "0.00元券".
     */
    private static boolean isZero(String money) {
        return TextUtils.isEmpty(money) || "0".equals(money);
    }
}
