/*
 * Copies views from an inflated layout into the fragment's annotated fields, matching each by id
 * and type, and unbind later nulls the same five fields. Once unbind has run, this binding cannot
 * be used again.
 */
package com.pelnevex.league.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnevex.league.R;
import com.pelnevex.league.view.X5WebView;

public class AppRefuelFragment_ViewBinding implements Unbinder {
  private AppRefuelFragment target;

  @UiThread
  public AppRefuelFragment_ViewBinding(AppRefuelFragment target, View source) {
    this.target = target;

    // Fails with the quoted field name when the id is absent or the view has another type.
    target.x5webView = Utils.findRequiredViewAsType(source, R.id.sWeb, "field 'x5webView'", X5WebView.class);
    target.sLeftBack = Utils.findRequiredViewAsType(source, R.id.sLeftBack, "field 'sLeftBack'", FrameLayout.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.mSwitchCity = Utils.findRequiredViewAsType(source, R.id.mSwitchCity, "field 'mSwitchCity'", FrameLayout.class);
    target.sCity = Utils.findRequiredViewAsType(source, R.id.sCity, "field 'sCity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppRefuelFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.x5webView = null;
    target.sLeftBack = null;
    target.toolBar = null;
    target.mSwitchCity = null;
    target.sCity = null;
  }
}
