package com.pelnevex.league.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Pages of the main tab ("精选推荐" then one per category), paged like the home tab's.
 */
public class MainFragmentAdapter extends FragmentAdapter {

    /**
     * Adds nothing to FragmentAdapter; page and title rules are the same.
     */
    public MainFragmentAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
        super(fm, fragments, titles);
    }
}
