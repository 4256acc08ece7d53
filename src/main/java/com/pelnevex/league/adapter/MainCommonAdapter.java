/*
 * Shows each entry's thumbnail, title and introduction text. For introductions longer than four
 * characters, one character is drawn in a fixed color. No click handling is set here.
 */
package com.pelnevex.league.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.pelnevex.league.R;
import com.pelnevex.league.bean.ResMainCommonBean;

import java.util.List;

public class MainCommonAdapter extends BaseListAdapter<ResMainCommonBean.ResultBean.DataBean> {

    public MainCommonAdapter(Context context, List<ResMainCommonBean.ResultBean.DataBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(BaseHolder holder, ResMainCommonBean.ResultBean.DataBean bean, int position) {
        ImageView sAvatar = holder.getView(R.id.sAvatar);
        TextView sTitle = holder.getView(R.id.sTitle);
        TextView sDiscount = holder.getView(R.id.sDiscount);

        glide(context, bean.getThumb(), sAvatar);
        sTitle.setText(bean.getTitle());
        // Texts of four characters or fewer are shown plain. The span below needs index 2 to
        // exist, and this length check keeps it inside the text.
        if (bean.getIntroduction().length() > 4) {
            SpannableStringBuilder spanStr = new SpannableStringBuilder(bean.getIntroduction());
            // The span covers the range 2 to 3 with the end excluded, so only the third character
            // is colored: for "abcde" that is "c".
            spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#dc6318")), 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            sDiscount.setText(spanStr);
        } else {
            sDiscount.setText(bean.getIntroduction());
        }
    }
}
