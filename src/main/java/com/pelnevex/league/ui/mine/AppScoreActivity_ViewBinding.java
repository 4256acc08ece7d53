/*
 * Binds the seven views of the points-store layout, including the SmartRefreshLayout, into
 * AppScoreActivity's fields and nulls them on unbind. ButterKnife's Utils.findRequiredViewAsType
 * throws during construction when an id is missing or the view has another class.
 */
package com.pelnevex.league.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnevex.league.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AppScoreActivity_ViewBinding implements Unbinder {
  private AppScoreActivity target;

  @UiThread
  public AppScoreActivity_ViewBinding(AppScoreActivity target) {
    // Searches from the decor view, so the layout must already be set in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppScoreActivity_ViewBinding(AppScoreActivity target, View view) {
    this.target = target;

    target.sToolbar = Utils.findRequiredViewAsType(view, R.id.sToolbar, "field 'sToolbar'", Toolbar.class);
    target.mScore = Utils.findRequiredViewAsType(view, R.id.mScore, "field 'mScore'", TextView.class);
    target.sBack = Utils.findRequiredViewAsType(view, R.id.sBack, "field 'sBack'", FrameLayout.class);
    target.sTitle = Utils.findRequiredViewAsType(view, R.id.sTitle, "field 'sTitle'", TextView.class);
    // The field name sRightText differs from the id sRightTxt. The quoted name appears only in the
    // error message when the lookup fails.
    target.sRightText = Utils.findRequiredViewAsType(view, R.id.sRightTxt, "field 'sRightText'", TextView.class);
    target.sGridList = Utils.findRequiredViewAsType(view, R.id.sGridList, "field 'sGridList'", GridView.class);
    target.sRefreshLayout = Utils.findRequiredViewAsType(view, R.id.sRefreshLayout, "field 'sRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppScoreActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference keeps the activity from holding the views after unbind.
    target.sToolbar = null;
    target.mScore = null;
    target.sBack = null;
    target.sTitle = null;
    target.sRightText = null;
    target.sGridList = null;
    target.sRefreshLayout = null;
  }
}
