/*
 * Copies the views of the product-redemption layout into eleven fields of an
 * AppProductConvertActivity and later clears them again. The constructor does every lookup at once
 * through ButterKnife's Utils.findRequiredViewAsType, which throws if an id is absent or the view
 * has another class. So the layout must contain every id listed here. unbind reverses the work and
 * may run only once per binding.
 */
package com.pelnevex.league.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnevex.league.R;

public class AppProductConvertActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the activity. It is set to null by unbind, which is how a second
   * call is detected.
   */
  private AppProductConvertActivity target;

  @UiThread
  public AppProductConvertActivity_ViewBinding(AppProductConvertActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppProductConvertActivity_ViewBinding(AppProductConvertActivity target, View view) {
    this.target = target;

    target.sBack = Utils.findRequiredViewAsType(view, R.id.sBack, "field 'sBack'", FrameLayout.class);
    target.sTitle = Utils.findRequiredViewAsType(view, R.id.sTitle, "field 'sTitle'", TextView.class);
    target.sToolbar = Utils.findRequiredViewAsType(view, R.id.sToolbar, "field 'sToolbar'", Toolbar.class);
    target.mScore = Utils.findRequiredViewAsType(view, R.id.mScore, "field 'mScore'", TextView.class);
    target.sProductImg = Utils.findRequiredViewAsType(view, R.id.sProductImg, "field 'sProductImg'", ImageView.class);
    target.sProductTitle = Utils.findRequiredViewAsType(view, R.id.sProductTitle, "field 'sProductTitle'", TextView.class);
    target.sCity = Utils.findRequiredViewAsType(view, R.id.sCity, "field 'sCity'", TextView.class);
    target.sName = Utils.findRequiredViewAsType(view, R.id.sName, "field 'sName'", EditText.class);
    target.sMobile = Utils.findRequiredViewAsType(view, R.id.sMobile, "field 'sMobile'", EditText.class);
    target.sAddress = Utils.findRequiredViewAsType(view, R.id.sAddress, "field 'sAddress'", EditText.class);
    target.sConvert = Utils.findRequiredViewAsType(view, R.id.sConvert, "field 'sConvert'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppProductConvertActivity target = this.target;
    // A second unbind fails at once instead of nulling the fields of an activity this binding no
    // longer owns.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views it was given.
    target.sBack = null;
    target.sTitle = null;
    target.sToolbar = null;
    target.mScore = null;
    target.sProductImg = null;
    target.sProductTitle = null;
    target.sCity = null;
    target.sName = null;
    target.sMobile = null;
    target.sAddress = null;
    target.sConvert = null;
  }
}
