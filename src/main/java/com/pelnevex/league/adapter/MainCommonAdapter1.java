/*
 * Binds the same entry type as the other common adapter, but with a second image. The thumbnail
 * goes to the avatar view and the main image to a separate picture view, while title and
 * introduction are set as plain text. Rows have no click handling.
 */
package com.pelnevex.league.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.pelnevex.league.R;
import com.pelnevex.league.bean.ResMainCommonBean;

import java.util.List;

public class MainCommonAdapter1 extends BaseListAdapter<ResMainCommonBean.ResultBean.DataBean> {

    public MainCommonAdapter1(Context context, List<ResMainCommonBean.ResultBean.DataBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(BaseHolder holder, ResMainCommonBean.ResultBean.DataBean bean, int position) {
        ImageView sAvatar = holder.getView(R.id.sAvatar);
        ImageView sImg = holder.getView(R.id.sImg);
        TextView sTitle = holder.getView(R.id.sTitle);
        TextView sDiscount = holder.getView(R.id.sDiscount);

        // Two separate loads, one per view, each through the base adapter's glide helper with the
        // stored context.
        glide(context, bean.getThumb(), sAvatar);
        glide(context, bean.getImg(), sImg);

        sTitle.setText(bean.getTitle());
        sDiscount.setText(bean.getIntroduction());
    }
}
