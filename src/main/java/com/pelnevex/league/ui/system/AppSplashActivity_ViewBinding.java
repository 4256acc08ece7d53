/*
 * Butter Knife binding for AppSplashActivity: it looks up the required splash container under the
 * source view and assigns it to the activity's field. unbind clears that field.
 */
package com.pelnevex.league.ui.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnevex.league.R;

public class AppSplashActivity_ViewBinding implements Unbinder {
  private AppSplashActivity target;

  @UiThread
  public AppSplashActivity_ViewBinding(AppSplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppSplashActivity_ViewBinding(AppSplashActivity target, View source) {
    this.target = target;

    target.mSplashContainer = Utils.findRequiredViewAsType(source, R.id.mSplashContainer, "field 'mSplashContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppSplashActivity target = this.target;
    // Throws if unbind runs a second time, because the target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSplashContainer = null;
  }
}
