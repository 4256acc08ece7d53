/*
 * Binds AppMediaRecordActivity's single RecyclerView field for Butter Knife. The constructor finds
 * it by id under the given root, or the decor view if none is given, and unbind() clears it.
 */
package com.pelnevex.league.ui.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnevex.league.R;

public class AppMediaRecordActivity_ViewBinding implements Unbinder {
  private AppMediaRecordActivity target;

  @UiThread
  public AppMediaRecordActivity_ViewBinding(AppMediaRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppMediaRecordActivity_ViewBinding(AppMediaRecordActivity target, View source) {
    this.target = target;

    target.mMediaRecord = Utils.findRequiredViewAsType(source, R.id.mMediaRecord, "field 'mMediaRecord'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMediaRecordActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMediaRecord = null;
  }
}
