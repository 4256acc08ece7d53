/*
 * Serves one ViewPager page per fragment from the given list, and takes page titles from a
 * parallel list that may be shorter or null.
 */
package com.pelnevex.league.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per fragment; page i takes title i, and a page without a title has none.
 */
public class FragmentAdapter extends FragmentPagerAdapter {

    private final List<? extends Fragment> fragments;
    private final List<String> titles;

    public FragmentAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // position must be within the fragment list; getCount keeps the pager to that range.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Pages beyond the title list get a null title. With 3 fragments and 2 titles, page 2 has
        // none.
        return titles != null && position < titles.size() ? titles.get(position) : null;
    }
}
