/*
 * Binds each top-up record to six TextViews: order number, account, face value and amount paid
 * (each after a fixed label), plus status name and time. All rows are disabled.
 */
package com.pelnevex.league.adapter;

import android.content.Context;
import android.widget.TextView;

import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.pelnevex.league.R;
import com.pelnevex.league.bean.ResChargeRecodeBean;

import java.util.List;

/**
 * Oil-card or phone top-up records: order number, charged account, face value, amount paid,
 * status and time. Rows are not clickable.
 */
public class ChargeRecodeAdapter extends BaseListAdapter<ResChargeRecodeBean.ResultBean> {

    public ChargeRecodeAdapter(Context context, List<ResChargeRecodeBean.ResultBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(BaseHolder holder, ResChargeRecodeBean.ResultBean bean, int position) {
        TextView orderSn = holder.getView(R.id.sOrderSn);
        TextView account = holder.getView(R.id.sAccount);
        TextView money = holder.getView(R.id.sMoney);
        TextView payMoney = holder.getView(R.id.sPayMoney);
        TextView status = holder.getView(R.id.sStatus);
        TextView time = holder.getView(R.id.sTime);
        // The labels are fixed text and the values are appended unformatted. For example, a money
        // value of "100" shows as "充值金额: ¥100".
        orderSn.setText("订单号: " + bean.getOrder_sn());
        account.setText("充值账号: " + bean.getAccount());
        money.setText("充值金额: ¥" + bean.getMoney());
        payMoney.setText("实付: ¥" + bean.getPay_money());
        status.setText(bean.getStatus_name());
        time.setText(bean.getCreate_time());
    }

    @Override
    public boolean isEnabled(int position) {
        // Returning false makes every record row non-clickable.
        return false;
    }
}
