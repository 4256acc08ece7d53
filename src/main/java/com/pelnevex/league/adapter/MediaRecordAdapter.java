/*
 * Shows media recharge records: name, account, type name, paid amount, a date line and a status
 * label. The label is chosen from the pay status and recharge status codes.
 */
package com.pelnevex.league.adapter;

import android.content.Context;

import com.bridador.base.recycler.XRecyclerAdapter;
import com.bridador.base.recycler.XRecyclerHolder;
import com.pelnevex.league.R;
import com.pelnevex.league.bean.ResMediaRecordBean;

import java.util.List;

public class MediaRecordAdapter extends XRecyclerAdapter<ResMediaRecordBean.ResultBean> {

    public MediaRecordAdapter(Context context, List<ResMediaRecordBean.ResultBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void bind(XRecyclerHolder holder, ResMediaRecordBean.ResultBean bean, int position) {
        holder.setText(R.id.mTitle, bean.getName());
        holder.setText(R.id.mAccount, "开通账号: " + bean.getAccount());
        holder.setText(R.id.mType, "开通类型: " + bean.getType_name());
        holder.setText(R.id.mPrice, "¥ " + bean.getPay_money());
        String status = "";
        // A pay status of 1 means unpaid. The creation time is shown, and the label reads unpaid
        // regardless of the recharge status.
        if (bean.getPay_status() == 1) {
            holder.setText(R.id.mDate, "创建时间: " + bean.getCreate_time());
            status = "未付款";
        } else {
            holder.setText(R.id.mDate, "支付时间: " + bean.getPay_time());
            // Any other pay status shows the payment time. Status codes 0 to 3 map to recharging,
            // succeeded, failed and refunded; any other value leaves the label as the empty string
            // set above.
            switch (bean.getStatus()) {
                case 0:
                    status = "充值中";
                    break;
                case 1:
                    status = "充值成功";
                    break;
                case 2:
                    status = "充值失败";
                    break;
                case 3:
                    status = "已退款";
                    break;
            }
        }

        holder.setText(R.id.mRechargeStatus, status);
    }
}
