/*
 * Binds AppMediaProductActivity's seven view fields for Butter Knife. The constructor looks up
 * each id under the given root view and assigns the matching field. findRequiredViewAsType fails
 * if a view is missing or has the wrong type, and unbind() clears every field again.
 */
package com.pelnevex.league.ui.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridador.base.widget.XGridView;
import com.pelnevex.league.R;

public class AppMediaProductActivity_ViewBinding implements Unbinder {
  private AppMediaProductActivity target;

  @UiThread
  public AppMediaProductActivity_ViewBinding(AppMediaProductActivity target) {
    // Uses the window's decor view as the root, so the search covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppMediaProductActivity_ViewBinding(AppMediaProductActivity target, View source) {
    this.target = target;

    target.mMediaLogo = Utils.findRequiredViewAsType(source, R.id.mMediaLogo, "field 'mMediaLogo'", ImageView.class);
    target.mRechargeType = Utils.findRequiredViewAsType(source, R.id.mRechargeType, "field 'mRechargeType'", RecyclerView.class);
    target.mRechargePrice = Utils.findRequiredViewAsType(source, R.id.mRechargePrice, "field 'mRechargePrice'", XGridView.class);
    target.mRecharge = Utils.findRequiredViewAsType(source, R.id.mRecharge, "field 'mRecharge'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.mPhone, "field 'mPhone'", EditText.class);
    target.mUseNotice = Utils.findRequiredViewAsType(source, R.id.mUseNotice, "field 'mUseNotice'", TextView.class);
    target.mBuyNotice = Utils.findRequiredViewAsType(source, R.id.mBuyNotice, "field 'mBuyNotice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMediaProductActivity target = this.target;
    // A second unbind throws; the target reference is dropped before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMediaLogo = null;
    target.mRechargeType = null;
    target.mRechargePrice = null;
    target.mRecharge = null;
    target.mPhone = null;
    target.mUseNotice = null;
    target.mBuyNotice = null;
  }
}
