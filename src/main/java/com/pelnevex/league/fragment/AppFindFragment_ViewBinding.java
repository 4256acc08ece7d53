/*
 * Finds the list and toolbar of AppFindFragment in the inflated layout by id and writes them into
 * its fields, then nulls them on unbind. The binding is single-use: once unbind has run, another
 * call throws.
 */
package com.pelnevex.league.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnevex.league.R;

public class AppFindFragment_ViewBinding implements Unbinder {
  private AppFindFragment target;

  @UiThread
  public AppFindFragment_ViewBinding(AppFindFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given type, so the fields are never left null after construction.
    target.sFindList = Utils.findRequiredViewAsType(source, R.id.sFindList, "field 'sFindList'", ListView.class);
    target.sToolbar = Utils.findRequiredViewAsType(source, R.id.sToolbar, "field 'sToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppFindFragment target = this.target;
    // A second unbind fails here because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sFindList = null;
    target.sToolbar = null;
  }
}
