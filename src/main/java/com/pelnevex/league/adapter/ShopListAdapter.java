/*
 * Binds shop products into the list rows of a CommonAdapter. The title, rebate, coupon,
 * after-coupon price and monthly sales are set as text, and the picture loads through
 * XUtils.glide. A row tap is reported to the listener set through setOnAppItemClickListener. No
 * label is hidden for a zero amount.
 */
package com.pelnevex.league.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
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

public class ShopListAdapter extends CommonAdapter<ResShopListsBean.ResultBean> {
    private Api.OnAppItemClickListener listener;
    /**
     * Kept for the XUtils.glide call in convert.
     */
    private Context context;

    public void setOnAppItemClickListener(Api.OnAppItemClickListener listener) {
        this.listener = listener;
    }

    public ShopListAdapter(Context context, List<ResShopListsBean.ResultBean> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
    }
    @SuppressLint("SetTextI18n")
    @Override
    public void convert(int position, CommonHolder holder, ResShopListsBean.ResultBean bean) {
        LinearLayout all = holder.getView(R.id.all);
        ImageView sImg = holder.getView(R.id.sImg);
        TextView sTitle = holder.getView(R.id.sTitle);
        TextView sGain = holder.getView(R.id.sGain);
        TextView sCoupons = holder.getView(R.id.sCoupons);
        TextView sPrice = holder.getView(R.id.sPrice);
        TextView sOldPrice = holder.getView(R.id.sOldPrice);
        TextView sSales = holder.getView(R.id.mSales);
        sTitle.setText(bean.getTitle());
        // The rebate and coupon amounts are inserted as given, so a rebate of "3.50" shows as
        // "赚3.50元" and "0" shows as "赚0元".
        sGain.setText("赚" + bean.getFanli_money() + "元");
        sCoupons.setText("劵" + bean.getCoupon_money() + "元");
        sPrice.setText("券后价 ¥" + bean.getCoupon_price());
        sSales.setText("月销: " + bean.getMonth_sales());
        XUtils.glide(context, bean.getPict_url(), sImg);
        // The handler is replaced on each bind to keep the captured position current. Taps do
        // nothing while the listener is null.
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
