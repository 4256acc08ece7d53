/*
 * Connects each view field of AppPaymentBindActivity to its view in the layout and clears those
 * fields again. The one-argument constructor searches the activity's window decor view, and the
 * two-argument one looks up every id in the given root, so the layout must already be set. unbind
 * nulls the target reference and then every field, and a second call throws.
 */
package com.pelnevex.league.ui.payment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnevex.league.R;

public class AppPaymentBindActivity_ViewBinding implements Unbinder {
  private AppPaymentBindActivity target;

  @UiThread
  public AppPaymentBindActivity_ViewBinding(AppPaymentBindActivity target) {
    // Passes the window's decor view as the root, which holds the content set from the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppPaymentBindActivity_ViewBinding(AppPaymentBindActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // text names the field in that failure.
    target.mBindBack = Utils.findRequiredViewAsType(source, R.id.mBindBack, "field 'mBindBack'", FrameLayout.class);
    target.mUnit = Utils.findRequiredViewAsType(source, R.id.mUnit, "field 'mUnit'", TextView.class);
    target.mNum = Utils.findRequiredViewAsType(source, R.id.mNum, "field 'mNum'", EditText.class);
    target.mCheckNum = Utils.findRequiredViewAsType(source, R.id.mCheckNum, "field 'mCheckNum'", TextView.class);
    target.mHint = Utils.findRequiredViewAsType(source, R.id.mHint, "field 'mHint'", TextView.class);
    target.mNext = Utils.findRequiredViewAsType(source, R.id.mNext, "field 'mNext'", TextView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.mBack, "field 'mBack'", FrameLayout.class);
    target.mBarTitle = Utils.findRequiredViewAsType(source, R.id.mBarTitle, "field 'mBarTitle'", TextView.class);
    target.mTool = Utils.findRequiredViewAsType(source, R.id.mTool, "field 'mTool'", Toolbar.class);
    target.mNextBack = Utils.findRequiredViewAsType(source, R.id.mNextBack, "field 'mNextBack'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppPaymentBindActivity target = this.target;
    // Because target is cleared first, unbind works once; a repeat call finds null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBindBack = null;
    target.mUnit = null;
    target.mNum = null;
    target.mCheckNum = null;
    target.mHint = null;
    target.mNext = null;
    target.mBack = null;
    target.mBarTitle = null;
    target.mTool = null;
    target.mNextBack = null;
  }
}
