/*
 * Looks up the recharge screen's payment-choice checkboxes, their rows, the pay button and the
 * amount label in a view tree, and stores them in the activity's fields. unbind clears them again.
 * The one-argument constructor searches the activity window's decor view.
 */
package com.pelnevex.league.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnevex.league.R;

public class AppVipRechargeActivity_ViewBinding implements Unbinder {
  private AppVipRechargeActivity target;

  @UiThread
  public AppVipRechargeActivity_ViewBinding(AppVipRechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppVipRechargeActivity_ViewBinding(AppVipRechargeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent from source or the view is not of the given
    // class, so a layout change breaks binding at construction, not later.
    target.sWxPay = Utils.findRequiredViewAsType(source, R.id.sWxPay, "field 'sWxPay'", CheckBox.class);
    target.sWx = Utils.findRequiredViewAsType(source, R.id.sWx, "field 'sWx'", LinearLayout.class);
    target.sAliPay = Utils.findRequiredViewAsType(source, R.id.sAliPay, "field 'sAliPay'", CheckBox.class);
    target.sAli = Utils.findRequiredViewAsType(source, R.id.sAli, "field 'sAli'", LinearLayout.class);
    target.sPay = Utils.findRequiredViewAsType(source, R.id.sPay, "field 'sPay'", TextView.class);
    target.sMoney = Utils.findRequiredViewAsType(source, R.id.sMoney, "field 'sMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppVipRechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields is what makes a second unbind hit the check above
    // instead of silently running again.
    this.target = null;

    target.sWxPay = null;
    target.sWx = null;
    target.sAliPay = null;
    target.sAli = null;
    target.sPay = null;
    target.sMoney = null;
  }
}
