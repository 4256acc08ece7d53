/*
 * Binds each featured item of a brand to its short title, a price prefixed with "¥", and a picture
 * loaded through XUtils.glide using the adapter's context.
 */
package com.pelnevex.league.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bridador.base.utils.XUtils;
import com.pelnevex.league.R;
import com.pelnevex.league.bean.BrandBean;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

/**
 * A brand's featured items on its detail page: picture, short title and final price.
 */
public class Brandbrand2Adapter extends CommonAdapter<BrandBean.ResultBean.ItemBean> {

    public Brandbrand2Adapter(Context context, int layoutId, List<BrandBean.ResultBean.ItemBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, BrandBean.ResultBean.ItemBean item, int position) {
        holder.setText(R.id.sTitle, item.getItemshorttitle());
        // The price is shown unformatted, so "19.9" becomes "¥19.9".
        holder.setText(R.id.sPrice, "¥" + item.getItemendprice());
        ImageView img = holder.getView(R.id.sImg);
        XUtils.glide(mContext, item.getItempic(), img);
    }
}
