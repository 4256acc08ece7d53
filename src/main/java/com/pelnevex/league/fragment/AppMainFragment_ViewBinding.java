/*
 * Finds the toolbar, tab layout, pager and search row of AppMainFragment by id and writes them
 * into its fields, then nulls them on unbind. No click is wired here, because the fragment sets
 * the search row's listener itself in initView. The binding is single-use: a second unbind throws.
 */
package com.pelnevex.league.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnevex.league.R;

public class AppMainFragment_ViewBinding implements Unbinder {
  private AppMainFragment target;

  @UiThread
  public AppMainFragment_ViewBinding(AppMainFragment target, View source) {
    this.target = target;

    target.sToolbar = Utils.findRequiredViewAsType(source, R.id.sToolbar, "field 'sToolbar'", Toolbar.class);
    target.sTabLayout = Utils.findRequiredViewAsType(source, R.id.sTabLayout, "field 'sTabLayout'", TabLayout.class);
    target.sMainPager = Utils.findRequiredViewAsType(source, R.id.sMainPager, "field 'sMainPager'", ViewPager.class);
    // mSearch must be bound here before initView runs, because initView calls setOnClickListener
    // on it.
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.mSearch, "field 'mSearch'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMainFragment target = this.target;
    // A second unbind fails here because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sToolbar = null;
    target.sTabLayout = null;
    target.sMainPager = null;
    target.mSearch = null;
  }
}
