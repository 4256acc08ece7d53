/*
 * Connects BrandDetailsActivity's fields to views in its layout and later disconnects them.
 * Binding from the activity alone searches its window's decor view, while binding with an explicit
 * source searches that view instead. unbind clears the stored target and then nulls every bound
 * field, so it works once per binding.
 */
package com.pelnevex.league.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnevex.league.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the BrandDetailsActivity views. Each view is required in the layout, or binding throws.
 */
public class BrandDetailsActivity_ViewBinding implements Unbinder {
  private BrandDetailsActivity target;

  @UiThread
  public BrandDetailsActivity_ViewBinding(BrandDetailsActivity target) {
    // Delegates with the window's decor view, which holds the content the activity set, so every
    // id is looked up there.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandDetailsActivity_ViewBinding(BrandDetailsActivity target, View source) {
    this.target = target;

    // The AsType lookups also check each found view's class, so gv2 and gv must be GridViews and
    // smart a SmartRefreshLayout, or binding throws.
    target.gv2 = Utils.findRequiredViewAsType(source, R.id.gv2, "field 'gv2'", GridView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", ImageView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", RelativeLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", GridView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandDetailsActivity target = this.target;
    // A cleared target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gv2 = null;
    target.title = null;
    target.desc = null;
    target.logo = null;
    target.bg = null;
    target.more = null;
    target.content = null;
    target.gv = null;
    target.smart = null;
  }
}
