/*
 * Binds each brand product to its short title, a price prefixed with "¥", a sales count prefixed
 * with "已售", and a picture loaded through XUtils.glide.
 */
package com.pelnevex.league.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bridador.base.utils.XUtils;
import com.pelnevex.league.R;
import com.pelnevex.league.bean.BrandProduct;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

/**
 * A brand's paged products on its detail page: picture, short title, final price and sales.
 */
public class Brandbrand3Adapter extends CommonAdapter<BrandProduct.ResultBean.ProductsBean> {

    public Brandbrand3Adapter(Context context, int layoutId, List<BrandProduct.ResultBean.ProductsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, BrandProduct.ResultBean.ProductsBean item, int position) {
        holder.setText(R.id.sTitle, item.getItemshorttitle());
        holder.setText(R.id.sPrice, "¥" + item.getItemendprice());
        // Sales are shown as given, so "120" becomes "已售120".
        holder.setText(R.id.sSale, "已售" + item.getItemsale());
        ImageView img = holder.getView(R.id.sImg);
        XUtils.glide(mContext, item.getItempic(), img);
    }
}
