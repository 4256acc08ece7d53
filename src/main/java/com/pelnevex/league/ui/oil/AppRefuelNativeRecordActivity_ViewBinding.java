/*
 * Binds mRecycler and mRefresh of AppRefuelNativeRecordActivity to their views by id and clears
 * them on unbind, in ButterKnife's binding style. The one-argument constructor looks the views up
 * in the activity's decor view.
 */
package com.pelnevex.league.ui.oil;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnevex.league.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AppRefuelNativeRecordActivity_ViewBinding implements Unbinder {
  private AppRefuelNativeRecordActivity target;

  @UiThread
  public AppRefuelNativeRecordActivity_ViewBinding(AppRefuelNativeRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppRefuelNativeRecordActivity_ViewBinding(AppRefuelNativeRecordActivity target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is absent from the layout or its view is of another type.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppRefuelNativeRecordActivity target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mRefresh = null;
  }
}
