/*
 * Binds AppActivateActivity's card number field, password field and activate button, and clears
 * them on unbind. The one-argument constructor searches the window's decor view, and each lookup
 * fails with an exception naming the field when its id is missing or the view is of another type.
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

public class AppActivateActivity_ViewBinding implements Unbinder {
  private AppActivateActivity target;

  @UiThread
  public AppActivateActivity_ViewBinding(AppActivateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppActivateActivity_ViewBinding(AppActivateActivity target, View source) {
    this.target = target;

    target.sCardNum = Utils.findRequiredViewAsType(source, R.id.sCardNum, "field 'sCardNum'", EditText.class);
    target.sCardPwd = Utils.findRequiredViewAsType(source, R.id.sCardPwd, "field 'sCardPwd'", EditText.class);
    target.sActivate = Utils.findRequiredViewAsType(source, R.id.sActivate, "field 'sActivate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppActivateActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.sCardNum = null;
    target.sCardPwd = null;
    target.sActivate = null;
  }
}
