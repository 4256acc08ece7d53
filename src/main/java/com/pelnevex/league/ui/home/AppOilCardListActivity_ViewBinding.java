/*
 * Binds the list activity's five view fields to views in its layout and clears them again on
 * unbind. The one-argument constructor looks the views up in the activity's window decor view, and
 * the two-argument one takes any root view. findRequiredViewAsType fails if a view is missing or
 * has another type, and names the field in its message.
 */
package com.pelnevex.league.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridador.base.widget.XListView;
import com.pelnevex.league.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AppOilCardListActivity_ViewBinding implements Unbinder {
  private AppOilCardListActivity target;

  @UiThread
  public AppOilCardListActivity_ViewBinding(AppOilCardListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppOilCardListActivity_ViewBinding(AppOilCardListActivity target, View source) {
    this.target = target;

    target.sOilCardList = Utils.findRequiredViewAsType(source, R.id.sOilCardList, "field 'sOilCardList'", XListView.class);
    target.sOilCardLayout = Utils.findRequiredViewAsType(source, R.id.sOilCardLayout, "field 'sOilCardLayout'", ScrollView.class);
    target.sAddOilCard = Utils.findRequiredViewAsType(source, R.id.sAddOilCard, "field 'sAddOilCard'", TextView.class);
    target.sNoOilCard = Utils.findRequiredViewAsType(source, R.id.sNoOilCard, "field 'sNoOilCard'", LinearLayout.class);
    target.sRefresh = Utils.findRequiredViewAsType(source, R.id.sRefresh, "field 'sRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppOilCardListActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbinding.
    target.sOilCardList = null;
    target.sOilCardLayout = null;
    target.sAddOilCard = null;
    target.sNoOilCard = null;
    target.sRefresh = null;
  }
}
