/*
 * Connects the @BindView fields of the card purchase screen to their views in the layout and
 * clears them again on unbind. The constructor looks up each id and casts it to the field's
 * declared type; a missing id or the wrong view type throws straight away, so the layout and field
 * types must stay in step. unbind sets every field back to null and may be called only once.
 */
package com.pelnevex.league.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnevex.league.R;

public class AppScenicUpgradeActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind, and unbind uses it to detect a second call.
   */
  private AppScenicUpgradeActivity target;

  @UiThread
  public AppScenicUpgradeActivity_ViewBinding(AppScenicUpgradeActivity target) {
    // The one-argument form searches the activity's whole window, starting at its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppScenicUpgradeActivity_ViewBinding(AppScenicUpgradeActivity target, View source) {
    this.target = target;

    // The string names the field in the exception message thrown when the id is missing or the
    // view is of a different type.
    target.mConfirm = Utils.findRequiredViewAsType(source, R.id.mConfirm, "field 'mConfirm'", TextView.class);
    target.mLeftBack = Utils.findRequiredViewAsType(source, R.id.mLeftBack, "field 'mLeftBack'", FrameLayout.class);
    target.sToolbar = Utils.findRequiredViewAsType(source, R.id.sToolbar, "field 'sToolbar'", Toolbar.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.mName, "field 'mName'", EditText.class);
    target.mSex = Utils.findRequiredViewAsType(source, R.id.mSex, "field 'mSex'", EditText.class);
    target.mIdentityId = Utils.findRequiredViewAsType(source, R.id.mIdentityId, "field 'mIdentityId'", EditText.class);
    target.mAliBox = Utils.findRequiredViewAsType(source, R.id.mAliBox, "field 'mAliBox'", ImageView.class);
    target.mAliPay = Utils.findRequiredViewAsType(source, R.id.mAliPay, "field 'mAliPay'", LinearLayout.class);
    target.mWxBox = Utils.findRequiredViewAsType(source, R.id.mWxBox, "field 'mWxBox'", ImageView.class);
    target.mWxPay = Utils.findRequiredViewAsType(source, R.id.mWxPay, "field 'mWxPay'", LinearLayout.class);
    target.mBarTitle = Utils.findRequiredViewAsType(source, R.id.mBarTitle, "field 'mBarTitle'", TextView.class);
    target.mScenicPrice = Utils.findRequiredViewAsType(source, R.id.mScenicPrice, "field 'mScenicPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppScenicUpgradeActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so the activity is no longer held even if a later step
    // fails.
    this.target = null;

    // The fields are nulled so that the activity no longer holds references to its views after
    // unbinding.
    target.mConfirm = null;
    target.mLeftBack = null;
    target.sToolbar = null;
    target.mName = null;
    target.mSex = null;
    target.mIdentityId = null;
    target.mAliBox = null;
    target.mAliPay = null;
    target.mWxBox = null;
    target.mWxPay = null;
    target.mBarTitle = null;
    target.mScenicPrice = null;
  }
}
