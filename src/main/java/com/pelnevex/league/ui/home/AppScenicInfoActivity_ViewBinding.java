/*
 * Binds the view fields of an AppScenicInfoActivity from a root view and clears them in unbind.
 * The one-argument constructor searches the window's decor view. Every lookup throws if its id is
 * missing or the view has another type. unbind nulls the target first, so calling it twice throws
 * IllegalStateException.
 */
package com.pelnevex.league.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnevex.league.R;
import com.pelnevex.league.view.CircleImageView;

public class AppScenicInfoActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check in unbind relies on this.
   */
  private AppScenicInfoActivity target;

  @UiThread
  public AppScenicInfoActivity_ViewBinding(AppScenicInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppScenicInfoActivity_ViewBinding(AppScenicInfoActivity target, View source) {
    this.target = target;

    // The fields are filled in this order, but none depends on another, so the order carries no
    // meaning.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.mAvatar, "field 'mAvatar'", CircleImageView.class);
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.mNickName, "field 'mNickName'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.mName, "field 'mName'", TextView.class);
    target.mSex = Utils.findRequiredViewAsType(source, R.id.mSex, "field 'mSex'", TextView.class);
    target.mIdentityId = Utils.findRequiredViewAsType(source, R.id.mIdentityId, "field 'mIdentityId'", TextView.class);
    target.mEndDate = Utils.findRequiredViewAsType(source, R.id.mEndDate, "field 'mEndDate'", TextView.class);
    target.mLeftBack = Utils.findRequiredViewAsType(source, R.id.mLeftBack, "field 'mLeftBack'", FrameLayout.class);
    target.sToolbar = Utils.findRequiredViewAsType(source, R.id.sToolbar, "field 'sToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppScenicInfoActivity target = this.target;
    // A second unbind ends here with an exception instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mNickName = null;
    target.mName = null;
    target.mSex = null;
    target.mIdentityId = null;
    target.mEndDate = null;
    target.mLeftBack = null;
    target.sToolbar = null;
  }
}
