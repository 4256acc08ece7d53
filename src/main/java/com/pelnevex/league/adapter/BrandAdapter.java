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
 * Brand hall rows: logo, brand name and introduction. The caller's list is shown as it changes
 * (after notifyDataSetChanged); a tap is handled by the list's item click.
 */
public class BrandAdapter extends CommonAdapter<BrandBean.ResultBean> {

    public BrandAdapter(Context context, int layoutId, List<BrandBean.ResultBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, BrandBean.ResultBean item, int position) {
        // Every field is set on each bind, because rows are reused and would otherwise keep the
        // previous brand's texts and logo.
        holder.setText(R.id.sName, item.getTb_brand_name());
        holder.setText(R.id.sIntro, item.getIntroduce());
        ImageView logo = holder.getView(R.id.sLogo);
        XUtils.glide(mContext, item.getBrand_logo(), logo);
    }
}
