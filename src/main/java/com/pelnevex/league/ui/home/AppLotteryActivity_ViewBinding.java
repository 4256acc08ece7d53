/*
 * Binds the wheel screen's five views (draw button, toolbar, wheel, back container and rule text)
 * from the activity layout into its fields, and nulls them again on unbind.
 */
package com.pelnevex.league.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnevex.league.R;
import com.pelnevex.league.view.LotteryView;

public class AppLotteryActivity_ViewBinding implements Unbinder {
  private AppLotteryActivity target;

  @UiThread
  public AppLotteryActivity_ViewBinding(AppLotteryActivity target) {
    // When no source view is given, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppLotteryActivity_ViewBinding(AppLotteryActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent or the view has a
    // different type.
    target.sLottery = Utils.findRequiredViewAsType(source, R.id.sLottery, "field 'sLottery'", Button.class);
    target.sToolbar = Utils.findRequiredViewAsType(source, R.id.sToolbar, "field 'sToolbar'", Toolbar.class);
    target.sLotteryView = Utils.findRequiredViewAsType(source, R.id.sLotteryView, "field 'sLotteryView'", LotteryView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", FrameLayout.class);
    target.sRule = Utils.findRequiredViewAsType(source, R.id.sRule, "field 'sRule'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppLotteryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call hits the exception above and
    // does not touch the activity again.
    this.target = null;

    target.sLottery = null;
    target.sToolbar = null;
    target.sLotteryView = null;
    target.back = null;
    target.sRule = null;
  }
}
