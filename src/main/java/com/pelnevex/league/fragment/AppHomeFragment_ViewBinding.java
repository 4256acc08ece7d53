/*
 * Finds the tab layout, pager and toolbar of AppHomeFragment by id and wires the search row's
 * click to onViewClicked. The row is kept in a field so unbind can detach its listener after
 * nulling the fragment's fields. unbind may run once only.
 */
package com.pelnevex.league.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnevex.league.R;

public class AppHomeFragment_ViewBinding implements Unbinder {
  private AppHomeFragment target;

  /**
   * Holds the search row bound below so that unbind can remove its click listener.
   */
  private View view2131296621;

  @UiThread
  public AppHomeFragment_ViewBinding(final AppHomeFragment target, View source) {
    this.target = target;

    View view;
    target.cateTab = Utils.findRequiredViewAsType(source, R.id.cateTab, "field 'cateTab'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    // The click target is looked up as a required view, so a layout without lineLaySearch fails at
    // bind time instead of on click.
    view = Utils.findRequiredView(source, R.id.lineLaySearch, "method 'onViewClicked'");
    view2131296621 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has been
    // handled, so one tap opens one search screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppHomeFragment target = this.target;
    // A second unbind fails here because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cateTab = null;
    target.vp = null;
    target.mToolbar = null;

    // Detaching the listener stops the row from keeping a reference to the fragment after
    // unbinding.
    view2131296621.setOnClickListener(null);
    view2131296621 = null;
  }
}
