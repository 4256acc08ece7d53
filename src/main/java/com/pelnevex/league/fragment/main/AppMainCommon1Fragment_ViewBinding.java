/*
 * Binds the sCateList view of AppMainCommon1Fragment's layout into the fragment and clears it on
 * unbind. The lookup requires a view of the expected type under the source view. unbind can run
 * only once, because it drops the target, and a second call throws.
 */
package com.pelnevex.league.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridador.base.widget.XListView;
import com.pelnevex.league.R;

public class AppMainCommon1Fragment_ViewBinding implements Unbinder {
  private AppMainCommon1Fragment target;

  @UiThread
  public AppMainCommon1Fragment_ViewBinding(AppMainCommon1Fragment target, View source) {
    this.target = target;

    // The quoted field name only labels the failure when the id is missing or has the wrong type.
    target.sCateList = Utils.findRequiredViewAsType(source, R.id.sCateList, "field 'sCateList'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMainCommon1Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sCateList = null;
  }
}
