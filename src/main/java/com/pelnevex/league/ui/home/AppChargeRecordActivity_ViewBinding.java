/*
 * Assigns the record list and the refresh layout from the activity's layout and clears both in
 * unbind. The content view must be set before binding, and a second unbind throws.
 */
package com.pelnevex.league.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridador.base.widget.XListView;
import com.pelnevex.league.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AppChargeRecordActivity_ViewBinding implements Unbinder {
    private AppChargeRecordActivity target;

    @UiThread
    public AppChargeRecordActivity_ViewBinding(AppChargeRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppChargeRecordActivity_ViewBinding(AppChargeRecordActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type raises an exception naming the field, so layout
        // errors show up at bind time.
        target.sChargeRecodeList = Utils.findRequiredViewAsType(source, R.id.sChargeRecodeList, "field 'sChargeRecodeList'", XListView.class);
        target.sRefresh = Utils.findRequiredViewAsType(source, R.id.sRefresh, "field 'sRefresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppChargeRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sChargeRecodeList = null;
        target.sRefresh = null;
    }
}
