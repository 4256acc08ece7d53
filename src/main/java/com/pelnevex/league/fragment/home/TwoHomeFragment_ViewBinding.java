/*
 * Binds three views of TwoHomeFragment's layout into its fields by id and clears them again on
 * unbind. The constructor looks up each id under the source view and requires a view of the
 * expected type; the quoted field name only labels the failure. unbind works once: it drops the
 * target and nulls each field, and a second call throws.
 */
package com.pelnevex.league.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnevex.league.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TwoHomeFragment_ViewBinding implements Unbinder {
  /**
   * A null target marks the bindings as already cleared.
   */
  private TwoHomeFragment target;

  @UiThread
  public TwoHomeFragment_ViewBinding(TwoHomeFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TwoHomeFragment target = this.target;
    // Guards against a second unbind, after which the fields are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after its layout is gone.
    target.mTabLayout = null;
    target.mRecycler = null;
    target.mRefresh = null;
  }
}
