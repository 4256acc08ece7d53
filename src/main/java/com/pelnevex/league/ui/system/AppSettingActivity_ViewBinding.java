/*
 * Looks up nine views by resource id inside a root view and stores each one, type-checked, in a
 * field of an AppSettingActivity. unbind later sets those fields and the stored activity to null.
 * The one-argument constructor uses the window's decor view as the root, so it has to run after
 * the activity's content view is in place.
 */
package com.pelnevex.league.ui.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridador.base.widget.AppSystemItem;
import com.bridador.base.widget.CircleImageView;
import com.pelnevex.league.R;

public class AppSettingActivity_ViewBinding implements Unbinder {
  private AppSettingActivity target;

  @UiThread
  public AppSettingActivity_ViewBinding(AppSettingActivity target) {
    // The decor view holds the whole window, so any id set through setContentView can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppSettingActivity_ViewBinding(AppSettingActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has a different type. The
    // quoted text names the field in that error.
    target.sVersion = Utils.findRequiredViewAsType(source, R.id.sVersion, "field 'sVersion'", AppSystemItem.class);
    target.sAuthorize = Utils.findRequiredViewAsType(source, R.id.sAuthorize, "field 'sAuthorize'", AppSystemItem.class);
    target.sLogout = Utils.findRequiredViewAsType(source, R.id.sLogout, "field 'sLogout'", TextView.class);
    target.sAliNum = Utils.findRequiredViewAsType(source, R.id.sAliNum, "field 'sAliNum'", AppSystemItem.class);
    target.sAvatar = Utils.findRequiredViewAsType(source, R.id.sAvatar, "field 'sAvatar'", CircleImageView.class);
    target.sNickName = Utils.findRequiredViewAsType(source, R.id.sNickName, "field 'sNickName'", AppSystemItem.class);
    target.sAvatarLayout = Utils.findRequiredViewAsType(source, R.id.sAvatarLayout, "field 'sAvatarLayout'", LinearLayout.class);
    target.sPrivacy = Utils.findRequiredViewAsType(source, R.id.sPrivacy, "field 'sPrivacy'", TextView.class);
    target.sPrivacy1 = Utils.findRequiredViewAsType(source, R.id.sPrivacy1, "field 'sPrivacy1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppSettingActivity target = this.target;
    // The stored target is cleared below, so a second unbind call reaches this check and throws
    // rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sVersion = null;
    target.sAuthorize = null;
    target.sLogout = null;
    target.sAliNum = null;
    target.sAvatar = null;
    target.sNickName = null;
    target.sAvatarLayout = null;
    target.sPrivacy = null;
    target.sPrivacy1 = null;
  }
}
