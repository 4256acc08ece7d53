/*
 * Binds the HomeFragment's views from the given source view and releases them again. The
 * constructor looks up each id in source and stores the view on the fragment. unbind then clears
 * the link and every field, and can run only once per binding.
 */
package com.pelnevex.league.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridador.base.banner.XBanner;
import com.bridador.base.widget.XGridView;
import com.bridador.base.widget.XListView;
import com.pelnevex.league.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id throws. The AsType calls also check the view's
    // class, while the last three views are kept as plain Views.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", XBanner.class);
    target.mTJList = Utils.findRequiredViewAsType(source, R.id.mTJList, "field 'mTJList'", XGridView.class);
    target.mCouponList = Utils.findRequiredViewAsType(source, R.id.mCouponList, "field 'mCouponList'", XListView.class);
    target.mNotice = Utils.findRequiredViewAsType(source, R.id.mNotice, "field 'mNotice'", TextView.class);
    target.mBrand = Utils.findRequiredView(source, R.id.mBrand, "field 'mBrand'");
    target.mVideo = Utils.findRequiredView(source, R.id.mVideo, "field 'mVideo'");
    target.mLottery = Utils.findRequiredView(source, R.id.mLottery, "field 'mLottery'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Clearing target before the fields makes a second unbind throw here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.mBanner = null;
    target.mTJList = null;
    target.mCouponList = null;
    target.mNotice = null;
    target.mBrand = null;
    target.mVideo = null;
    target.mLottery = null;
  }
}
