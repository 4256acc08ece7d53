/*
 * Binds the five view fields of an AppScenicSearchActivity from a root view and clears them in
 * unbind, which throws IllegalStateException when called a second time. Each lookup throws at once
 * if its id is missing or the view is of another type.
 */
package com.pelnevex.league.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridador.base.widget.XGridView;
import com.pelnevex.league.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AppScenicSearchActivity_ViewBinding implements Unbinder {
  private AppScenicSearchActivity target;

  @UiThread
  public AppScenicSearchActivity_ViewBinding(AppScenicSearchActivity target) {
    // Using the decor view as the root means the activity's layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppScenicSearchActivity_ViewBinding(AppScenicSearchActivity target, View source) {
    this.target = target;

    // mSearchContent, mRefresh and the others must be bound before the activity adds its listeners
    // to them.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.mBack, "field 'mBack'", FrameLayout.class);
    target.mSearchContent = Utils.findRequiredViewAsType(source, R.id.mSearchContent, "field 'mSearchContent'", EditText.class);
    target.sToolbar = Utils.findRequiredViewAsType(source, R.id.sToolbar, "field 'sToolbar'", Toolbar.class);
    target.mScenicGrid = Utils.findRequiredViewAsType(source, R.id.mScenicGrid, "field 'mScenicGrid'", XGridView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppScenicSearchActivity target = this.target;
    // target is nulled first, which is what makes the repeated-call check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mSearchContent = null;
    target.sToolbar = null;
    target.mScenicGrid = null;
    target.mRefresh = null;
  }
}
