/*
 * Butter Knife view binding for AppNotificationActivity: the constructor finds the notice list and
 * the empty-state text in the source view and writes them into the activity's fields, and unbind
 * clears those fields.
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

public class AppNotificationActivity_ViewBinding implements Unbinder {
  private AppNotificationActivity target;

  @UiThread
  public AppNotificationActivity_ViewBinding(AppNotificationActivity target) {
    // With no root given, the views are searched from the window's decor view, so the activity's
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppNotificationActivity_ViewBinding(AppNotificationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // field name goes into that error message.
    target.mNoticeList = Utils.findRequiredViewAsType(source, R.id.mNoticeList, "field 'mNoticeList'", RecyclerView.class);
    target.mNoticeEmpty = Utils.findRequiredViewAsType(source, R.id.mNoticeEmpty, "field 'mNoticeEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppNotificationActivity target = this.target;
    // The target field doubles as the bound flag: null means the bindings were already cleared, so
    // a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoticeList = null;
    target.mNoticeEmpty = null;
  }
}
