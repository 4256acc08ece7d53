/*
 * Binds the scenic screen's ten layout views onto the activity's fields. Each id is looked up in
 * the given root, which defaults to the window's decor view, and binding fails when a view is
 * missing or of the wrong type. No listeners are set here, because the activity attaches its own
 * in initListener. unbind nulls every bound field and marks the binding cleared, so it can run
 * only once.
 */
package com.pelnevex.league.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridador.base.banner.XBanner;
import com.bridador.base.widget.XGridView;
import com.pelnevex.league.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AppScenicActivity_ViewBinding implements Unbinder {
  private AppScenicActivity target;

  @UiThread
  public AppScenicActivity_ViewBinding(AppScenicActivity target) {
    // Searching the decor view finds ids anywhere in the activity's layout, once its content is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppScenicActivity_ViewBinding(AppScenicActivity target, View source) {
    this.target = target;

    target.mScenicSearch = Utils.findRequiredViewAsType(source, R.id.mScenicSearch, "field 'mScenicSearch'", LinearLayout.class);
    target.sToolbar = Utils.findRequiredViewAsType(source, R.id.sToolbar, "field 'sToolbar'", Toolbar.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", XBanner.class);
    target.mScenicGrid = Utils.findRequiredViewAsType(source, R.id.mScenicGrid, "field 'mScenicGrid'", XGridView.class);
    target.mScenicCity = Utils.findRequiredViewAsType(source, R.id.mScenicCity, "field 'mScenicCity'", LinearLayout.class);
    target.mUpgrade = Utils.findRequiredViewAsType(source, R.id.mUpgrade, "field 'mUpgrade'", LinearLayout.class);
    target.mScenicInfo = Utils.findRequiredViewAsType(source, R.id.mScenicInfo, "field 'mScenicInfo'", LinearLayout.class);
    target.mSubscribe = Utils.findRequiredViewAsType(source, R.id.mSubscribe, "field 'mSubscribe'", LinearLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mGuide = Utils.findRequiredViewAsType(source, R.id.mGuide, "field 'mGuide'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppScenicActivity target = this.target;
    // target is nulled right after this check, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means any later use of these views in the activity throws a
    // NullPointerException.
    target.mScenicSearch = null;
    target.sToolbar = null;
    target.mBanner = null;
    target.mScenicGrid = null;
    target.mScenicCity = null;
    target.mUpgrade = null;
    target.mScenicInfo = null;
    target.mSubscribe = null;
    target.mRefresh = null;
    target.mGuide = null;
  }
}
