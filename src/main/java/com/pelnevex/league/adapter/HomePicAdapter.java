/*
 * Binds each list entry to a row that shows a single picture, loaded from the entry's image
 * address through the base adapter's glide helper. Taps on the picture go to an optional listener
 * with the row position and the type tag "pic". The tag lets one listener shared across several
 * lists tell these taps apart.
 */
package com.pelnevex.league.adapter;

import android.content.Context;
import android.view.View;

import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.bridador.base.interfaces.Api;
import com.bridador.base.widget.XImageView;
import com.pelnevex.league.R;
import com.pelnevex.league.bean.ResHomePicBean;

import java.util.List;

public class HomePicAdapter extends BaseListAdapter<ResHomePicBean.ResultBean> {

    private Api.OnAppItemWithTypeClickListener onAppItemWithTypeClickListener;

    public void setOnAppItemWithTypeClickListener(Api.OnAppItemWithTypeClickListener onAppItemWithTypeClickListener) {
        this.onAppItemWithTypeClickListener = onAppItemWithTypeClickListener;
    }

    public HomePicAdapter(Context context, List<ResHomePicBean.ResultBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(BaseHolder holder, final ResHomePicBean.ResultBean bean, final int position) {
        XImageView mPic = holder.getView(R.id.mPic);

        glide(context, bean.getImg(), mPic);

        mPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing. The field is read when the tap
                // happens, so a listener set after binding still applies to rows already shown.
                if (onAppItemWithTypeClickListener != null) {
                    onAppItemWithTypeClickListener.onAppItemClick(position, "pic");
                }

            }
        });
    }
}
