/*
 * Butter Knife binding for AppVipPrivilegeActivity: the constructor finds the web view in the
 * source view and assigns it, and unbind clears that field.
 */
package com.pelnevex.league.ui.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnevex.league.R;
import com.pelnevex.league.view.X5WebView;

public class AppVipPrivilegeActivity_ViewBinding implements Unbinder {
  private AppVipPrivilegeActivity target;

  @UiThread
  public AppVipPrivilegeActivity_ViewBinding(AppVipPrivilegeActivity target) {
    // Without a root argument, the lookup starts at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppVipPrivilegeActivity_ViewBinding(AppVipPrivilegeActivity target, View source) {
    this.target = target;

    // The view at mWebView must be an X5WebView, or binding throws with the field name.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", X5WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppVipPrivilegeActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
