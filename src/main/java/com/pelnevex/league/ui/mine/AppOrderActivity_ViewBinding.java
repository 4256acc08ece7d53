/*
 * Binds the order screen's six annotated view fields by looking up each id in a root view, and
 * clears them again on unbind. The one-argument constructor uses the activity window's decor view
 * as that root. unbind may run only once, because a second call finds target already null and
 * throws.
 */
package com.pelnevex.league.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnevex.league.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AppOrderActivity_ViewBinding implements Unbinder {
  private AppOrderActivity target;

  @UiThread
  public AppOrderActivity_ViewBinding(AppOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppOrderActivity_ViewBinding(AppOrderActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails for a missing id or a view of another class, naming the field
    // in its message.
    target.sOrderList = Utils.findRequiredViewAsType(source, R.id.sOrderList, "field 'sOrderList'", ListView.class);
    target.sRefresh = Utils.findRequiredViewAsType(source, R.id.sRefresh, "field 'sRefresh'", SmartRefreshLayout.class);
    target.sFindOrder = Utils.findRequiredViewAsType(source, R.id.sFindOrder, "field 'sFindOrder'", TextView.class);
    target.mTaobao = Utils.findRequiredViewAsType(source, R.id.mTaobao, "field 'mTaobao'", TextView.class);
    target.mPinduoduo = Utils.findRequiredViewAsType(source, R.id.mPinduoduo, "field 'mPinduoduo'", TextView.class);
    target.mJd = Utils.findRequiredViewAsType(source, R.id.mJd, "field 'mJd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before nulling the fields makes any later unbind call throw instead of
    // clearing twice.
    this.target = null;

    target.sOrderList = null;
    target.sRefresh = null;
    target.sFindOrder = null;
    target.mTaobao = null;
    target.mPinduoduo = null;
    target.mJd = null;
  }
}
