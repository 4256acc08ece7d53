/*
 * Fills shop-order rows: convert loads the product picture into a SimpleDraweeView through the
 * base class's glide helper and writes title, time, state, amount paid, order type and order
 * number into text views. The context kept by the constructor is what that image call receives.
 */
package com.pelnevex.league.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelnevex.league.R;
import com.pelnevex.league.bean.ResShopOrderBean;

import java.util.List;

/**
 * 商城订单列表适配器
 */
public class OrderListAdapter extends BaseListAdapter<ResShopOrderBean.ResultBean> {

    /**
     * Set once in the constructor and used only as the first argument to the image helper.
     */
    private Context context;

    public OrderListAdapter(Context context, List<ResShopOrderBean.ResultBean> list, int layoutId) {
        super(context, list, layoutId);
        this.context = context;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(BaseHolder helper, ResShopOrderBean.ResultBean item, int position) {
        SimpleDraweeView sdvSell = helper.getView(R.id.sdvSell);
        glide(context, item.getPict_url(), sdvSell);
        TextView tvSellTitle = helper.getView(R.id.tv_sell_title);
        TextView tvSellMess = helper.getView(R.id.tv_sell_mess);
        TextView tvSellPrice = helper.getView(R.id.tv_sell_price);
        TextView tvSellCategory = helper.getView(R.id.tv_sell_category);
        TextView tvSellNum = helper.getView(R.id.tv_sell_Num);
        TextView tvSellZt = helper.getView(R.id.tv_sell_zt);
        tvSellTitle.setText(item.getGood_title());
        tvSellMess.setText(item.getAdd_time());
        tvSellZt.setText(item.getOrder_state());
        // Appending an empty string turns the amount into text whatever its type; if it were an
        // int, setText(int) would instead treat it as a string resource id.
        tvSellPrice.setText(item.getAmount_pay() + "");
        tvSellCategory.setText(item.getOrder_type());
        tvSellNum.setText("订单号" + item.getOrder_sn());
    }
}
