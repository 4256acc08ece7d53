/*
 * Looks up each view field of an AppScenicDetailActivity by id under a root view, stores it in the
 * activity, and clears those fields again in unbind. The one-argument constructor uses the
 * window's decor view as the root, so the layout must already be set. Utils.findRequiredViewAsType
 * throws when an id is absent or the view has another type, and the quoted field name only serves
 * that message. unbind clears the held target before the fields, so a second call finds null and
 * throws IllegalStateException.
 */
package com.pelnevex.league.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridador.base.banner.XBanner;
import com.bridador.base.widget.XListView;
import com.pelnevex.league.R;

public class AppScenicDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private AppScenicDetailActivity target;

  @UiThread
  public AppScenicDetailActivity_ViewBinding(AppScenicDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppScenicDetailActivity_ViewBinding(AppScenicDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails at once on a missing view, so a layout change that drops one of these ids
    // breaks the screen when it opens rather than later.
    target.mLeftBack = Utils.findRequiredViewAsType(source, R.id.mLeftBack, "field 'mLeftBack'", FrameLayout.class);
    target.mLocation = Utils.findRequiredViewAsType(source, R.id.mLocation, "field 'mLocation'", FrameLayout.class);
    target.sToolbar = Utils.findRequiredViewAsType(source, R.id.sToolbar, "field 'sToolbar'", Toolbar.class);
    target.mScenicName = Utils.findRequiredViewAsType(source, R.id.mScenicName, "field 'mScenicName'", TextView.class);
    target.sAddress = Utils.findRequiredViewAsType(source, R.id.sAddress, "field 'sAddress'", TextView.class);
    target.sTel = Utils.findRequiredViewAsType(source, R.id.sTel, "field 'sTel'", TextView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", XBanner.class);
    target.mTickets = Utils.findRequiredViewAsType(source, R.id.mTickets, "field 'mTickets'", XListView.class);
    target.mReminderLayout = Utils.findRequiredViewAsType(source, R.id.mReminderLayout, "field 'mReminderLayout'", LinearLayout.class);
    target.mReminder = Utils.findRequiredViewAsType(source, R.id.mReminder, "field 'mReminder'", TextView.class);
    target.mNotes = Utils.findRequiredViewAsType(source, R.id.mNotes, "field 'mNotes'", TextView.class);
    target.mIntroduction = Utils.findRequiredViewAsType(source, R.id.mIntroduction, "field 'mIntroduction'", WebView.class);
    target.mCall = Utils.findRequiredViewAsType(source, R.id.mCall, "field 'mCall'", ImageView.class);
    target.mVerify = Utils.findRequiredViewAsType(source, R.id.mVerify, "field 'mVerify'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local so the field can be cleared before the views are nulled.
    AppScenicDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the activity holds no views, and any of its code that reads them sees
    // null.
    target.mLeftBack = null;
    target.mLocation = null;
    target.sToolbar = null;
    target.mScenicName = null;
    target.sAddress = null;
    target.sTel = null;
    target.mBanner = null;
    target.mTickets = null;
    target.mReminderLayout = null;
    target.mReminder = null;
    target.mNotes = null;
    target.mIntroduction = null;
    target.mCall = null;
    target.mVerify = null;
  }
}
