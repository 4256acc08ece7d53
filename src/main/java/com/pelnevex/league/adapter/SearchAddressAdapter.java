/*
 * Lists map POI search results as a title and a combined address line, and hides the address on
 * one special first row.
 */
package com.pelnevex.league.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.pelnevex.league.R;

import java.util.List;

public class SearchAddressAdapter extends BaseListAdapter<PoiItem> {
    public SearchAddressAdapter(Context context, List<PoiItem> data, int itemLayoutId) {
        super(context, data, itemLayoutId);
    }
    @SuppressLint("SetTextI18n")
    @Override
    public void convert(BaseHolder holder, PoiItem bean, int position) {
        TextView title = holder.getView(R.id.sTitle);
        TextView address = holder.getView(R.id.sAddress);
        ImageView img = holder.getView(R.id.sImg);
        title.setText(bean.getTitle());
        // The city, district and snippet are joined with no separator between them.
        address.setText(bean.getCityName() + bean.getAdName() + bean.getSnippet());
        // Only the row at position 0 whose POI id equals "regeo" hides its address. Every other
        // row sets it visible again, which recycled rows need.
        address.setVisibility(position == 0 && bean.getPoiId().equals("regeo") ? View.GONE : View.VISIBLE);
    }
}
