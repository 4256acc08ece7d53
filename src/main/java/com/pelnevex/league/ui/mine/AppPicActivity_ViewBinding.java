/*
 * Binds the single web view field by its id in a root view, by default the activity's decor view,
 * and clears it on unbind. A second unbind throws because the target reference is already null.
 */
package com.pelnevex.league.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnevex.league.R;
import com.pelnevex.league.view.X5WebView;

public class AppPicActivity_ViewBinding implements Unbinder {
  private AppPicActivity target;

  @UiThread
  public AppPicActivity_ViewBinding(AppPicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppPicActivity_ViewBinding(AppPicActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", X5WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppPicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
