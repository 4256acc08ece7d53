/*
 * Lists the discounted ticket variants of a scenic spot and passes taps on a row's reserve button
 * to a listener, by row position. The host sets the listener through setOnReserveTicketListener,
 * and until it does, taps do nothing.
 */
package com.pelnevex.league.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.pelnevex.league.R;
import com.pelnevex.league.bean.ResLowScenicDetailBean;

import java.util.List;

public class ScenicLowTicketAdapter extends BaseListAdapter<ResLowScenicDetailBean.ResultBean.VipPriceInfoBean> {
    /**
     * Stays null until setOnReserveTicketListener is called. The click handler reads it on each
     * tap, so a listener set after binding still takes effect.
     */
    private ReserveTicketListener listener;

    public interface ReserveTicketListener{
        void onReserveTicket(int position);
    }

    public void setOnReserveTicketListener(ReserveTicketListener listener) {
        this.listener = listener;
    }

    public ScenicLowTicketAdapter(Context context, List<ResLowScenicDetailBean.ResultBean.VipPriceInfoBean> data, int itemLayoutId) {
        super(context, data, itemLayoutId);
    }
    @Override
    public void convert(BaseHolder holder, ResLowScenicDetailBean.ResultBean.VipPriceInfoBean bean, final int position) {
        TextView ticketName = holder.getView(R.id.mTicketName);
        TextView ticketDesc = holder.getView(R.id.mTicketDesc);
        TextView ticketPrice = holder.getView(R.id.mTicketPrice);
        TextView ticketLowPrice = holder.getView(R.id.mTicketLowPrice);
        TextView reserveTicket = holder.getView(R.id.mReserveTicket);
        ticketName.setText(bean.getSvt_name());
        // The description view shows the second discount and the low-price view shows the first
        // discount, each copied as given.
        ticketDesc.setText(bean.getSvt_second_discount());
        ticketPrice.setText(bean.getSvt_price());
        ticketLowPrice.setText(bean.getSvt_first_discount());
        // A new handler is set on every bind and replaces the one a recycled row held, so the
        // captured position matches the bean now shown.
        reserveTicket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onReserveTicket(position);
                }
            }
        });
    }
}
