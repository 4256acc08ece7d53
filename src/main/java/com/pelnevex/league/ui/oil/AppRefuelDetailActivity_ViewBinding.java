/*
 * Binds the twelve annotated views of AppRefuelDetailActivity to the layout views with the same
 * ids and clears them on unbind. The fields are null before binding and after unbind, so anything
 * that uses them has to run in between.
 */
package com.pelnevex.league.ui.oil;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridador.base.widget.XGridView;
import com.pelnevex.league.R;

public class AppRefuelDetailActivity_ViewBinding implements Unbinder {
    private AppRefuelDetailActivity target;

    @UiThread
    public AppRefuelDetailActivity_ViewBinding(AppRefuelDetailActivity target) {
        // With only the activity given, views are looked up from its window's decor view, so the
        // layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppRefuelDetailActivity_ViewBinding(AppRefuelDetailActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type throws, naming the field
        // in the message, rather than leaving the field null.
        target.mOilType = Utils.findRequiredViewAsType(source, R.id.mOilType, "field 'mOilType'", RecyclerView.class);
        target.mOilGunType = Utils.findRequiredViewAsType(source, R.id.mOilGunType, "field 'mOilGunType'", XGridView.class);
        target.mOilPrice = Utils.findRequiredViewAsType(source, R.id.mOilPrice, "field 'mOilPrice'", TextView.class);
        target.mDistance = Utils.findRequiredViewAsType(source, R.id.mDistance, "field 'mDistance'", TextView.class);
        target.mAddress = Utils.findRequiredViewAsType(source, R.id.mAddress, "field 'mAddress'", TextView.class);
        target.mNavigation = Utils.findRequiredViewAsType(source, R.id.mNavigation, "field 'mNavigation'", LinearLayout.class);
        target.mOilName = Utils.findRequiredViewAsType(source, R.id.mOilName, "field 'mOilName'", TextView.class);
        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.mAvatar, "field 'mAvatar'", ImageView.class);
        target.mOilWarn = Utils.findRequiredViewAsType(source, R.id.mOilWarn, "field 'mOilWarn'", TextView.class);
        target.mPay = Utils.findRequiredViewAsType(source, R.id.mPay, "field 'mPay'", TextView.class);
        target.mDiscountA = Utils.findRequiredViewAsType(source, R.id.mDiscountA, "field 'mDiscountA'", TextView.class);
        target.mDiscountB = Utils.findRequiredViewAsType(source, R.id.mDiscountB, "field 'mDiscountB'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppRefuelDetailActivity target = this.target;
        // Unbinding twice throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is set to null so the activity holds no views after unbind; none of
        // them may be used afterwards.
        target.mOilType = null;
        target.mOilGunType = null;
        target.mOilPrice = null;
        target.mDistance = null;
        target.mAddress = null;
        target.mNavigation = null;
        target.mOilName = null;
        target.mAvatar = null;
        target.mOilWarn = null;
        target.mPay = null;
        target.mDiscountA = null;
        target.mDiscountB = null;
    }
}
