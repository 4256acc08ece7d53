/*
 * Binds nearby fuel station entries to recycler rows showing the name, price per liter with the
 * fuel name, distance, discount, address and a logo. Only the navigation button is clickable. It
 * reports the tapped view and position to an optional listener whose interface is declared here.
 */
package com.pelnevex.league.adapter;

import android.content.Context;
import android.view.View;

import com.bridador.base.recycler.XRecyclerAdapter;
import com.bridador.base.recycler.XRecyclerHolder;
import com.bridador.base.widget.CircleImageView;
import com.pelnevex.league.R;
import com.pelnevex.league.bean.ResNativeOilBean;

import java.util.List;

public class NativeOilAdapter extends XRecyclerAdapter<ResNativeOilBean.ResultBean> {

    public NativeOilAdapter(Context context, List<ResNativeOilBean.ResultBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void bind(XRecyclerHolder holder, ResNativeOilBean.ResultBean bean, final int position) {

        holder.setText(R.id.mOilName, bean.getGasName());
        // Built by concatenation: a price of 6.5 with fuel name "92#" gives "¥6.5/升/92#".
        holder.setText(R.id.mOilPrice, "¥" + bean.getPriceYfq() + "/升/" + bean.getOilName());
        holder.setText(R.id.mDistance, "距离" + bean.getJuli());
        holder.setText(R.id.mOilDiscount, "已降" + bean.getCheap_money());
        holder.setText(R.id.mAddress, bean.getGasAddress());
        CircleImageView mAvatar = holder.getView(R.id.mAvatar);

        // Uses the recycler base's glide helper, which takes no context argument here.
        glide(bean.getGasLogoSmall(), mAvatar);

        // The listener gets the navigation button itself as the view, not the whole row. With no
        // listener set, the tap is ignored.
        holder.getView(R.id.mNavigation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAppItemClickListener != null) {
                    onAppItemClickListener.onAppItemClick(v, position);
                }
            }
        });
    }

    public void setOnAppItemClickListener(OnAppItemClickListener onAppItemClickListener) {
        this.onAppItemClickListener = onAppItemClickListener;
    }

    private OnAppItemClickListener onAppItemClickListener;

    public interface OnAppItemClickListener {
        void onAppItemClick(View view, int position);
    }
}
