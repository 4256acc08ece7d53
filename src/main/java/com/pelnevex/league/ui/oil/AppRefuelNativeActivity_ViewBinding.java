/*
 * Binds the six view fields of AppRefuelNativeActivity by id and clears them again, in
 * ButterKnife's binding style. The one-argument constructor searches the activity's decor view, so
 * the content view must already be set; unbind works once per binding.
 */
package com.pelnevex.league.ui.oil;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnevex.league.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AppRefuelNativeActivity_ViewBinding implements Unbinder {
  private AppRefuelNativeActivity target;

  @UiThread
  public AppRefuelNativeActivity_ViewBinding(AppRefuelNativeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppRefuelNativeActivity_ViewBinding(AppRefuelNativeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or its view has another type, naming the
    // field in the message.
    target.mType = Utils.findRequiredViewAsType(source, R.id.mType, "field 'mType'", TextView.class);
    target.mOilType = Utils.findRequiredViewAsType(source, R.id.mOilType, "field 'mOilType'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mOilTypeLayout = Utils.findRequiredViewAsType(source, R.id.mOilTypeLayout, "field 'mOilTypeLayout'", LinearLayout.class);
    // The id mOilRefresh fills the field mRefresh.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mOilRefresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mCity = Utils.findRequiredViewAsType(source, R.id.mCity, "field 'mCity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppRefuelNativeActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mType = null;
    target.mOilType = null;
    target.mRecycler = null;
    target.mOilTypeLayout = null;
    target.mRefresh = null;
    target.mCity = null;
  }
}
