/*
 * Feeds a ListView of contacts sorted by letter and serves as its SectionIndexer. Each row finds
 * its section from its first sort letter, and shows the letter header only if
 * getPositionForSection returns that row. Rows whose contact has no mobile number are hidden. Each
 * row shows the first character of the name on one of four backgrounds, chosen by position.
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

public class SortAdapter extends BaseAdapter implements SectionIndexer {
    private List<SortModel> list = null;
    private Context mContext;
    /**
     * These are cycled by position % 4, so row 5 uses ids[1].
     */
    int[] ids = {R.drawable.call_one, R.drawable.call_two, R.drawable.call_three, R.drawable.call_four};

    public SortAdapter(Context context, List<SortModel> list) {
        this.mContext = context;
        this.list = list;
    }

    /**
     * Swaps in the new list reference and asks the ListView to redraw from it.
     */
    public void updateListView(List<SortModel> list) {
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
        final SortModel mContent = list.get(position);
        // A new row is inflated, with its views cached in the tag, only when no recycled view is
        // passed in.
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
        int section = getSectionForPosition(position);
        // With sort letters A, A, B, only rows 0 and 2 show a header, because each is the first
        // row of its letter.
        if (position == getPositionForSection(section)) {
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(mContent.getSortLetters());
        } else {
            viewHolder.tvLetter.setVisibility(View.GONE);
        }
        //根据电话决定是否显示该item
        if (list.get(position).getCitys().getMobile() == null) {
            viewHolder.sItem.setVisibility(View.GONE);
        } else {
            viewHolder.sItem.setVisibility(View.VISIBLE);
        }

        viewHolder.tvTitle.setText(this.list.get(position).getName());
        // With a null name the avatar text is left unchanged, so a recycled row keeps the
        // character it showed before.
        if (list.get(position).getName() != null) {
            viewHolder.tv.setText(list.get(position).getName().substring(0, 1));
        }
        viewHolder.tv.setBackground(mContext.getResources().getDrawable(ids[position % 4]));
        return view;
    }

    static final class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
        TextView tv;
        LinearLayout sItem;
    }


    public int getSectionForPosition(int position) {
        // The section is the character code of the first sort letter, so "B" gives 66.
        return list.get(position).getSortLetters().charAt(0);
    }

    /**
     * Scans rows in order, comparing each upper-cased first letter, and returns the first match,
     * or -1 when no row has that letter.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    public Object[] getSections() {
        return null;
    }
}
