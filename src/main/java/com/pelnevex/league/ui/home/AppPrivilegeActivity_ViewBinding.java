/*
 * Binds AppPrivilegeActivity's single RecyclerView field to the R.id.mRecycler view, found in the
 * window's decor view or in a given root, and nulls it on unbind. findRequiredViewAsType fails and
 * names the field if the view is absent or of another type.
 */
package com.pelnevex.league.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnevex.league.R;

public class AppPrivilegeActivity_ViewBinding implements Unbinder {
  private AppPrivilegeActivity target;

  @UiThread
  public AppPrivilegeActivity_ViewBinding(AppPrivilegeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppPrivilegeActivity_ViewBinding(AppPrivilegeActivity target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppPrivilegeActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}
