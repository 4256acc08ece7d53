/*
 * Binds the record screen's ListView and SmartRefreshLayout to the activity's fields and clears
 * both on unbind. A second unbind throws.
 */
package com.pelnevex.league.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnevex.league.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AppWithdrawRecodeMxActivity_ViewBinding implements Unbinder {
  private AppWithdrawRecodeMxActivity target;

  @UiThread
  public AppWithdrawRecodeMxActivity_ViewBinding(AppWithdrawRecodeMxActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppWithdrawRecodeMxActivity_ViewBinding(AppWithdrawRecodeMxActivity target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppWithdrawRecodeMxActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first lets the check above catch a repeated unbind.
    this.target = null;

    target.list = null;
    target.smart = null;
  }
}
