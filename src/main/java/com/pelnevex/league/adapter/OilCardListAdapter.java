/*
 * Renders saved fuel cards and turns taps into typed actions. convert picks the card background
 * and logo from the type code, fills holder name, phone and a spaced card number, and wires three
 * areas of the row. Each tap calls the one registered listener with the row position and an action
 * string of select, edit or delete, so the listener tells the actions apart only by that string.
 */
package com.pelnevex.league.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.bridador.base.interfaces.Api;
import com.bridador.base.utils.XUtils;
import com.pelnevex.league.R;
import com.pelnevex.league.bean.ResOilCardListBean;

import java.util.List;

/**
 * 加油卡列表适配器
 */
public class OilCardListAdapter extends BaseListAdapter<ResOilCardListBean.ResultBean> {

    public OilCardListAdapter(Context context, List<ResOilCardListBean.ResultBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(BaseHolder helper, ResOilCardListBean.ResultBean item, final int position) {
        LinearLayout mCardInfo = helper.getView(R.id.sOilCardInfo);
        ImageView mAvatar = helper.getView(R.id.sOilAvatar);
        TextView mType = helper.getView(R.id.sOilType);
        TextView mName = helper.getView(R.id.sOilName);
        TextView mTel = helper.getView(R.id.sOilTel);
        TextView mNum = helper.getView(R.id.sOilNum);
        FrameLayout mEdit = helper.getView(R.id.sOilEdit);
        FrameLayout mDelete = helper.getView(R.id.sOilDelete);
        // Only type codes "1" and "2" set the two backgrounds; any other value sets neither, and a
        // null type throws from the string switch.
        switch (item.getType()) {
            case "1":
                mCardInfo.setBackgroundResource(R.drawable.icon_add_oil_card_hua_back);
                mAvatar.setBackgroundResource(R.drawable.icon_add_oil_hua);
                break;
            case "2":
                mCardInfo.setBackgroundResource(R.drawable.icon_add_oil_card_you_back);
                mAvatar.setBackgroundResource(R.drawable.icon_add_oil_you);
                break;
        }
        mType.setText(item.getTypename());
        mName.setText(item.getUser_name());
        mTel.setText(item.getMobile());
        // Grouping of the digits is done by XUtils.addSpace; the raw card number is never shown as
        // is.
        mNum.setText(XUtils.addSpace(item.getCardnum()));

        mCardInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // This string is the only thing that lets the listener tell a tap on the card
                    // body from the edit and delete buttons, which send the same position.
                    listener.onAppItemClick(position, "select");
                }
            }
        });
        mEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAppItemClick(position, "edit");
                }
            }
        });
        mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAppItemClick(position, "delete");
                }
            }
        });
    }

    /**
     * Shared by all three click handlers and read at tap time, so it can be set before or after
     * the list is shown; while null, taps do nothing.
     */
    private Api.OnAppItemWithTypeClickListener listener;

    public void setOnAppItemWithTypeClickListener(Api.OnAppItemWithTypeClickListener listener) {
        this.listener = listener;
    }
}
