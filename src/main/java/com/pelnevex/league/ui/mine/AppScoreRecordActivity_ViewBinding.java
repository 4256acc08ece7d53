/*
 * Fills the activity's five view fields from a view tree and clears them again. The one-argument
 * constructor searches the activity window's decor view, and the other searches any root it is
 * given. unbind() may run once per binding.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AppScoreRecordActivity_ViewBinding implements Unbinder {
  private AppScoreRecordActivity target;

  @UiThread
  public AppScoreRecordActivity_ViewBinding(AppScoreRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppScoreRecordActivity_ViewBinding(AppScoreRecordActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another type, and the quoted field
    // name labels the error.
    target.sBack = Utils.findRequiredViewAsType(source, R.id.sBack, "field 'sBack'", FrameLayout.class);
    target.sTitle = Utils.findRequiredViewAsType(source, R.id.sTitle, "field 'sTitle'", TextView.class);
    target.sToolbar = Utils.findRequiredViewAsType(source, R.id.sToolbar, "field 'sToolbar'", Toolbar.class);
    target.sRecordList = Utils.findRequiredViewAsType(source, R.id.sRecordList, "field 'sRecordList'", ListView.class);
    target.sRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sRefreshLayout, "field 'sRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppScoreRecordActivity target = this.target;
    // A second unbind() throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views.
    target.sBack = null;
    target.sTitle = null;
    target.sToolbar = null;
    target.sRecordList = null;
    target.sRefreshLayout = null;
  }
}
