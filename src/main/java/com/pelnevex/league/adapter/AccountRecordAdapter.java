/*
 * Binds each balance record to three TextViews: description, creation time, and amount with "元"
 * appended. All rows are disabled.
 */
package com.pelnevex.league.adapter;

import android.content.Context;
import android.widget.TextView;

import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.pelnevex.league.R;
import com.pelnevex.league.bean.ResAccountRecordBean;

import java.util.List;

/**
 * Balance bill rows: description, time and the amount as the server signs it, e.g. "-10.00元".
 */
public class AccountRecordAdapter extends BaseListAdapter<ResAccountRecordBean.ResultBean> {

    public AccountRecordAdapter(Context context, List<ResAccountRecordBean.ResultBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(BaseHolder holder, ResAccountRecordBean.ResultBean bean, int position) {
        TextView desc = holder.getView(R.id.sDesc);
        TextView date = holder.getView(R.id.sDate);
        TextView money = holder.getView(R.id.sMoney);
        desc.setText(bean.getIntro());
        date.setText(bean.getCreatetime());
        // The amount is shown exactly as the server sends it, with no sign or rounding added. For
        // example, "-10.00" is shown as "-10.00元".
        money.setText(bean.getMoney() + "元");
    }

    @Override
    public boolean isEnabled(int position) {
        // Returning false for every position makes no row clickable or selectable.
        return false;
    }
}
