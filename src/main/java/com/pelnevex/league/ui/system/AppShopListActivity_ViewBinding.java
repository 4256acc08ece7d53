/*
 * Connects AppShopListActivity's view fields and click handlers to the views in its layout. The
 * constructor looks up each view by id under the source view, casts it where a typed field needs
 * it and stores it in the activity's field. Five of the views also get a debouncing click listener
 * that forwards to the activity's onViewClicked, and those views are kept in this object. unbind
 * later needs them to detach their listeners. unbind can run only once, because it clears the
 * target before releasing anything.
 */
package com.pelnevex.league.ui.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyz.widget.PullRefreshLayout;
import com.pelnevex.league.R;

public class AppShopListActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; set to null by unbind, which is how a second unbind call
   * is detected.
   */
  private AppShopListActivity target;

  /**
   * Views that had a click listener attached, kept only so unbind can remove those listeners
   * without looking the views up again.
   */
  private View btnZHClickView;
  private View btnPriceClickView;
  private View btnXLClickView;
  private View ivStateClickView;
  private View floBtnClickView;

  @UiThread
  public AppShopListActivity_ViewBinding(AppShopListActivity target) {
    // Binds against the window's decor view, so every id below must be found somewhere in the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppShopListActivity_ViewBinding(final AppShopListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string is used in that
    // error message to name the field and method.
    view = Utils.findRequiredView(source, R.id.btnZH, "field 'btnZH' and method 'onViewClicked'");
    target.btnZH = Utils.castView(view, R.id.btnZH, "field 'btnZH'", RadioButton.class);
    btnZHClickView = view;
    // Butter Knife's debouncing listener drops a click that arrives before the previous one has
    // been released on the main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPrice, "field 'btnPrice' and method 'onViewClicked'");
    target.btnPrice = Utils.castView(view, R.id.btnPrice, "field 'btnPrice'", RadioButton.class);
    btnPriceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnXL, "field 'btnXL' and method 'onViewClicked'");
    target.btnXL = Utils.castView(view, R.id.btnXL, "field 'btnXL'", RadioButton.class);
    btnXLClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views bound without a click handler are cast and assigned in one call and are not kept here,
    // since unbind has no listener to remove from them.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.ivState, "field 'ivState' and method 'onViewClicked'");
    target.ivState = Utils.castView(view, R.id.ivState, "field 'ivState'", ImageView.class);
    ivStateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyc = Utils.findRequiredViewAsType(source, R.id.recyc, "field 'recyc'", RecyclerView.class);
    target.pullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullRefreshLayout, "field 'pullRefreshLayout'", PullRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.floBtn, "field 'floBtn' and method 'onViewClicked'");
    target.floBtn = Utils.castView(view, R.id.floBtn, "field 'floBtn'", ImageView.class);
    floBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two fields are plain View, so no cast is needed.
    target.rlTypeAll = Utils.findRequiredView(source, R.id.rlTypeAll, "field 'rlTypeAll'");
    target.viewbg = Utils.findRequiredView(source, R.id.viewbg, "field 'viewbg'");
    target.llRG = Utils.findRequiredViewAsType(source, R.id.llRG, "field 'llRG'", LinearLayout.class);
    target.rbTB = Utils.findRequiredViewAsType(source, R.id.rbTB, "field 'rbTB'", RadioButton.class);
    target.rbQuan = Utils.findRequiredViewAsType(source, R.id.rbQuan, "field 'rbQuan'", RadioButton.class);
    target.rbJD = Utils.findRequiredViewAsType(source, R.id.rbJD, "field 'rbJD'", RadioButton.class);
    target.rbQW = Utils.findRequiredViewAsType(source, R.id.rbQW, "field 'rbQW'", RadioButton.class);
    target.rbPDD = Utils.findRequiredViewAsType(source, R.id.rbPDD, "field 'rbPDD'", RadioButton.class);
    target.rgroup = Utils.findRequiredViewAsType(source, R.id.rgroup, "field 'rgroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppShopListActivity target = this.target;
    // Calling unbind twice fails here instead of dereferencing the already-cleared views a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so any later unbind call hits the check above.
    this.target = null;

    target.btnZH = null;
    target.btnPrice = null;
    target.btnXL = null;
    target.radioGroup = null;
    target.ivState = null;
    target.recyc = null;
    target.pullRefreshLayout = null;
    target.floBtn = null;
    target.rlTypeAll = null;
    target.viewbg = null;
    target.llRG = null;
    target.rbTB = null;
    target.rbQuan = null;
    target.rbJD = null;
    target.rbQW = null;
    target.rbPDD = null;
    target.rgroup = null;

    // Removing each listener drops the anonymous listener's reference to the activity, then the
    // kept view is released.
    btnZHClickView.setOnClickListener(null);
    btnZHClickView = null;
    btnPriceClickView.setOnClickListener(null);
    btnPriceClickView = null;
    btnXLClickView.setOnClickListener(null);
    btnXLClickView = null;
    ivStateClickView.setOnClickListener(null);
    ivStateClickView = null;
    floBtnClickView.setOnClickListener(null);
    floBtnClickView = null;
  }
}
