/*
 * Binds the top image and the category grid of AppMainCommonFragment's layout into its fields by
 * id, and clears them on unbind. Each lookup requires a view of the expected type under the source
 * view, and the quoted name only labels the failure. unbind drops the target first, so it works
 * once and a second call throws.
 */
package com.pelnevex.league.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridador.base.widget.XGridView;
import com.pelnevex.league.R;

public class AppMainCommonFragment_ViewBinding implements Unbinder {
  private AppMainCommonFragment target;

  @UiThread
  public AppMainCommonFragment_ViewBinding(AppMainCommonFragment target, View source) {
    this.target = target;

    target.sTopImg = Utils.findRequiredViewAsType(source, R.id.sTopImg, "field 'sTopImg'", ImageView.class);
    target.sCateList = Utils.findRequiredViewAsType(source, R.id.sCateList, "field 'sCateList'", XGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied locally so its fields can still be cleared after this.target is set to
    // null.
    AppMainCommonFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sTopImg = null;
    target.sCateList = null;
  }
}
