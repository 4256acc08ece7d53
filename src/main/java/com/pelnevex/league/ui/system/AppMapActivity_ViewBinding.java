/*
 * Butter Knife binding for AppMapActivity: the constructor finds the keyword box and the address
 * list in the source view and assigns them, and unbind clears both fields.
 */
package com.pelnevex.league.ui.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnevex.league.R;

public class AppMapActivity_ViewBinding implements Unbinder {
  private AppMapActivity target;

  @UiThread
  public AppMapActivity_ViewBinding(AppMapActivity target) {
    // With no root view, lookups run from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppMapActivity_ViewBinding(AppMapActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type throws here, with the quoted field name in the
    // message.
    target.sKeyWord = Utils.findRequiredViewAsType(source, R.id.sKeyWord, "field 'sKeyWord'", EditText.class);
    target.sAddressList = Utils.findRequiredViewAsType(source, R.id.sAddressList, "field 'sAddressList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMapActivity target = this.target;
    // A null target means unbind already ran, so repeating it throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sKeyWord = null;
    target.sAddressList = null;
  }
}
