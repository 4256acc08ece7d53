/*
 * Finds each of AppLoginActivity's eight annotated views by id, casts it to its declared type and
 * stores it in the matching field. unbind clears every field and refuses a second call. No click
 * listeners are set here, because the activity attaches its own in initListener.
 */
package com.pelnevex.league.ui.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnevex.league.R;

public class AppLoginActivity_ViewBinding implements Unbinder {
  private AppLoginActivity target;

  @UiThread
  public AppLoginActivity_ViewBinding(AppLoginActivity target) {
    // Searches from the window's decor view, so the whole layout is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppLoginActivity_ViewBinding(AppLoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or is not of the requested type.
    target.sMobile = Utils.findRequiredViewAsType(source, R.id.sMobile, "field 'sMobile'", EditText.class);
    target.sVerify = Utils.findRequiredViewAsType(source, R.id.sVerify, "field 'sVerify'", EditText.class);
    target.sLogin = Utils.findRequiredViewAsType(source, R.id.sLogin, "field 'sLogin'", Button.class);
    target.mSendVerify = Utils.findRequiredViewAsType(source, R.id.mSendVerify, "field 'mSendVerify'", Button.class);
    target.sFinish = Utils.findRequiredViewAsType(source, R.id.sFinish, "field 'sFinish'", ImageView.class);
    target.sVerifyLayout = Utils.findRequiredViewAsType(source, R.id.sVerifyLayout, "field 'sVerifyLayout'", LinearLayout.class);
    target.sPrivacy = Utils.findRequiredViewAsType(source, R.id.sPrivacy, "field 'sPrivacy'", TextView.class);
    target.sPrivacy1 = Utils.findRequiredViewAsType(source, R.id.sPrivacy1, "field 'sPrivacy1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppLoginActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sMobile = null;
    target.sVerify = null;
    target.sLogin = null;
    target.mSendVerify = null;
    target.sFinish = null;
    target.sVerifyLayout = null;
    target.sPrivacy = null;
    target.sPrivacy1 = null;
  }
}
