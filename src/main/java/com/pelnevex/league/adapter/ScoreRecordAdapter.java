/*
 * Lists score records as a description, a creation time and a signed point change, in rows that
 * cannot be tapped.
 */
package com.pelnevex.league.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.pelnevex.league.R;
import com.pelnevex.league.bean.ResScoreRecordBean;

import java.util.List;

public class ScoreRecordAdapter extends BaseListAdapter<ResScoreRecordBean.ResultBean> {
    public ScoreRecordAdapter(Context context, List<ResScoreRecordBean.ResultBean> data, int itemLayoutId) {
        super(context, data, itemLayoutId);
    }
    @SuppressLint("SetTextI18n")
    @Override
    public void convert(BaseHolder holder, ResScoreRecordBean.ResultBean bean, int position) {
        TextView desc = holder.getView(R.id.sDesc);
        TextView date = holder.getView(R.id.sDate);
        TextView num = holder.getView(R.id.sNum);
        desc.setText(bean.getContent());
        date.setText(bean.getCreated_at());
        // Gains get an explicit plus sign, so 20 shows as "+20". Zero shows as "0", and a loss
        // such as -5 already carries its minus sign.
        if (bean.getIntegral() > 0) {
            num.setText("+" + bean.getIntegral());
        } else {
            num.setText("" + bean.getIntegral());
        }
    }
    /**
     * Returning false for every position marks all rows disabled, so the list does not treat them
     * as clickable.
     */
    @Override
    public boolean isEnabled(int position) {
        return false;
    }
}
