/*
 * Fills one row per ticket of a regular scenic spot, copying the name, description, prices and
 * people-count text from the ticket bean into their views; no click handling is set here.
 */
package com.pelnevex.league.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.pelnevex.league.R;
import com.pelnevex.league.bean.ResNormalScenicDetailBean;

import java.util.List;

public class ScenicTicketAdapter extends BaseListAdapter<ResNormalScenicDetailBean.ResultBean.TicketListBean> {
    public ScenicTicketAdapter(Context context, List<ResNormalScenicDetailBean.ResultBean.TicketListBean> data, int itemLayoutId) {
        super(context, data, itemLayoutId);
    }
    @SuppressLint("SetTextI18n")
    @Override
    public void convert(BaseHolder holder, ResNormalScenicDetailBean.ResultBean.TicketListBean bean, int position) {
        TextView ticketName = holder.getView(R.id.mTicketName);
        TextView ticketDesc = holder.getView(R.id.mTicketDesc);
        TextView ticketPrice = holder.getView(R.id.mTicketPrice);
        TextView ticketPrice1 = holder.getView(R.id.mTicketPrice1);
        TextView ticketPrice2 = holder.getView(R.id.mTicketPrice2);
        TextView ticketPrice3 = holder.getView(R.id.mTicketPrice3);
        TextView personNum = holder.getView(R.id.mPersonNum);
        ticketName.setText(bean.getName());
        ticketDesc.setText(bean.getTicket_info());
        // Only the main price gets the "¥ " prefix, so a price of 80 shows as "¥ 80". The
        // discount, single and member prices are shown exactly as the bean gives them.
        ticketPrice.setText("¥ " + bean.getPrice());
        ticketPrice1.setText(bean.getDiscounts());
        ticketPrice2.setText(bean.getSingle());
        ticketPrice3.setText(bean.getDiscounts_member());
        personNum.setText(bean.getDiscounts_num());
    }
}
