/*
 * Assigns the brand ListView and the refresh layout to the activity's fields and sets them back to
 * null in unbind.
 */
package com.pelnevex.league.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnevex.league.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AppHomeBrandActivity_ViewBinding implements Unbinder {
    private AppHomeBrandActivity target;

    @UiThread
    public AppHomeBrandActivity_ViewBinding(AppHomeBrandActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppHomeBrandActivity_ViewBinding(AppHomeBrandActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, when the id is missing or the view has a different
        // type.
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
        target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppHomeBrandActivity target = this.target;
        // A second unbind throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.list = null;
        target.smart = null;
    }
}
