/*
 * Looks up the WebView by id in the activity's layout and assigns it to the activity's field, then
 * clears that field again on unbind.
 */
package com.pelnevex.league.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnevex.league.R;

public class AppHotelActivity_ViewBinding implements Unbinder {
  private AppHotelActivity target;

  @UiThread
  public AppHotelActivity_ViewBinding(AppHotelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppHotelActivity_ViewBinding(AppHotelActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppHotelActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
