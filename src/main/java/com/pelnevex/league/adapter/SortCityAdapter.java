/*
 * Feeds a ListView of cities kept in sort-letter order. Each row shows a city name, and a letter
 * header appears only on the first row of each letter group. The SectionIndexer methods map a row
 * to the character code of its first sort letter and back, and getView compares the two to decide
 * whether a row starts a group.
 */
package com.pelnevex.league.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.pelnevex.league.R;
import com.pelnevex.league.view.sortABCListView.SortCityModel;

import java.util.List;

public class SortCityAdapter extends BaseAdapter implements SectionIndexer {
    private List<SortCityModel> list = null;
    private Context mContext;

    public SortCityAdapter(Context mContext, List<SortCityModel> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * 当ListView数据发生变化时,调用此方法来更新ListView
     *
     * @param list
     */
    public void updateListView(List<SortCityModel> list) {
        this.list = list;
        // Without this the ListView keeps drawing from its old count and rows; notifying makes it
        // call getCount and getView again.
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder viewHolder = null;
        final SortCityModel mContent = list.get(position);
        // A null view means there is nothing to recycle. Otherwise the holder stored in the tag is
        // reused, so every field below must be set again on each call.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item, null);
            viewHolder.tv = (TextView) view.findViewById(R.id.tv);
            viewHolder.tvTitle = (TextView) view.findViewById(R.id.title);
            viewHolder.tvLetter = (TextView) view.findViewById(R.id.catalog);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.tv.setVisibility(View.GONE);
        //根据position获取分类的首字母的Char ascii值
        int section = getSectionForPosition(position);
        //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if (position == getPositionForSection(section)) {
            // Example: sort letters A, A, B give sections 65, 65, 66. Row 1 maps to 65, whose
            // first row is 0, so its header is hidden. Row 2 maps to 66, first found at row 2, so
            // it shows B.
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(mContent.getSortLetters());
        } else {
            viewHolder.tvLetter.setVisibility(View.GONE);
        }
        viewHolder.tvTitle.setText(this.list.get(position).getCitys().getName());
        return view;
    }

    static final class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
        TextView tv;
    }

    public int getSectionForPosition(int position) {
        return list.get(position).getSortLetters().charAt(0);
    }

    public int getPositionForSection(int section) {
        // Scans from the top, so the first row whose upper-cased first sort letter matches wins,
        // and each getView call pays one scan. The result is -1 when no row starts with that
        // character.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

}
