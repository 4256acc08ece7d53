/*
 * Binds the sub-item cells of one VIP category grid: a picture and a title, with the description
 * always hidden. The parent row's position arrives through setAppItemClickListener and is stored
 * with the listener. A tap then reports the parent position, the cell position and the item's
 * third id together.
 */
package com.pelnevex.league.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.pelnevex.league.R;
import com.pelnevex.league.bean.ResVipCateBean;

import java.util.List;

public class VipCateItemAdapter extends BaseListAdapter<ResVipCateBean.ResultBean.XiajiBean> {

    private AppItemClickListener appItemClickListener;
    private int parentPosition;

    /**
     * Until this is called, parentPosition stays 0 and taps do nothing, because the listener is
     * null.
     */
    public void setAppItemClickListener(int parentPosition, AppItemClickListener appItemClickListener) {
        this.parentPosition = parentPosition;
        this.appItemClickListener = appItemClickListener;
    }

    public VipCateItemAdapter(Context context, List<ResVipCateBean.ResultBean.XiajiBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(BaseHolder holder, final ResVipCateBean.ResultBean.XiajiBean data, final int position) {
        LinearLayout mItem = holder.getView(R.id.sItem);
        ImageView mImg = holder.getView(R.id.sImg);
        TextView mTitle = holder.getView(R.id.sTitle);
        TextView mDesc = holder.getView(R.id.sDesc);
        mDesc.setVisibility(View.GONE);
        // context is not declared in this class, so it comes from the base adapter.
        glide(context, data.getPic(), mImg);
        mTitle.setText(data.getTitle());
        mItem.setOnClickListener(v -> {
            if (appItemClickListener != null) {
                appItemClickListener.appItemClick(parentPosition, position, data.getThirdid());
            }
        });
    }

    public interface AppItemClickListener {
        void appItemClick(int parentPosition, int position, String thirdId);
    }
}
