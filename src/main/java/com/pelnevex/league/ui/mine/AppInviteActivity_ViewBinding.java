/*
 * Binds AppInviteActivity's poster list, invite code text and save button, looking them up in the
 * decor view unless another source view is passed, and clears them once on unbind.
 */
package com.pelnevex.league.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnevex.league.R;

public class AppInviteActivity_ViewBinding implements Unbinder {
  private AppInviteActivity target;

  @UiThread
  public AppInviteActivity_ViewBinding(AppInviteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppInviteActivity_ViewBinding(AppInviteActivity target, View source) {
    this.target = target;

    // Each view is required and type-checked, so a missing id or a view of another class throws
    // while binding.
    target.sPosterList = Utils.findRequiredViewAsType(source, R.id.sPosterList, "field 'sPosterList'", RecyclerView.class);
    target.sInviteCode = Utils.findRequiredViewAsType(source, R.id.sInviteCode, "field 'sInviteCode'", TextView.class);
    target.sSave = Utils.findRequiredViewAsType(source, R.id.sSave, "field 'sSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppInviteActivity target = this.target;
    // A second unbind throws here, because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sPosterList = null;
    target.sInviteCode = null;
    target.sSave = null;
  }
}
