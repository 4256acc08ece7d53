package com.pelnevex.league.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.pelnevex.league.R;

import java.util.List;

/**
 * Menu rows; the icon is chosen by position from a fixed array, not by the text.
 */
public class MineInfoAdapter extends BaseListAdapter<String> {

    public MineInfoAdapter(Context context, List<String> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(BaseHolder holder, String name, int position) {
        ImageView mIcon = holder.getView(R.id.mIcon);
        TextView mName = holder.getView(R.id.mName);

        // The icon order must match the order of the names in the list; a position of 9 or more
        // goes past the array and throws.
        glide(context, icons[position], mIcon);
        mName.setText(name);
    }

    private int[] icons = {
            R.drawable.icon_logo_order,
            R.drawable.icon_logo_bazaar,
            R.drawable.icon_logo_invite,
            R.drawable.icon_logo_apply,
            R.drawable.icon_logo_notice,
            R.drawable.icon_logo_setting,
            R.drawable.icon_logo_service,
            R.drawable.icon_logo_help,
            R.drawable.icon_logo_score
    };
}
