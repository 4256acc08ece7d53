/*
 * Looks up mRecycler in the activity's layout, stores it in AppPaymentUnitActivity's field, and
 * clears that field again on unbind.
 */
package com.pelnevex.league.ui.payment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnevex.league.R;

public class AppPaymentUnitActivity_ViewBinding implements Unbinder {
    private AppPaymentUnitActivity target;

    @UiThread
    public AppPaymentUnitActivity_ViewBinding(AppPaymentUnitActivity target) {
        // Without an explicit root, views are looked up from the window's decor view, which holds
        // the whole layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppPaymentUnitActivity_ViewBinding(AppPaymentUnitActivity target, View source) {
        this.target = target;

        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppPaymentUnitActivity target = this.target;
        // A second unbind fails fast instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
    }
}
