/*
 * Binds AppRefuelActivity's five annotated view fields to views found by id under a root view, and
 * clears them again on unbind.
 */
package com.pelnevex.league.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnevex.league.R;
import com.pelnevex.league.view.X5WebView;

public class AppRefuelActivity_ViewBinding implements Unbinder {
    private AppRefuelActivity target;

    @UiThread
    public AppRefuelActivity_ViewBinding(AppRefuelActivity target) {
        // Uses the activity's decor view as the root, so the content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppRefuelActivity_ViewBinding(AppRefuelActivity target, View source) {
        this.target = target;

        // Each lookup requires the id to exist with the given type and names the field in the
        // error otherwise. The sFaildLocation field is bound to the sFieldLocation id.
        target.x5webView = Utils.findRequiredViewAsType(source, R.id.sWeb, "field 'x5webView'", X5WebView.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
        target.mSwitchCity = Utils.findRequiredViewAsType(source, R.id.mSwitchCity, "field 'mSwitchCity'", FrameLayout.class);
        target.sCity = Utils.findRequiredViewAsType(source, R.id.sCity, "field 'sCity'", TextView.class);
        target.sFaildLocation = Utils.findRequiredViewAsType(source, R.id.sFieldLocation, "field 'sFaildLocation'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppRefuelActivity target = this.target;
        // Throws on a second call, because the target is dropped once the fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.x5webView = null;
        target.toolBar = null;
        target.mSwitchCity = null;
        target.sCity = null;
        target.sFaildLocation = null;
    }
}
