/*
 * Connects the fragment's five annotated view fields to views found by id in the given view, and
 * sets them back to null on unbind. The constructor fails if an id is missing or its view has a
 * different type, so the layout must keep these ids and classes.
 */
package com.pelnevex.league.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridador.base.banner.XBanner;
import com.bridador.base.widget.XGridView;
import com.bridador.base.widget.XListView;
import com.pelnevex.league.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AppMainRecommendFragment_ViewBinding implements Unbinder {
  private AppMainRecommendFragment target;

  @UiThread
  public AppMainRecommendFragment_ViewBinding(AppMainRecommendFragment target, View source) {
    this.target = target;

    target.sCateList = Utils.findRequiredViewAsType(source, R.id.sCateList, "field 'sCateList'", XGridView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", XBanner.class);
    target.sRecommendList = Utils.findRequiredViewAsType(source, R.id.sRecommendList, "field 'sRecommendList'", XGridView.class);
    target.sRefresh = Utils.findRequiredViewAsType(source, R.id.sRefresh, "field 'sRefresh'", SmartRefreshLayout.class);
    target.sRecommend = Utils.findRequiredViewAsType(source, R.id.sRecommend, "field 'sRecommend'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMainRecommendFragment target = this.target;
    // unbind works once: it clears target first, so a second call throws instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sCateList = null;
    target.mBanner = null;
    target.sRecommendList = null;
    target.sRefresh = null;
    target.sRecommend = null;
  }
}
