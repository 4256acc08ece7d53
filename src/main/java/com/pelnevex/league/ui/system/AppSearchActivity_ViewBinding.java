/*
 * Connects AppSearchActivity's annotated fields and click handler to its layout. The constructor
 * finds each required view under a root view and casts it into the matching activity field. It
 * gives the search button, back icon and delete icon a debouncing listener that forwards to
 * onViewClicked. Those three views are kept in fields so unbind can later remove the listeners and
 * null every bound field; calling unbind a second time throws.
 */
package com.pelnevex.league.ui.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnevex.league.R;

public class AppSearchActivity_ViewBinding implements Unbinder {
  private AppSearchActivity target;

  private View view2131297316;

  private View view2131296583;

  private View view2131296596;

  @UiThread
  public AppSearchActivity_ViewBinding(AppSearchActivity target) {
    // With no root given, lookups search the window's decor view, which covers the whole activity
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppSearchActivity_ViewBinding(final AppSearchActivity target, View source) {
    this.target = target;

    View view;
    target.llHistroy = Utils.findRequiredViewAsType(source, R.id.ll_histroy, "field 'llHistroy'", LinearLayout.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    // Stored so unbind can detach this listener, which holds target.
    view2131297316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rgroup = Utils.findRequiredViewAsType(source, R.id.rgroup, "field 'rgroup'", RadioGroup.class);
    target.sToolbar = Utils.findRequiredViewAsType(source, R.id.sToolbar, "field 'sToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    view2131296583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del, "method 'onViewClicked'");
    view2131296596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppSearchActivity target = this.target;
    // Because target is cleared before the fields are reset, a repeated unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHistroy = null;
    target.llSearch = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.rgroup = null;
    target.sToolbar = null;

    // Removing the listeners drops the references from these views back to the activity.
    view2131297316.setOnClickListener(null);
    view2131297316 = null;
    view2131296583.setOnClickListener(null);
    view2131296583 = null;
    view2131296596.setOnClickListener(null);
    view2131296596 = null;
  }
}
