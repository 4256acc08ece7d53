/*
 * Shows each entry only as its thumbnail image in a list row, with no text and no click handling.
 */
package com.pelnevex.league.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.pelnevex.league.R;
import com.pelnevex.league.bean.HomeMsg;

import java.util.List;

public class MineFindAdapter extends BaseListAdapter<HomeMsg.ResultBean> {

    public MineFindAdapter(Context context, List<HomeMsg.ResultBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(BaseHolder holder, HomeMsg.ResultBean bean, int position) {
        ImageView iv = holder.getView(R.id.iv);
        // The picture is loaded through the base adapter's glide helper, using the context the
        // base adapter stores.
        glide(context,bean.getThumb(),iv);
    }
}
