/*
 * Butter Knife binding for AppUpVIPActivity: the constructor finds the pay and card upgrade rows
 * in the source view and stores them, and unbind clears both fields.
 */
package com.pelnevex.league.ui.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnevex.league.R;

public class AppUpVIPActivity_ViewBinding implements Unbinder {
  private AppUpVIPActivity target;

  @UiThread
  public AppUpVIPActivity_ViewBinding(AppUpVIPActivity target) {
    // With no root passed, the decor view of the activity's window is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppUpVIPActivity_ViewBinding(AppUpVIPActivity target, View source) {
    this.target = target;

    // Both rows are required LinearLayouts; a missing id or another view type throws, naming the
    // field.
    target.sPayUpgrade = Utils.findRequiredViewAsType(source, R.id.sPayUpgrade, "field 'sPayUpgrade'", LinearLayout.class);
    target.sCardUpgrade = Utils.findRequiredViewAsType(source, R.id.sCardUpgrade, "field 'sCardUpgrade'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppUpVIPActivity target = this.target;
    // A null target shows the bindings were cleared, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sPayUpgrade = null;
    target.sCardUpgrade = null;
  }
}
