/*
 * Binds member entries to rows with an avatar, nickname, level name and a count of successful
 * invites. The avatar comes either from the member's remote address or from a bundled drawable.
 * Rows have no click handling.
 */
package com.pelnevex.league.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.bridador.base.widget.CircleImageView;
import com.pelnevex.league.R;
import com.pelnevex.league.bean.ResMarketListBean;

import java.util.List;

public class MarketListAdapter extends BaseListAdapter<ResMarketListBean.ResultBean.DataBean> {

    public MarketListAdapter(Context context, List<ResMarketListBean.ResultBean.DataBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(BaseHolder holder, final ResMarketListBean.ResultBean.DataBean bean, int position) {
        CircleImageView sAvatar = holder.getView(R.id.sAvatar);
        TextView sNickName = holder.getView(R.id.sNickName);
        TextView sLevel = holder.getView(R.id.sLevel);
        TextView sCount = holder.getView(R.id.sCount);

        // An empty or null avatar address falls back to the bundled default avatar. A load is
        // therefore issued on every binding, so a recycled row does not keep another member's
        // picture.
        if(!TextUtils.isEmpty(bean.getWeixin_avatar())){
            glide(context, bean.getWeixin_avatar(),sAvatar);
        }else{
            glide(context, R.drawable.icon_default_avatar,sAvatar);
        }
        sNickName.setText(bean.getNick_name());
        sLevel.setText(bean.getLevel_name());
        // A fans count of 3 shows as "成功邀请3人".
        sCount.setText("成功邀请" + bean.getFans() + "人");
    }
}
