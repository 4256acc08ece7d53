/*
 * Binds the six views of the points-item detail layout, including its WebView, into
 * AppScoreDetailActivity and nulls them on unbind. Lookups use ButterKnife's
 * Utils.findRequiredViewAsType, which throws during construction for a missing id or a wrong view
 * type. Each lookup is independent, so their order does not matter.
 */
package com.pelnevex.league.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnevex.league.R;

public class AppScoreDetailActivity_ViewBinding implements Unbinder {
  private AppScoreDetailActivity target;

  @UiThread
  public AppScoreDetailActivity_ViewBinding(AppScoreDetailActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppScoreDetailActivity_ViewBinding(AppScoreDetailActivity target, View view) {
    this.target = target;

    target.sWeb = Utils.findRequiredViewAsType(view, R.id.sWeb, "field 'sWeb'", WebView.class);
    target.sConvert = Utils.findRequiredViewAsType(view, R.id.sConvert, "field 'sConvert'", TextView.class);
    target.sBack = Utils.findRequiredViewAsType(view, R.id.sBack, "field 'sBack'", FrameLayout.class);
    target.sTitle = Utils.findRequiredViewAsType(view, R.id.sTitle, "field 'sTitle'", TextView.class);
    // The quoted field name is used only in the error text; the id looked up is sRightTxt.
    target.sRightText = Utils.findRequiredViewAsType(view, R.id.sRightTxt, "field 'sRightText'", TextView.class);
    target.sToolbar = Utils.findRequiredViewAsType(view, R.id.sToolbar, "field 'sToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppScoreDetailActivity target = this.target;
    // Fails on a second call, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field leaves the activity with no references to the views after unbind.
    target.sWeb = null;
    target.sConvert = null;
    target.sBack = null;
    target.sTitle = null;
    target.sRightText = null;
    target.sToolbar = null;
  }
}
