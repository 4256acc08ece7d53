/*
 * Binds AppBazaarActivity's tab bar, list, two market count labels and refresh layout, and clears
 * them on unbind. The one-argument constructor looks in the window's decor view, and each lookup
 * fails with an exception naming the field when its id is missing or the view has another type.
 */
package com.pelnevex.league.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnevex.league.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AppBazaarActivity_ViewBinding implements Unbinder {
  private AppBazaarActivity target;

  @UiThread
  public AppBazaarActivity_ViewBinding(AppBazaarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppBazaarActivity_ViewBinding(AppBazaarActivity target, View source) {
    this.target = target;

    target.sTabLayout = Utils.findRequiredViewAsType(source, R.id.sTabLayout, "field 'sTabLayout'", TabLayout.class);
    target.sList = Utils.findRequiredViewAsType(source, R.id.sList, "field 'sList'", ListView.class);
    target.sFirstMarket = Utils.findRequiredViewAsType(source, R.id.sFirstMarket, "field 'sFirstMarket'", TextView.class);
    target.sSecondMarket = Utils.findRequiredViewAsType(source, R.id.sSecondMarket, "field 'sSecondMarket'", TextView.class);
    target.sRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sRefreshLayout, "field 'sRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppBazaarActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding its views after unbind.
    target.sTabLayout = null;
    target.sList = null;
    target.sFirstMarket = null;
    target.sSecondMarket = null;
    target.sRefreshLayout = null;
  }
}
