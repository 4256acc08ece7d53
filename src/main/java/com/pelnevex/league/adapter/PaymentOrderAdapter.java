/*
 * Binds bill-payment orders: bind picks a logo and a name prefix from the order type, then writes
 * the billed amount, the amount actually paid, the time and the status text. Types "1", "2" and
 * "3" select the water, electricity and gas logos with matching name prefixes.
 */
package com.pelnevex.league.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bridador.base.recycler.XRecyclerAdapter;
import com.bridador.base.recycler.XRecyclerHolder;
import com.pelnevex.league.R;
import com.pelnevex.league.bean.ResPaymentOrderBean;

import java.util.List;

/**
 * 缴费订单列表适配器
 */
public class PaymentOrderAdapter extends XRecyclerAdapter<ResPaymentOrderBean.ResultBean> {

    public PaymentOrderAdapter(Context context, List<ResPaymentOrderBean.ResultBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void bind(XRecyclerHolder holder, ResPaymentOrderBean.ResultBean bean, int position) {
        ImageView mPayLogo = holder.getView(R.id.mPayLogo);

        // Any other type code sets neither the logo nor the name text, and a null code throws from
        // the string switch.
        switch (bean.getOrder_type()) {
            case "1":
                glide(R.drawable.icon_water_payment_logo, mPayLogo);
                holder.setText(R.id.mPayName, "水费 - " + bean.getAccount_name());
                break;
            case "2":
                glide(R.drawable.icon_energypayment_logo, mPayLogo);
                holder.setText(R.id.mPayName, "电费 - " + bean.getAccount_name());
                break;
            case "3":
                glide(R.drawable.icon_gas_payment_logo, mPayLogo);
                holder.setText(R.id.mPayName, "燃气费 - " + bean.getAccount_name());
                break;
        }
        // These four lines run for every order, including codes that the switch above does not
        // match.
        holder.setText(R.id.mPayMoney, "缴费金额：" + bean.getMoney());
        holder.setText(R.id.mDiscountMoney, "实际缴费：" + bean.getPay_money());
        holder.setText(R.id.mPayDate, "缴费时间：" + bean.getAddtime());
        holder.setText(R.id.mPayStatus, bean.getPay_status_name());
    }
}
