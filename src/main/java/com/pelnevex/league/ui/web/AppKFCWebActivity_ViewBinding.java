package com.pelnevex.league.ui.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnevex.league.R;
import com.pelnevex.league.view.X5WebView;

public class AppKFCWebActivity_ViewBinding implements Unbinder {
  private AppKFCWebActivity target;

  @UiThread
  public AppKFCWebActivity_ViewBinding(AppKFCWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppKFCWebActivity_ViewBinding(AppKFCWebActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", X5WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppKFCWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
