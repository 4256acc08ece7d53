/*
 * Binds the toolbar, the back button and the record list of AppSubscribeRecodeActivity, and clears
 * them in unbind. Lookups start from the window's decor view unless a root is passed. A missing id
 * or a view of the wrong class makes the lookup throw an error naming the field.
 */
package com.pelnevex.league.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridador.base.widget.XListView;
import com.pelnevex.league.R;

public class AppSubscribeRecodeActivity_ViewBinding implements Unbinder {
  private AppSubscribeRecodeActivity target;

  @UiThread
  public AppSubscribeRecodeActivity_ViewBinding(AppSubscribeRecodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppSubscribeRecodeActivity_ViewBinding(AppSubscribeRecodeActivity target, View source) {
    this.target = target;

    target.mLeftBack = Utils.findRequiredViewAsType(source, R.id.mLeftBack, "field 'mLeftBack'", FrameLayout.class);
    target.sToolbar = Utils.findRequiredViewAsType(source, R.id.sToolbar, "field 'sToolbar'", Toolbar.class);
    target.mRecodeList = Utils.findRequiredViewAsType(source, R.id.mRecodeList, "field 'mRecodeList'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppSubscribeRecodeActivity target = this.target;
    // A second unbind call throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftBack = null;
    target.sToolbar = null;
    target.mRecodeList = null;
  }
}
