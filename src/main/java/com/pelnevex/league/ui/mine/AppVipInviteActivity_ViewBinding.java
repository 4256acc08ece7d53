/*
 * Binds the invite screen's status image and privilege text from a view tree and releases them
 * again. The one-argument constructor uses the window's decor view. unbind() clears both fields
 * and throws if it is called twice.
 */
package com.pelnevex.league.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnevex.league.R;

public class AppVipInviteActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; it is null once unbind() has run.
   */
  private AppVipInviteActivity target;

  @UiThread
  public AppVipInviteActivity_ViewBinding(AppVipInviteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppVipInviteActivity_ViewBinding(AppVipInviteActivity target, View source) {
    this.target = target;

    // Throws if either view is missing or is of another type.
    target.sVipStatus = Utils.findRequiredViewAsType(source, R.id.sVipStatus, "field 'sVipStatus'", ImageView.class);
    target.sVipPrivilege = Utils.findRequiredViewAsType(source, R.id.sVipPrivilege, "field 'sVipPrivilege'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppVipInviteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sVipStatus = null;
    target.sVipPrivilege = null;
  }
}
