/*
 * Binds shop products into the grid cells of a CommonAdapter list. Each cell gets a picture
 * through XUtils.glide, the title, monthly sales and coupon price, plus rebate and coupon labels
 * that hide when their amount is zero. Taps on a cell go, by position, to the listener set through
 * setOnAppItemClickListener.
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
import com.bridador.base.utils.XUtils;
import com.d.lib.xrv.adapter.CommonAdapter;
import com.d.lib.xrv.adapter.CommonHolder;
import com.pelnevex.league.R;
import com.pelnevex.league.bean.ResShopListsBean;

import java.util.List;

public class ShopGridAdapter extends CommonAdapter<ResShopListsBean.ResultBean> {
    private Api.OnAppItemClickListener listener;
    /**
     * Held here for the XUtils.glide call in convert.
     */
    private Context context;

    public void setOnAppItemClickListener(Api.OnAppItemClickListener listener) {
        this.listener = listener;
    }

    public ShopGridAdapter(Context context, List<ResShopListsBean.ResultBean> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
    }
    @SuppressLint("SetTextI18n")
    @Override
    public void convert(int position, CommonHolder holder, ResShopListsBean.ResultBean bean) {
        LinearLayout all = holder.getView(R.id.all);
        TextView title = holder.getView(R.id.title);
        TextView tvXL = holder.getView(R.id.tvXL);
        TextView tvQuan = holder.getView(R.id.tvQuan);
        TextView tvFanLi = holder.getView(R.id.tvFanLi);
        TextView tvPrice = holder.getView(R.id.tvPrice);
        ImageView sdvPic = holder.getView(R.id.sdvPic);
        ImageView ivState = holder.getView(R.id.ivState);
        XUtils.glide(context, bean.getPict_url(), sdvPic);
        title.setText(bean.getTitle());
        tvXL.setText("月销量 " + bean.getMonth_sales());
        tvPrice.setText("¥" + bean.getCoupon_price());
        // TextUtils.isEmpty covers both null and "", and only the exact text "0" counts as zero,
        // so "0.00" still shows as "赚0.00元".
        if (TextUtils.isEmpty(bean.getFanli_money()) || bean.getFanli_money().equals("0")) {
            tvFanLi.setVisibility(View.GONE);
        } else {
            tvFanLi.setVisibility(View.VISIBLE);
            tvFanLi.setText("赚" + bean.getFanli_money() + "元");
        }
        // Only the exact text "0" hides the coupon label; any other amount, for example "5", shows
        // as "5元券".
        if (bean.getCoupon_money().equals("0")) {
            tvQuan.setVisibility(View.GONE);
        } else {
            tvQuan.setVisibility(View.VISIBLE);
            tvQuan.setText(bean.getCoupon_money() + "元券");
        }
        // Rebinding replaces the handler, so the captured position stays in step with the bean
        // shown. Taps are ignored while no listener is set.
        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAppItemClick(position);
                }
            }
        });
    }
}
