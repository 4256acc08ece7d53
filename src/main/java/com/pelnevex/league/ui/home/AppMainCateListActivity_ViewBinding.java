/*
 * Binds the category screen's header image, grid, grid scroll container, list and list scroll
 * container from the layout to the activity's fields, and nulls all five on unbind.
 */
package com.pelnevex.league.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridador.base.widget.XGridView;
import com.bridador.base.widget.XListView;
import com.pelnevex.league.R;

public class AppMainCateListActivity_ViewBinding implements Unbinder {
  private AppMainCateListActivity target;

  @UiThread
  public AppMainCateListActivity_ViewBinding(AppMainCateListActivity target) {
    // The activity's decor view is the root searched for each id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppMainCateListActivity_ViewBinding(AppMainCateListActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type fails here with an error naming the field, before the
    // activity's own code uses the field.
    target.sTopImg = Utils.findRequiredViewAsType(source, R.id.sTopImg, "field 'sTopImg'", ImageView.class);
    target.sGrid = Utils.findRequiredViewAsType(source, R.id.sGrid, "field 'sGrid'", XGridView.class);
    target.sGridScroll = Utils.findRequiredViewAsType(source, R.id.sGridScroll, "field 'sGridScroll'", ScrollView.class);
    target.sList = Utils.findRequiredViewAsType(source, R.id.sList, "field 'sList'", XListView.class);
    target.sListScroll = Utils.findRequiredViewAsType(source, R.id.sListScroll, "field 'sListScroll'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMainCateListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    this.target = null;

    target.sTopImg = null;
    target.sGrid = null;
    target.sGridScroll = null;
    target.sList = null;
    target.sListScroll = null;
  }
}
