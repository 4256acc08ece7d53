/*
 * Binds AppAccountRecordActivity's one view, the record list, and clears it on unbind; the lookup
 * fails with an exception naming the field if the id is missing or is not a ListView.
 */
package com.pelnevex.league.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnevex.league.R;

public class AppAccountRecordActivity_ViewBinding implements Unbinder {
  private AppAccountRecordActivity target;

  @UiThread
  public AppAccountRecordActivity_ViewBinding(AppAccountRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppAccountRecordActivity_ViewBinding(AppAccountRecordActivity target, View source) {
    this.target = target;

    target.sRecordList = Utils.findRequiredViewAsType(source, R.id.sRecordList, "field 'sRecordList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppAccountRecordActivity target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field drops the activity's reference to its list view.
    target.sRecordList = null;
  }
}
