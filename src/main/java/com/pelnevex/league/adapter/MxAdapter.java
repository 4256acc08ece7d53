/*
 * Lists money records with their intro text, creation time and amount. The amount gets a leading
 * plus sign only when the adapter was built with type 2.
 */
package com.pelnevex.league.adapter;

import android.content.Context;

import com.pelnevex.league.R;
import com.pelnevex.league.bean.MxBean;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;

public class MxAdapter extends CommonAdapter<MxBean.ResultBean> {
    /**
     * Fixed at construction, so every row in one adapter uses the same sign rule.
     */
    private final int type;

    public MxAdapter(Context context, int layoutId, ArrayList<MxBean.ResultBean> list, int type) {
        super(context, layoutId, list);
        this.type = type;
    }

    @Override
    protected void convert(ViewHolder holder, MxBean.ResultBean bean, int position) {
        holder.setText(R.id.title, bean.getIntro());
        holder.setText(R.id.time, bean.getCreatetime());
        // With type 2, an amount of 5 shows as "+5元"; with any other type it shows "5元".
        if (type == 2) {
            holder.setText(R.id.money, "+" + bean.getMoney() + "元");
        } else {
            holder.setText(R.id.money, bean.getMoney() + "元");
        }

    }
}
