/*
 * Binds the price options of a media product to rows showing the title, pay amount and a
 * struck-through official price. Each row gets one of two backgrounds, depending on the option's
 * check flag. Taps go to an optional listener with the position and the type tag "price". The
 * adapter never changes the check flag itself, so the caller updates the data and refreshes the
 * list to move the highlight.
 */
package com.pelnevex.league.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.bridador.base.interfaces.Api;
import com.pelnevex.league.R;
import com.pelnevex.league.bean.ResMediaProductBean;

import java.util.List;

public class MediaProductPriceAdapter extends BaseListAdapter<ResMediaProductBean.DataBean.ListBean.TypeBean> {

    private Api.OnAppItemWithTypeClickListener onAppItemWithTypeClickListener;

    public void setOnAppItemWithTypeClickListener(Api.OnAppItemWithTypeClickListener onAppItemWithTypeClickListener) {
        this.onAppItemWithTypeClickListener = onAppItemWithTypeClickListener;
    }

    public MediaProductPriceAdapter(Context context, List<ResMediaProductBean.DataBean.ListBean.TypeBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(BaseHolder holder, final ResMediaProductBean.DataBean.ListBean.TypeBean bean, final int position) {
        LinearLayout mItem = holder.getView(R.id.mItem);
        TextView mDuration = holder.getView(R.id.mDuration);
        TextView mDiscount = holder.getView(R.id.mDiscount);
        TextView mPrice = holder.getView(R.id.mPrice);

        // Set on every binding, so a recycled row picks up the current check state instead of the
        // previous row's.
        mItem.setBackgroundResource(bean.isCheck() ? R.drawable.app_yellow_dark_without_stroke : R.drawable.app_yellow_light_without_stroke);
        mDuration.setText(bean.getTitle());
        mDiscount.setText(bean.getPaymoney());
        mPrice.setText("官方价 ¥ " + bean.getGoods_parvalue());
        //添加删除线
        mPrice.getPaint().setFlags(mPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        mItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap does nothing. Positions are reported as bound, not
                // looked up again at tap time.
                if (onAppItemWithTypeClickListener != null) {
                    onAppItemWithTypeClickListener.onAppItemClick(position, "price");
                }
            }
        });
    }
}
