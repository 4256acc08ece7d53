/*
 * Binds product entries to list rows showing a picture, title, earning amount, coupon amount,
 * price after coupon and monthly sales. Each number is wrapped in fixed Chinese label text. A tap
 * anywhere on the row goes to an optional listener with the position and the type tag "list". The
 * listener is read when the tap happens, so it may be set after rows are bound.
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
import com.pelnevex.league.bean.HomeGoodsBean;

import java.util.List;

public class LastCouponsAdapter extends BaseListAdapter<HomeGoodsBean.ResultBean.ProductsBean> {

    private Api.OnAppItemWithTypeClickListener listener;

    public void setOnAppItemWithTypeClickListener(Api.OnAppItemWithTypeClickListener listener) {
        this.listener = listener;
    }

    /**
     * Kept from the constructor and passed to the glide helper when the product picture is loaded.
     */
    private Context context;

    public LastCouponsAdapter(Context context, List<HomeGoodsBean.ResultBean.ProductsBean> list, int layoutId) {
        super(context, list, layoutId);
        this.context = context;
        }

@SuppressLint("SetTextI18n")
@Override
public void convert(BaseHolder holder, final HomeGoodsBean.ResultBean.ProductsBean bean, final int position) {
        LinearLayout sItem = holder.getView(R.id.sItem);

        ImageView sImg = holder.getView(R.id.sImg);
        TextView sTitle = holder.getView(R.id.sTitle);
        TextView sGain = holder.getView(R.id.sGain);
        TextView sCoupon = holder.getView(R.id.sCoupon);
        TextView sPrice = holder.getView(R.id.sPrice);
        TextView mSales = holder.getView(R.id.mSales);

        glide(context, bean.getItempic(), sImg);
        sTitle.setText(bean.getItemtitle());
        // Values are concatenated exactly as the getters return them, with no rounding or
        // formatting here. An earning of 12.5 shows as "赚 12.5 元".
        sGain.setText("赚 " + bean.getTkmoney() + " 元");
        sCoupon.setText("劵 " + bean.getCouponmoney() + " 元");
        sPrice.setText("券后价 ¥" + bean.getItemendprice());
        mSales.setText("月销: " + bean.getItemsale());

        sItem.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View v) {
        // Without a listener the tap is ignored. The type tag "list" distinguishes these taps from
        // other sources that share the same listener type.
        if (listener != null) {
        listener.onAppItemClick(position, "list");
        }
        }
        });
        }
}
