/*
 * Binds the seven views AppAccountActivity reads into its fields and clears them again on unbind.
 * The one-argument constructor looks them up in the window's decor view, and each lookup fails
 * with an exception naming the field if the id is missing or the view has another type.
 */
package com.pelnevex.league.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnevex.league.R;

public class AppAccountActivity_ViewBinding implements Unbinder {
  private AppAccountActivity target;

  @UiThread
  public AppAccountActivity_ViewBinding(AppAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppAccountActivity_ViewBinding(AppAccountActivity target, View source) {
    this.target = target;

    target.sMoney = Utils.findRequiredViewAsType(source, R.id.sMoney, "field 'sMoney'", TextView.class);
    target.sBack = Utils.findRequiredViewAsType(source, R.id.sBack, "field 'sBack'", FrameLayout.class);
    target.sTitle = Utils.findRequiredViewAsType(source, R.id.sTitle, "field 'sTitle'", TextView.class);
    target.sToolbar = Utils.findRequiredViewAsType(source, R.id.sToolbar, "field 'sToolbar'", Toolbar.class);
    target.sRightTxt = Utils.findRequiredViewAsType(source, R.id.sRightTxt, "field 'sRightTxt'", TextView.class);
    target.sRecordList = Utils.findRequiredViewAsType(source, R.id.sRecordList, "field 'sRecordList'", ListView.class);
    target.sLessMore = Utils.findRequiredViewAsType(source, R.id.sLessMore, "field 'sLessMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppAccountActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so a later call hits the check above.
    this.target = null;

    // Nulling the fields stops the activity object from holding its views after unbind.
    target.sMoney = null;
    target.sBack = null;
    target.sTitle = null;
    target.sToolbar = null;
    target.sRightTxt = null;
    target.sRecordList = null;
    target.sLessMore = null;
  }
}
