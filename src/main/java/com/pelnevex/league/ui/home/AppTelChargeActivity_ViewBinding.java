/*
 * Looks up the seven views AppTelChargeActivity needs by id and stores them in its fields, then
 * clears those fields on unbind. The lookups are required ones, so a layout that lacks one of
 * these ids fails at bind time rather than leaving a null field.
 */
package com.pelnevex.league.ui.home;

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

public class AppTelChargeActivity_ViewBinding implements Unbinder {
  private AppTelChargeActivity target;

  @UiThread
  public AppTelChargeActivity_ViewBinding(AppTelChargeActivity target) {
    // With no source given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppTelChargeActivity_ViewBinding(AppTelChargeActivity target, View source) {
    this.target = target;

    target.sTel = Utils.findRequiredViewAsType(source, R.id.sTel, "field 'sTel'", TextView.class);
    target.sTelType = Utils.findRequiredViewAsType(source, R.id.sTelType, "field 'sTelType'", GridView.class);
    target.mHint = Utils.findRequiredViewAsType(source, R.id.mHint, "field 'mHint'", TextView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.mBack, "field 'mBack'", FrameLayout.class);
    target.mOrder = Utils.findRequiredViewAsType(source, R.id.mOrder, "field 'mOrder'", TextView.class);
    target.mTool = Utils.findRequiredViewAsType(source, R.id.mTool, "field 'mTool'", Toolbar.class);
    target.mPay = Utils.findRequiredViewAsType(source, R.id.mPay, "field 'mPay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppTelChargeActivity target = this.target;
    // target is nulled below, so a second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sTel = null;
    target.sTelType = null;
    target.mHint = null;
    target.mBack = null;
    target.mOrder = null;
    target.mTool = null;
    target.mPay = null;
  }
}
