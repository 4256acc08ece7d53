/*
 * Binds the withdrawal screen's views to the activity's fields by id and clears them on unbind.
 * The one-argument constructor searches the window's decor view, and the two-argument one searches
 * any given view. unbind may run once; a second call throws.
 */
package com.pelnevex.league.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnevex.league.R;

public class AppWithdrawActivity_ViewBinding implements Unbinder {
  private AppWithdrawActivity target;

  @UiThread
  public AppWithdrawActivity_ViewBinding(AppWithdrawActivity target) {
    // Uses the decor view so every view of the activity's window, title area included, can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppWithdrawActivity_ViewBinding(AppWithdrawActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view's class differs, so every listed id must
    // exist in the layout.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.riht = Utils.findRequiredViewAsType(source, R.id.riht, "field 'riht'", TextView.class);
    target.ctop = Utils.findRequiredViewAsType(source, R.id.ctop, "field 'ctop'", LinearLayout.class);
    target.change2 = Utils.findRequiredViewAsType(source, R.id.change2, "field 'change2'", LinearLayout.class);
    // The field name differs from the id name here, and the message text names the field so a
    // failure points at txMoney.
    target.txMoney = Utils.findRequiredViewAsType(source, R.id.tx_money, "field 'txMoney'", EditText.class);
    target.myBalace = Utils.findRequiredViewAsType(source, R.id.my_balace, "field 'myBalace'", TextView.class);
    target.allTx = Utils.findRequiredViewAsType(source, R.id.all_tx, "field 'allTx'", TextView.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btnSure, "field 'btnSure'", TextView.class);
    target.sHint = Utils.findRequiredViewAsType(source, R.id.sHint, "field 'sHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppWithdrawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as spent so a later unbind throws instead of
    // nulling fields twice.
    this.target = null;

    target.iv = null;
    target.name = null;
    target.riht = null;
    target.ctop = null;
    target.change2 = null;
    target.txMoney = null;
    target.myBalace = null;
    target.allTx = null;
    target.btnSure = null;
    target.sHint = null;
  }
}
