/*
 * Wires the oil-card screen's eleven view fields to views found under a root view, and clears them
 * again on unbind. The one-argument constructor uses the activity window's decor view as that
 * root, so the content view must already be set. Each lookup is required, so a layout lacking any
 * of these ids fails during construction instead of leaving a null field.
 */
package com.pelnevex.league.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnevex.league.R;

public class AppOilCardActivity_ViewBinding implements Unbinder {
  private AppOilCardActivity target;

  @UiThread
  public AppOilCardActivity_ViewBinding(AppOilCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppOilCardActivity_ViewBinding(AppOilCardActivity target, View source) {
    this.target = target;

    target.sOilAvatar = Utils.findRequiredViewAsType(source, R.id.sOilAvatar, "field 'sOilAvatar'", ImageView.class);
    target.sOilType = Utils.findRequiredViewAsType(source, R.id.sOilType, "field 'sOilType'", TextView.class);
    target.sOilName = Utils.findRequiredViewAsType(source, R.id.sOilName, "field 'sOilName'", TextView.class);
    target.sOilTel = Utils.findRequiredViewAsType(source, R.id.sOilTel, "field 'sOilTel'", TextView.class);
    target.sOilNum = Utils.findRequiredViewAsType(source, R.id.sOilNum, "field 'sOilNum'", TextView.class);
    target.sOilCardInfo = Utils.findRequiredViewAsType(source, R.id.sOilCardInfo, "field 'sOilCardInfo'", LinearLayout.class);
    target.sAddOilCard = Utils.findRequiredViewAsType(source, R.id.sAddOilCard, "field 'sAddOilCard'", LinearLayout.class);
    target.sOilCardLayout = Utils.findRequiredViewAsType(source, R.id.sOilCardLayout, "field 'sOilCardLayout'", RelativeLayout.class);
    // Field and id names differ here and on the next line. Click handling in the activity must
    // match the id R.id.sTelCharge, not the field name sOilCharge.
    target.mOilType = Utils.findRequiredViewAsType(source, R.id.sTelType, "field 'mOilType'", GridView.class);
    target.sOilCharge = Utils.findRequiredViewAsType(source, R.id.sTelCharge, "field 'sOilCharge'", TextView.class);
    target.sNotice = Utils.findRequiredViewAsType(source, R.id.sNotice, "field 'sNotice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppOilCardActivity target = this.target;
    // Nulling target right after this check makes unbind single-use; a repeated call throws
    // IllegalStateException rather than clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sOilAvatar = null;
    target.sOilType = null;
    target.sOilName = null;
    target.sOilTel = null;
    target.sOilNum = null;
    target.sOilCardInfo = null;
    target.sAddOilCard = null;
    target.sOilCardLayout = null;
    target.mOilType = null;
    target.sOilCharge = null;
    target.sNotice = null;
  }
}
