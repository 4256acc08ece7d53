/*
 * Fills the eight view fields of the VIP card activity from a view tree and clears them again. The
 * one-argument constructor searches the window's decor view, and the two-argument one searches any
 * root passed in. unbind() is to be called once per binding.
 */
package com.pelnevex.league.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnevex.league.R;
import com.pelnevex.league.view.X5WebView;

public class AppVipActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are bound; it is null after unbind().
   */
  private AppVipActivity target;

  @UiThread
  public AppVipActivity_ViewBinding(AppVipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppVipActivity_ViewBinding(AppVipActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the tree or the view has another type,
    // and names the field in the message.
    target.sGoDredge = Utils.findRequiredViewAsType(source, R.id.sGoDredge, "field 'sGoDredge'", LinearLayout.class);
    target.sPrice = Utils.findRequiredViewAsType(source, R.id.sPrice, "field 'sPrice'", TextView.class);
    target.sBottomPay = Utils.findRequiredViewAsType(source, R.id.sBottomPay, "field 'sBottomPay'", LinearLayout.class);
    target.mActivate = Utils.findRequiredViewAsType(source, R.id.mActivate, "field 'mActivate'", LinearLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", X5WebView.class);
    target.mText1 = Utils.findRequiredViewAsType(source, R.id.mText1, "field 'mText1'", TextView.class);
    target.mText2 = Utils.findRequiredViewAsType(source, R.id.mText2, "field 'mText2'", TextView.class);
    target.mTextHint = Utils.findRequiredViewAsType(source, R.id.mTextHint, "field 'mTextHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppVipActivity target = this.target;
    // Guards against a second unbind(), since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields removes the activity's references to its views.
    target.sGoDredge = null;
    target.sPrice = null;
    target.sBottomPay = null;
    target.mActivate = null;
    target.mWebView = null;
    target.mText1 = null;
    target.mText2 = null;
    target.mTextHint = null;
  }
}
