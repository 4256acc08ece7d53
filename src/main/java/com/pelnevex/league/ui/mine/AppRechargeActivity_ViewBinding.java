/*
 * Binds the six views of the VIP recharge layout into AppRechargeActivity's fields and clears them
 * on unbind. Each lookup goes through ButterKnife's Utils.findRequiredViewAsType, so a missing id
 * or a view of the wrong type throws during construction rather than on first use.
 */
package com.pelnevex.league.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnevex.league.R;

public class AppRechargeActivity_ViewBinding implements Unbinder {
  private AppRechargeActivity target;

  @UiThread
  public AppRechargeActivity_ViewBinding(AppRechargeActivity target) {
    // Roots the search at the window's decor view, which requires the content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppRechargeActivity_ViewBinding(AppRechargeActivity target, View view) {
    this.target = target;

    target.sToolbar = Utils.findRequiredViewAsType(view, R.id.sToolbar, "field 'sToolbar'", Toolbar.class);
    target.sBack = Utils.findRequiredViewAsType(view, R.id.sBack, "field 'sBack'", FrameLayout.class);
    target.sTitle = Utils.findRequiredViewAsType(view, R.id.sTitle, "field 'sTitle'", TextView.class);
    target.sCardNum = Utils.findRequiredViewAsType(view, R.id.sCardNum, "field 'sCardNum'", EditText.class);
    target.sCardPwd = Utils.findRequiredViewAsType(view, R.id.sCardPwd, "field 'sCardPwd'", EditText.class);
    target.sRecharge = Utils.findRequiredViewAsType(view, R.id.sRecharge, "field 'sRecharge'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppRechargeActivity target = this.target;
    // Because the first unbind clears target, a repeated unbind throws instead of acting on a
    // stale activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sToolbar = null;
    target.sBack = null;
    target.sTitle = null;
    target.sCardNum = null;
    target.sCardPwd = null;
    target.sRecharge = null;
  }
}
