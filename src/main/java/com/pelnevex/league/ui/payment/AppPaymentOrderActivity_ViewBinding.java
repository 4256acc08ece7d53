/*
 * Looks up the RecyclerView and SmartRefreshLayout fields of AppPaymentOrderActivity by id and
 * releases them. The one-argument constructor uses the activity's decor view as the root. unbind
 * nulls the target first and then both fields, so a second call throws IllegalStateException.
 */
package com.pelnevex.league.ui.payment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnevex.league.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AppPaymentOrderActivity_ViewBinding implements Unbinder {
  private AppPaymentOrderActivity target;

  @UiThread
  public AppPaymentOrderActivity_ViewBinding(AppPaymentOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppPaymentOrderActivity_ViewBinding(AppPaymentOrderActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or its view is not the declared class.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppPaymentOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mRefresh = null;
  }
}
