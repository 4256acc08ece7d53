/*
 * Connects AppPaymentActivity's view fields to the views in its layout, then disconnects them. The
 * constructor looks up each id under a root view and writes it straight into the activity's
 * package-visible fields. unbind reverses this exactly once by nulling the same fields.
 */
package com.pelnevex.league.ui.payment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnevex.league.R;

public class AppPaymentActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private AppPaymentActivity target;

  @UiThread
  public AppPaymentActivity_ViewBinding(AppPaymentActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppPaymentActivity_ViewBinding(AppPaymentActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view is not of the given class,
    // and the quoted field name only goes into that error message. Each id here must match a
    // @BindView field in the activity.
    target.mPaymentBack = Utils.findRequiredViewAsType(source, R.id.mPaymentBack, "field 'mPaymentBack'", FrameLayout.class);
    target.mUnit = Utils.findRequiredViewAsType(source, R.id.mUnit, "field 'mUnit'", TextView.class);
    target.mNum = Utils.findRequiredViewAsType(source, R.id.mNum, "field 'mNum'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.mName, "field 'mName'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.mAddress, "field 'mAddress'", TextView.class);
    target.mValidMoney = Utils.findRequiredViewAsType(source, R.id.mValidMoney, "field 'mValidMoney'", TextView.class);
    target.mShouldPay = Utils.findRequiredViewAsType(source, R.id.mShouldPay, "field 'mShouldPay'", TextView.class);
    target.mPenalty = Utils.findRequiredViewAsType(source, R.id.mPenalty, "field 'mPenalty'", TextView.class);
    target.mPayMoney = Utils.findRequiredViewAsType(source, R.id.mPayMoney, "field 'mPayMoney'", EditText.class);
    target.mUn501 = Utils.findRequiredViewAsType(source, R.id.mUn501, "field 'mUn501'", CardView.class);
    target.mServiceTime = Utils.findRequiredViewAsType(source, R.id.mServiceTime, "field 'mServiceTime'", TextView.class);
    target.mUnit1 = Utils.findRequiredViewAsType(source, R.id.mUnit1, "field 'mUnit1'", TextView.class);
    target.mNum1 = Utils.findRequiredViewAsType(source, R.id.mNum1, "field 'mNum1'", TextView.class);
    target.mName1 = Utils.findRequiredViewAsType(source, R.id.mName1, "field 'mName1'", TextView.class);
    target.m501 = Utils.findRequiredViewAsType(source, R.id.m501, "field 'm501'", CardView.class);
    target.mPay = Utils.findRequiredViewAsType(source, R.id.mPay, "field 'mPay'", TextView.class);
    target.mPayBtn = Utils.findRequiredViewAsType(source, R.id.mPayBtn, "field 'mPayBtn'", CardView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.mBack, "field 'mBack'", FrameLayout.class);
    target.mBarTitle = Utils.findRequiredViewAsType(source, R.id.mBarTitle, "field 'mBarTitle'", TextView.class);
    target.mOrder = Utils.findRequiredViewAsType(source, R.id.mOrder, "field 'mOrder'", TextView.class);
    target.mTool = Utils.findRequiredViewAsType(source, R.id.mTool, "field 'mTool'", Toolbar.class);
    target.m501Logo = Utils.findRequiredViewAsType(source, R.id.m501Logo, "field 'm501Logo'", ImageView.class);
    target.mHintText = Utils.findRequiredViewAsType(source, R.id.mHintText, "field 'mHintText'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    AppPaymentActivity target = this.target;
    // A second unbind finds target already cleared and throws, so bindings are released at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that touches these views sees null, so it must not run after
    // unbind.
    target.mPaymentBack = null;
    target.mUnit = null;
    target.mNum = null;
    target.mName = null;
    target.mAddress = null;
    target.mValidMoney = null;
    target.mShouldPay = null;
    target.mPenalty = null;
    target.mPayMoney = null;
    target.mUn501 = null;
    target.mServiceTime = null;
    target.mUnit1 = null;
    target.mNum1 = null;
    target.mName1 = null;
    target.m501 = null;
    target.mPay = null;
    target.mPayBtn = null;
    target.mBack = null;
    target.mBarTitle = null;
    target.mOrder = null;
    target.mTool = null;
    target.m501Logo = null;
    target.mHintText = null;
  }
}
