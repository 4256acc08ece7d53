/*
 * Binds each message to its title and creation time, and shows its thumbnail through glide only
 * when a thumbnail URL is present.
 */
package com.pelnevex.league.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.pelnevex.league.R;
import com.pelnevex.league.bean.HomeMsg;

import java.util.List;

/**
 * Message (article) rows: thumbnail, title and time; the thumbnail is hidden when there is none.
 */
public class HomeMsgAdapter extends BaseListAdapter<HomeMsg.ResultBean> {

    public HomeMsgAdapter(Context context, List<HomeMsg.ResultBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(BaseHolder holder, HomeMsg.ResultBean bean, int position) {
        ImageView img = holder.getView(R.id.sImg);
        TextView title = holder.getView(R.id.sTitle);
        TextView time = holder.getView(R.id.sTime);
        title.setText(bean.getTitle());
        time.setText(bean.getCreatetime());
        // A null or empty thumbnail hides the image. Otherwise VISIBLE is restored before loading,
        // because a reused row may have been hidden for an earlier message.
        if (TextUtils.isEmpty(bean.getThumb())) {
            img.setVisibility(View.GONE);
        } else {
            img.setVisibility(View.VISIBLE);
            glide(context, bean.getThumb(), img);
        }
    }
}
