/*
 * Fills each scenic-spot list row from one result bean. The picture goes through the glide helper
 * that the base adapter provides, and the distance, name, address and level fill their text views.
 * The numeric type picks a short keyword label. The base adapter calls convert once for each row
 * it shows, passing that row's bean and position.
 */
package com.pelnevex.league.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.pelnevex.league.R;
import com.pelnevex.league.bean.ResScenicListBean;

import java.util.List;

public class ScenicListAdapter extends BaseListAdapter<ResScenicListBean.ResultBean> {
    public ScenicListAdapter(Context context, List<ResScenicListBean.ResultBean> data, int itemLayoutId) {
        super(context, data, itemLayoutId);
    }
    @SuppressLint("SetTextI18n")
    @Override
    public void convert(BaseHolder holder, ResScenicListBean.ResultBean bean, final int position) {
        ImageView avatar = holder.getView(R.id.sAvatar);
        TextView keyWord = holder.getView(R.id.sKeyWord);
        TextView distance = holder.getView(R.id.sDistance);
        TextView name = holder.getView(R.id.mScenicName);
        TextView addr = holder.getView(R.id.mScenicAddr);
        TextView level = holder.getView(R.id.mScenicLevel);
        glide(context, bean.getImg(), avatar);
        // The distance is appended as it comes, with no rounding, so a value of 2.5 shows as
        // "2.5km".
        distance.setText(bean.getDistancess() + "km");
        name.setText(bean.getSname());
        addr.setText(bean.getAddress());
        level.setText(bean.getLevel());
        // Types 1, 2, 3 and 9 set the keyword; any other type clears the text a recycled row
        // already had.
        switch (bean.getSceinc_type()) {
            case 1:
                keyWord.setText("免费");
                break;
            case 2:
                keyWord.setText("优惠");
                break;
            case 3:
                keyWord.setText("需预订");
                break;
            case 9:
                keyWord.setText("在线预订");
                break;
            default:
                keyWord.setText("");
                break;
        }
    }
}
