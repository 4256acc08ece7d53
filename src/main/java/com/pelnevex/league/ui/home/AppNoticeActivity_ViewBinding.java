/*
 * Connects an activity's list field to its view: the constructors look up the required list view
 * under a root view, and unbind releases the activity and clears that field.
 */
package com.pelnevex.league.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnevex.league.R;

public class AppNoticeActivity_ViewBinding implements Unbinder {
  private AppNoticeActivity target;

  @UiThread
  public AppNoticeActivity_ViewBinding(AppNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppNoticeActivity_ViewBinding(AppNoticeActivity target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppNoticeActivity target = this.target;
    // Clearing target right after this check makes unbind single-use, so a second call throws
    // instead of touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
  }
}
