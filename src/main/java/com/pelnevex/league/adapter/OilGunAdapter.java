/*
 * Shows the pump-gun numbers of one fuel grade as selectable chips: convert writes the gun number
 * with a suffix and picks a highlighted or plain background from the item's check flag. Selection
 * lives in the beans, so moving the highlight means changing their check flags rather than
 * anything in this adapter.
 */
package com.pelnevex.league.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.pelnevex.league.R;
import com.pelnevex.league.bean.ResRefuelDetailBean;

import java.util.List;

/**
 * 加油枪列表适配器
 */
public class OilGunAdapter extends BaseListAdapter<ResRefuelDetailBean.ResultBean.OilPriceListBean.GunNosBean> {

    public OilGunAdapter(Context context, List<ResRefuelDetailBean.ResultBean.OilPriceListBean.GunNosBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(BaseHolder helper, ResRefuelDetailBean.ResultBean.OilPriceListBean.GunNosBean item, final int position) {
        TextView mGunNum = helper.getView(R.id.mGunNum);

        mGunNum.setText(item.getGunNo() + "号");
        // Both branches set a background, so a view that showed another item never keeps its
        // earlier highlight.
        if (item.isCheck()) {
            mGunNum.setBackgroundResource(R.drawable.app_blue_big_with_stroke);
        } else {
            mGunNum.setBackgroundResource(R.drawable.app_gray_big_without_stroke);
        }
    }
}
