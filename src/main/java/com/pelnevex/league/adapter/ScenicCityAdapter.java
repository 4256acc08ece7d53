/*
 * Backs an alphabetically grouped city list with letter headers. getView inflates or reuses a row,
 * gets the item's section from its sort letters, and shows the letter header only on the first row
 * of that section, found by a linear scan in getPositionForSection. The list must already be
 * sorted by sort letter, since headers go on first occurrences; updateListView swaps the whole
 * list and redraws.
 */
package com.pelnevex.league.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.pelnevex.league.R;
import com.pelnevex.league.view.sortABCListView.SortModel;

import java.util.List;

/**
 * 排序列表适配器
 */
public class ScenicCityAdapter extends BaseAdapter implements SectionIndexer {

    private Context mContext;
    /**
     * Must not be null, and each entry needs a non-empty sort-letter string, because getCount and
     * both section methods read it directly.
     */
    private List<SortModel> list = null;

    public ScenicCityAdapter(Context mContext, List<SortModel> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * 当ListView数据发生变化时,调用此方法来更新ListView
     *
     * @param list the data for ListView
     */
    public void updateListView(List<SortModel> list) {
        // Replaces the reference rather than copying it, so later changes to the passed list show
        // after the next refresh.
        this.list = list;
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
        ViewHolder viewHolder;
        // Read before the row is inflated, so a position outside the list throws before any view
        // work.
        final SortModel mContent = list.get(position);
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item, null);
            viewHolder.tvTitle = (TextView) view.findViewById(R.id.title);
            viewHolder.sItem = (LinearLayout) view.findViewById(R.id.sItem);
            viewHolder.tv = (TextView) view.findViewById(R.id.tv);
            viewHolder.tvLetter = (TextView) view.findViewById(R.id.catalog);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // 根据position获得该item所展示的字母在英文查询表中的index
        int section = getSectionForPosition(position);
        // 如果当前位置就是该index代表的字母的起始位置，就将当前item的TextView显示，且显示内容为该字母
        if (position == getPositionForSection(section)) {
            // With sort letters A, A, B, rows 0 and 2 are the first of their sections and show
            // headers A and B; row 1 hides its header.
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(mContent.getSortLetters());
        } else {
            viewHolder.tvLetter.setVisibility(View.GONE);
        }

        viewHolder.tvTitle.setText(this.list.get(position).getName());
        if (list.get(position).getName() != null) {
            viewHolder.tv.setText(list.get(position).getName().substring(0, 1));
        }
        viewHolder.tv.setVisibility(View.GONE);
        return view;

    }

    /**
     * Stored in the row's tag so a reused row skips the findViewById lookups.
     */
    final static class ViewHolder {
        LinearLayout sItem;
        TextView tvLetter;
        TextView tvTitle;
        TextView tv;
    }

    public int getSectionForPosition(int position) {
        // The section number is the character code of the first sort letter, e.g. 65 for a row
        // sorted under "A".
        return list.get(position).getSortLetters().charAt(0);
    }

    public int getPositionForSection(int section) {
        // Linear scan returning the first index whose upper-cased first letter equals section, so
        // each getView may walk the whole list.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        // No row starts this section; a real position never equals -1, so the caller keeps the
        // header hidden.
        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }
}
