/*
 * Connects VideoListActivity to its layout. The constructor looks up the list, refresh layout,
 * sort buttons, radio group, layout toggle, header and dimming view in the source view and stores
 * them in the activity's fields. btnZH, btnPrice, btnXL and ivState each get a debouncing click
 * listener that forwards the clicked view to onViewClicked, which tells them apart by ID. unbind
 * nulls every bound field, removes the four listeners and may run only once; the extra View fields
 * exist so those listeners can still be reached after the activity's fields are cleared.
 */
package com.pelnevex.league.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyz.widget.PullRefreshLayout;
import com.pelnevex.league.R;

public class VideoListActivity_ViewBinding implements Unbinder {
  private VideoListActivity target;

  private View btnZHView;

  private View btnPriceView;

  private View btnXLView;

  private View ivStateView;

  @UiThread
  public VideoListActivity_ViewBinding(VideoListActivity target) {
    // With no source view given, lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoListActivity_ViewBinding(final VideoListActivity target, View source) {
    this.target = target;

    View view;
    target.recyc = Utils.findRequiredViewAsType(source, R.id.recyc, "field 'recyc'", RecyclerView.class);
    target.pullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullRefreshLayout, "field 'pullRefreshLayout'", PullRefreshLayout.class);
    // A missing or wrongly typed view fails at bind time, and the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.btnZH, "field 'btnZH' and method 'onViewClicked'");
    target.btnZH = Utils.castView(view, R.id.btnZH, "field 'btnZH'", RadioButton.class);
    btnZHView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through because one handler serves all four controls and
        // switches on its ID.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPrice, "field 'btnPrice' and method 'onViewClicked'");
    target.btnPrice = Utils.castView(view, R.id.btnPrice, "field 'btnPrice'", RadioButton.class);
    btnPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnXL, "field 'btnXL' and method 'onViewClicked'");
    target.btnXL = Utils.castView(view, R.id.btnXL, "field 'btnXL'", RadioButton.class);
    btnXLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // radioGroup, rlTypeAll and viewbg are bound as fields only, with no listener attached.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.ivState, "field 'ivState' and method 'onViewClicked'");
    target.ivState = Utils.castView(view, R.id.ivState, "field 'ivState'", ImageView.class);
    ivStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTypeAll = Utils.findRequiredViewAsType(source, R.id.rlTypeAll, "field 'rlTypeAll'", RelativeLayout.class);
    // viewbg is declared as a plain View, so no cast is needed.
    target.viewbg = Utils.findRequiredView(source, R.id.viewbg, "field 'viewbg'");
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoListActivity target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyc = null;
    target.pullRefreshLayout = null;
    target.btnZH = null;
    target.btnPrice = null;
    target.btnXL = null;
    target.radioGroup = null;
    target.ivState = null;
    target.rlTypeAll = null;
    target.viewbg = null;

    // Listeners are removed through the views held here, since the activity's own fields were
    // nulled just above.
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
