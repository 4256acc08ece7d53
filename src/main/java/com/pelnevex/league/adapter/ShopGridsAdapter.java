/*
 * Binds shop products into the grid cells of an XRecyclerAdapter. The picture goes through the
 * adapter's glide helper, and the title, monthly sales and coupon price are set as text. A rebate
 * label shows only for a non-zero amount, and the coupon label drops a trailing ".00". Taps on a
 * cell reach the listener set through setOnAppItemClickListener, with the cell's position.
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
import com.pelnevex.league.bean.ResShopListsBean;

import java.util.List;

public class ShopGridsAdapter extends XRecyclerAdapter<ResShopListsBean.ResultBean> {
    private Api.OnAppItemClickListener listener;

    public void setOnAppItemClickListener(Api.OnAppItemClickListener listener) {
        this.listener = listener;
    }

    public ShopGridsAdapter(Context context, List<ResShopListsBean.ResultBean> data, int itemLayoutId) {
        super(context, data, itemLayoutId);
    }
    @SuppressLint("SetTextI18n")
    @Override
    protected void bind(XRecyclerHolder holder, ResShopListsBean.ResultBean bean, final int position) {
        LinearLayout all = holder.getView(R.id.all);
        TextView title = holder.getView(R.id.title);
        TextView tvXL = holder.getView(R.id.tvXL);
        TextView tvQuan = holder.getView(R.id.tvQuan);
        TextView tvFanLi = holder.getView(R.id.tvFanLi);
        TextView tvPrice = holder.getView(R.id.tvPrice);
        ImageView sdvPic = holder.getView(R.id.sdvPic);
        ImageView ivState = holder.getView(R.id.ivState);
        // This glide overload takes no context and comes from the base adapter.
        glide(bean.getPict_url(), sdvPic);
        title.setText(bean.getTitle());
        tvXL.setText("月销量 " + bean.getMonth_sales());
        tvPrice.setText("¥" + bean.getCoupon_price());
        // An empty, missing or exactly "0" rebate hides the label.
        if (!TextUtils.isEmpty(bean.getFanli_money()) && !bean.getFanli_money().equals("0")) {
            tvFanLi.setVisibility(View.VISIBLE);
            tvFanLi.setText("赚" + bean.getFanli_money() + "元");
        } else {
            tvFanLi.setVisibility(View.GONE);
        }
        // Only the exact text "0" hides the coupon label.
        if (bean.getCoupon_money().equals("0")) {
            tvQuan.setVisibility(View.GONE);
        } else {
            tvQuan.setVisibility(View.VISIBLE);
            // A ".00" ending is cut by keeping all but the last three characters. "10.00" (length
            // 5) becomes "10" and shows as "券10元", while "10.50" is kept whole as "券10.50元".
            if (bean.getCoupon_money().endsWith(".00")) {
                tvQuan.setText("券" + bean.getCoupon_money()
                        .substring(0, bean.getCoupon_money().length() - 3) + "元");
            } else {
                tvQuan.setText("券" + bean.getCoupon_money() + "元");
            }
        }
        // A new handler is set on each bind, so the captured position is the current one. A null
        // listener makes taps do nothing.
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
