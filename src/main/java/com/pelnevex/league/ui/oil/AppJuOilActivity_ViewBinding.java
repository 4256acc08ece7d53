/*
 * Binds AppJuOilActivity's mOilWeb field to the X5WebView with id mOilWeb, searching the window's
 * decor view when no root view is given, and clears the field again on unbind.
 */
package com.pelnevex.league.ui.oil;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnevex.league.R;
import com.pelnevex.league.view.X5WebView;

public class AppJuOilActivity_ViewBinding implements Unbinder {
    private AppJuOilActivity target;

    @UiThread
    public AppJuOilActivity_ViewBinding(AppJuOilActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppJuOilActivity_ViewBinding(AppJuOilActivity target, View source) {
        this.target = target;

        target.mOilWeb = Utils.findRequiredViewAsType(source, R.id.mOilWeb, "field 'mOilWeb'", X5WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppJuOilActivity target = this.target;
        // A second unbind throws here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mOilWeb = null;
    }
}
