/*
 * Connects the @BindView fields of the verification page to their views and clears them on unbind.
 * Each lookup fails at once with an exception if an id is missing or its view is not the declared
 * type, such as XListView for the ticket list. The one-argument constructor searches the whole
 * window, and unbind nulls every field and refuses a second call.
 */
package com.pelnevex.league.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridador.base.widget.XListView;
import com.pelnevex.league.R;

public class AppScenicVerifyActivity_ViewBinding implements Unbinder {
  /**
   * This field is set by the constructor and cleared by unbind; a null value means the bindings
   * have already been cleared.
   */
  private AppScenicVerifyActivity target;

  @UiThread
  public AppScenicVerifyActivity_ViewBinding(AppScenicVerifyActivity target) {
    // The lookups use the decor view, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppScenicVerifyActivity_ViewBinding(AppScenicVerifyActivity target, View source) {
    this.target = target;

    // The ticket list must be an XListView, or the lookup throws.
    target.mTicketList = Utils.findRequiredViewAsType(source, R.id.mTicketList, "field 'mTicketList'", XListView.class);
    target.mVIPName = Utils.findRequiredViewAsType(source, R.id.mVIPName, "field 'mVIPName'", TextView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.mType, "field 'mType'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.mName, "field 'mName'", TextView.class);
    target.mStart = Utils.findRequiredViewAsType(source, R.id.mStart, "field 'mStart'", TextView.class);
    target.mEnd = Utils.findRequiredViewAsType(source, R.id.mEnd, "field 'mEnd'", TextView.class);
    target.mScenicName = Utils.findRequiredViewAsType(source, R.id.mScenicName, "field 'mScenicName'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.mDate, "field 'mDate'", TextView.class);
    target.mService = Utils.findRequiredViewAsType(source, R.id.mService, "field 'mService'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppScenicVerifyActivity target = this.target;
    // Calling unbind twice throws IllegalStateException rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTicketList = null;
    target.mVIPName = null;
    target.mType = null;
    target.mName = null;
    target.mStart = null;
    target.mEnd = null;
    target.mScenicName = null;
    target.mDate = null;
    target.mService = null;
  }
}
