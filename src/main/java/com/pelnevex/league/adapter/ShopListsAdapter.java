/*
 * Binds shop products into XRecyclerAdapter list rows through the holder's setText, and loads the
 * picture with the base glide helper. Taps on the row item go to the listener set through
 * setOnAppItemClickListener.
 */
package com.pelnevex.league.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bridador.base.interfaces.Api;
import com.bridador.base.recycler.XRecyclerAdapter;
import com.bridador.base.recycler.XRecyclerHolder;
import com.pelnevex.league.R;
import com.pelnevex.league.bean.ResShopListsBean;

import java.util.List;

public class ShopListsAdapter extends XRecyclerAdapter<ResShopListsBean.ResultBean> {
    private Api.OnAppItemClickListener listener;

    public void setOnAppItemClickListener(Api.OnAppItemClickListener listener) {
        this.listener = listener;
    }

    public ShopListsAdapter(Context context, List<ResShopListsBean.ResultBean> data, int itemLayoutId) {
        super(context, data, itemLayoutId);
    }
    @Override
    protected void bind(XRecyclerHolder holder, ResShopListsBean.ResultBean bean, final int position) {
        ImageView imageView = holder.getView(R.id.sImg);
        glide(bean.getPict_url(), imageView);
        holder.setText(R.id.sTitle, bean.getTitle());
        // TextUtils.isEmpty treats null and "" alike, and both give "0人已买". A value of "120" gives
        // "月销: 120人已买".
        holder.setText(R.id.mSales, TextUtils.isEmpty(bean.getMonth_sales()) ? "0人已买" : "月销: " + bean.getMonth_sales() + "人已买");
        holder.setText(R.id.sPrice, "券后价 ¥" + bean.getCoupon_price());
        holder.setText(R.id.sGain, "赚" + bean.getFanli_money() + "元");
        // Dropping the last three characters turns "20.00" into "20", shown as "券20元". Any other
        // amount, such as "20.50", is shown whole.
        if (bean.getCoupon_money().endsWith(".00")) {
            holder.setText(R.id.sCoupon, "券" + bean.getCoupon_money()
                    .substring(0, bean.getCoupon_money().length() - 3) + "元");
        } else {
            holder.setText(R.id.sCoupon, "券" + bean.getCoupon_money() + "元");
        }
        // The click target is the sItem view. Its handler is replaced on each bind, so the
        // captured position is current.
        holder.getView(R.id.sItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAppItemClick(position);
                }
            }
        });
    }
}
