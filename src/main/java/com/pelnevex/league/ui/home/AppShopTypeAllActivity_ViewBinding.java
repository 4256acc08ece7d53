/*
 * Binds AppShopTypeAllActivity's eight views (top image, search box and button, layout switch, tab
 * row, tabs, refresh layout and recycler) to its fields, and clears them in unbind. Lookups start
 * from the window's decor view unless a root is passed. A missing id or a view of the wrong class
 * makes findRequiredViewAsType throw an error that names the field. unbind works only once per
 * binding.
 */
package com.pelnevex.league.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnevex.league.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AppShopTypeAllActivity_ViewBinding implements Unbinder {
  /**
   * A null value after unbind means the bindings are cleared.
   */
  private AppShopTypeAllActivity target;

  @UiThread
  public AppShopTypeAllActivity_ViewBinding(AppShopTypeAllActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppShopTypeAllActivity_ViewBinding(AppShopTypeAllActivity target, View source) {
    this.target = target;

    target.sTopImg = Utils.findRequiredViewAsType(source, R.id.sTopImg, "field 'sTopImg'", ImageView.class);
    // The id etSearch fills the field mSearchContent, and the error message uses the field name,
    // not the id.
    target.mSearchContent = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'mSearchContent'", EditText.class);
    // Likewise, the id tvSearch fills the field mSearch.
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'mSearch'", TextView.class);
    target.mSwitchView = Utils.findRequiredViewAsType(source, R.id.mSwitchView, "field 'mSwitchView'", ImageView.class);
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.sRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sRefreshLayout, "field 'sRefreshLayout'", SmartRefreshLayout.class);
    target.sRecycler = Utils.findRequiredViewAsType(source, R.id.sRecycler, "field 'sRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppShopTypeAllActivity target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sTopImg = null;
    target.mSearchContent = null;
    target.mSearch = null;
    target.mSwitchView = null;
    target.llTab = null;
    target.mTabLayout = null;
    target.sRefreshLayout = null;
    target.sRecycler = null;
  }
}
