/*
 * Finds the recharge screen's six views in a root view, assigns them to its fields, and nulls them
 * on unbind. The view with id ivBack goes to the field iv_back. The one-argument constructor
 * searches the window's decor view, and a second unbind throws because target was cleared by the
 * first.
 */
package com.pelnevex.league.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnevex.league.R;

public class AppPhoneChargeActivity_ViewBinding implements Unbinder {
  private AppPhoneChargeActivity target;

  @UiThread
  public AppPhoneChargeActivity_ViewBinding(AppPhoneChargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppPhoneChargeActivity_ViewBinding(AppPhoneChargeActivity target, View source) {
    this.target = target;

    target.edtCard = Utils.findRequiredViewAsType(source, R.id.edt_card, "field 'edtCard'", EditText.class);
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edtPwd'", EditText.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btnSure, "field 'btnSure'", TextView.class);
    target.juanNum = Utils.findRequiredViewAsType(source, R.id.juanNum, "field 'juanNum'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'iv_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppPhoneChargeActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtCard = null;
    target.edtPwd = null;
    target.btnSure = null;
    target.juanNum = null;
    target.tvTitle = null;
    target.iv_back = null;
  }
}
