/*
 * Binds the views of AppShopDetailActivity's layout to the activity's fields, and clears those
 * fields again later. The one-argument constructor searches the activity window's decor view. The
 * two-argument constructor does every lookup from the root it is given. Each
 * Utils.findRequiredViewAsType call throws if the id is missing or the view has the wrong class,
 * and the quoted field description is used in that error message. unbind sets the same fields back
 * to null so the activity no longer holds the views. Each binding object can be unbound once.
 */
package com.pelnevex.league.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridador.base.banner.XBanner;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelnevex.league.R;

public class AppShopDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks this binding as already
   * cleared.
   */
  private AppShopDetailActivity target;

  @UiThread
  public AppShopDetailActivity_ViewBinding(AppShopDetailActivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the activity's content
    // view are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppShopDetailActivity_ViewBinding(AppShopDetailActivity target, View source) {
    this.target = target;

    // Each assignment writes straight into a field of the activity, so those fields must not be
    // private.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tvOldPrice, "field 'tvOldPrice'", TextView.class);
    // line and line1 are fetched as plain View with no cast check, so any view class works for
    // these ids.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.tv_xl = Utils.findRequiredViewAsType(source, R.id.tv_xl, "field 'tv_xl'", TextView.class);
    target.tv_yhq = Utils.findRequiredViewAsType(source, R.id.tv_yhq, "field 'tv_yhq'", TextView.class);
    target.tv_dz = Utils.findRequiredViewAsType(source, R.id.tv_dz, "field 'tv_dz'", TextView.class);
    target.tv_qjd = Utils.findRequiredViewAsType(source, R.id.tv_qjd, "field 'tv_qjd'", TextView.class);
    target.tv_qjd1 = Utils.findRequiredViewAsType(source, R.id.tv_qjd1, "field 'tv_qjd1'", TextView.class);
    target.img_dp = Utils.findRequiredViewAsType(source, R.id.img_dp, "field 'img_dp'", SimpleDraweeView.class);
    target.rlQuan = Utils.findRequiredViewAsType(source, R.id.rlQuan, "field 'rlQuan'", RelativeLayout.class);
    target.llShop = Utils.findRequiredViewAsType(source, R.id.llShop, "field 'llShop'", LinearLayout.class);
    target.sImgWeb = Utils.findRequiredViewAsType(source, R.id.sImgWeb, "field 'sImgWeb'", WebView.class);
    target.sImgLayout = Utils.findRequiredViewAsType(source, R.id.sImgLayout, "field 'sImgLayout'", LinearLayout.class);
    target.mGain = Utils.findRequiredViewAsType(source, R.id.mGain, "field 'mGain'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppShopDetailActivity target = this.target;
    // A second unbind call fails here instead of silently nulling fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a repeat call hits the check
    // above.
    this.target = null;

    target.banner = null;
    target.tvName = null;
    target.tv1 = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.line = null;
    target.line1 = null;
    target.tv_xl = null;
    target.tv_yhq = null;
    target.tv_dz = null;
    target.tv_qjd = null;
    target.tv_qjd1 = null;
    target.img_dp = null;
    target.rlQuan = null;
    target.llShop = null;
    target.sImgWeb = null;
    target.sImgLayout = null;
    target.mGain = null;
  }
}
