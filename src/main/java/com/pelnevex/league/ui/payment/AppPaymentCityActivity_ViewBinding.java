/*
 * Looks up the three view fields of AppPaymentCityActivity by id and releases them. Binding
 * searches the activity's decor view unless another root is passed, and each lookup must find a
 * view of the declared type. unbind nulls the target and all three fields, and it throws if called
 * twice.
 */
package com.pelnevex.league.ui.payment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnevex.league.R;
import com.pelnevex.league.view.sortABCListView.SideBar;

public class AppPaymentCityActivity_ViewBinding implements Unbinder {
  private AppPaymentCityActivity target;

  @UiThread
  public AppPaymentCityActivity_ViewBinding(AppPaymentCityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppPaymentCityActivity_ViewBinding(AppPaymentCityActivity target, View source) {
    this.target = target;

    target.sCity = Utils.findRequiredViewAsType(source, R.id.sCity, "field 'sCity'", ListView.class);
    // SideBar is a project view class, so the layout must declare this id with that type.
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.mSideBar, "field 'mSideBar'", SideBar.class);
    target.mCurrentCity = Utils.findRequiredViewAsType(source, R.id.mCurrentCity, "field 'mCurrentCity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppPaymentCityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sCity = null;
    target.mSideBar = null;
    target.mCurrentCity = null;
  }
}
