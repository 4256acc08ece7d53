/*
 * Assigns the rule screen's back container, title text and toolbar from the layout to the
 * activity's fields. unbind clears them so the activity stops holding the views.
 */
package com.pelnevex.league.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnevex.league.R;

public class AppLotteryRuleActivity_ViewBinding implements Unbinder {
  private AppLotteryRuleActivity target;

  @UiThread
  public AppLotteryRuleActivity_ViewBinding(AppLotteryRuleActivity target) {
    // Uses the activity's decor view as the root for each id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppLotteryRuleActivity_ViewBinding(AppLotteryRuleActivity target, View source) {
    this.target = target;

    target.sBack = Utils.findRequiredViewAsType(source, R.id.sBack, "field 'sBack'", FrameLayout.class);
    target.sTitle = Utils.findRequiredViewAsType(source, R.id.sTitle, "field 'sTitle'", TextView.class);
    target.sToolbar = Utils.findRequiredViewAsType(source, R.id.sToolbar, "field 'sToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppLotteryRuleActivity target = this.target;
    // Unbinding twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sBack = null;
    target.sTitle = null;
    target.sToolbar = null;
  }
}
