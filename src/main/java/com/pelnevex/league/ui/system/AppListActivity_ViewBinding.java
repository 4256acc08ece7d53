/*
 * Connects AppListActivity's annotated fields and click handler to its layout. The constructor
 * finds each view by id, casts it, stores it in the matching field, and attaches click listeners
 * that call onViewClicked. It keeps the clickable views so that unbind can remove their listeners
 * and clear the fields when the screen is done.
 */
package com.pelnevex.league.ui.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnevex.league.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AppListActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which makes a second unbind fail.
   */
  private AppListActivity target;

  /**
   * Kept only so unbind can remove the click listeners set here.
   */
  private View btnZHView;
  private View btnPriceView;
  private View btnXLView;
  private View ivStateView;

  @UiThread
  public AppListActivity_ViewBinding(AppListActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppListActivity_ViewBinding(final AppListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and its message names the field and
    // method.
    view = Utils.findRequiredView(source, R.id.btnZH, "field 'btnZH' and method 'onViewClicked'");
    target.btnZH = Utils.castView(view, R.id.btnZH, "field 'btnZH'", RadioButton.class);
    btnZHView = view;
    // DebouncingOnClickListener ignores a click that comes right after one it has just handled, so
    // rapid taps send a single request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPrice, "field 'btnPrice' and method 'onViewClicked'");
    target.btnPrice = Utils.castView(view, R.id.btnPrice, "field 'btnPrice'", RadioButton.class);
    btnPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnXL, "field 'btnXL' and method 'onViewClicked'");
    target.btnXL = Utils.castView(view, R.id.btnXL, "field 'btnXL'", RadioButton.class);
    btnXLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.mShopTypeTab = Utils.findRequiredViewAsType(source, R.id.mShopTypeTab, "field 'mShopTypeTab'", TabLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SmartRefreshLayout.class);
    // ivState has no field in the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.ivState, "method 'onViewClicked'");
    ivStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppListActivity target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnZH = null;
    target.btnPrice = null;
    target.btnXL = null;
    target.radioGroup = null;
    target.mShopTypeTab = null;
    target.mRecycler = null;
    target.mRefresh = null;

    // Removing the listeners stops these views from calling back into the released activity.
    btnZHView.setOnClickListener(null);
    btnZHView = null;
    btnPriceView.setOnClickListener(null);
    btnPriceView = null;
    btnXLView.setOnClickListener(null);
    btnXLView = null;
    ivStateView.setOnClickListener(null);
    ivStateView = null;
  }
}
