/*
 * Binds AppChangeNameActivity's name input and change button to its fields, taking them from the
 * decor view unless a source view is given, and clears them on unbind.
 */
package com.pelnevex.league.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnevex.league.R;

/**
 * Binds the AppChangeNameActivity views. Each view is required in the layout, or binding throws.
 */
public class AppChangeNameActivity_ViewBinding implements Unbinder {
  private AppChangeNameActivity target;

  @UiThread
  public AppChangeNameActivity_ViewBinding(AppChangeNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppChangeNameActivity_ViewBinding(AppChangeNameActivity target, View source) {
    this.target = target;

    // sName must be an EditText and sChange a TextView, or the lookup throws.
    target.sName = Utils.findRequiredViewAsType(source, R.id.sName, "field 'sName'", EditText.class);
    target.sChange = Utils.findRequiredViewAsType(source, R.id.sChange, "field 'sChange'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppChangeNameActivity target = this.target;
    // target is nulled before the fields, so a second unbind fails here rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sName = null;
    target.sChange = null;
  }
}
