/*
 * Binds the ticket reservation screen's layout views onto the activity's fields and routes taps on
 * three views to the activity's single onViewClicked handler. The one-argument constructor
 * searches the window's decor view, and the two-argument one searches any given root. Each id must
 * resolve to a view of the expected type, or binding fails. The three click views are kept so
 * unbind can detach their listeners. unbind works once: a second call throws.
 */
package com.pelnevex.league.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnevex.league.R;

public class AppReserveTicketActivity_ViewBinding implements Unbinder {
  private AppReserveTicketActivity target;

  /**
   * Kept only so unbind can remove this view's click listener. The other two View fields serve the
   * same purpose.
   */
  private View mAddView;

  private View mRemoveView;

  private View mCommitView;

  @UiThread
  public AppReserveTicketActivity_ViewBinding(AppReserveTicketActivity target) {
    // The decor view is the window's root, so the activity's content must already be set for these
    // lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppReserveTicketActivity_ViewBinding(final AppReserveTicketActivity target, View source) {
    this.target = target;

    View view;
    target.mTicketAvatar = Utils.findRequiredViewAsType(source, R.id.mTicketAvatar, "field 'mTicketAvatar'", ImageView.class);
    target.mTicketTitle = Utils.findRequiredViewAsType(source, R.id.mTicketTitle, "field 'mTicketTitle'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.mPrice, "field 'mPrice'", TextView.class);
    target.mTicketNum = Utils.findRequiredViewAsType(source, R.id.mTicketNum, "field 'mTicketNum'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.mName, "field 'mName'", EditText.class);
    target.mTel = Utils.findRequiredViewAsType(source, R.id.mTel, "field 'mTel'", EditText.class);
    target.mPersonId = Utils.findRequiredViewAsType(source, R.id.mPersonId, "field 'mPersonId'", EditText.class);
    target.mTotalPrice = Utils.findRequiredViewAsType(source, R.id.mTotalPrice, "field 'mTotalPrice'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.mDate, "field 'mDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mAdd, "method 'onViewClicked'");
    mAddView = view;
    // The debouncing listener stops a quick burst of taps from reaching the handler more than
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three views share this handler, which gets the tapped view so it can tell them apart
        // by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRemove, "method 'onViewClicked'");
    mRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mCommit, "method 'onViewClicked'");
    mCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppReserveTicketActivity target = this.target;
    // target is nulled on the first call, so this check makes the binding single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTicketAvatar = null;
    target.mTicketTitle = null;
    target.mPrice = null;
    target.mTicketNum = null;
    target.mName = null;
    target.mTel = null;
    target.mPersonId = null;
    target.mTotalPrice = null;
    target.mDate = null;

    // Removing the listeners also drops the anonymous classes' hold on the final target they
    // captured.
    mAddView.setOnClickListener(null);
    mAddView = null;
    mRemoveView.setOnClickListener(null);
    mRemoveView = null;
    mCommitView.setOnClickListener(null);
    mCommitView = null;
  }
}
