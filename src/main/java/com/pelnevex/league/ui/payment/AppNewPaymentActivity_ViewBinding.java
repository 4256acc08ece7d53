/*
 * Butter Knife view binding for AppNewPaymentActivity. The constructor finds each bound id under
 * the given root, or under the window's decor view, and assigns it to the matching field. unbind()
 * nulls those same fields and can run only once per instance.
 */
package com.pelnevex.league.ui.payment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnevex.league.R;

public class AppNewPaymentActivity_ViewBinding implements Unbinder {
    private AppNewPaymentActivity target;

    @UiThread
    public AppNewPaymentActivity_ViewBinding(AppNewPaymentActivity target) {
        // Searches from the whole window's decor view, so the activity's layout must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppNewPaymentActivity_ViewBinding(AppNewPaymentActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, when the id is missing or the
        // view is not of the given class.
        target.mBindBack = Utils.findRequiredViewAsType(source, R.id.mBindBack, "field 'mBindBack'", FrameLayout.class);
        target.mUnit = Utils.findRequiredViewAsType(source, R.id.mUnit, "field 'mUnit'", TextView.class);
        target.mNum = Utils.findRequiredViewAsType(source, R.id.mNum, "field 'mNum'", EditText.class);
        target.mCheckNum = Utils.findRequiredViewAsType(source, R.id.mCheckNum, "field 'mCheckNum'", TextView.class);
        target.mHint = Utils.findRequiredViewAsType(source, R.id.mHint, "field 'mHint'", TextView.class);
        target.mNext = Utils.findRequiredViewAsType(source, R.id.mNext, "field 'mNext'", TextView.class);
        target.mBack = Utils.findRequiredViewAsType(source, R.id.mBack, "field 'mBack'", FrameLayout.class);
        target.mBarTitle = Utils.findRequiredViewAsType(source, R.id.mBarTitle, "field 'mBarTitle'", TextView.class);
        target.mTool = Utils.findRequiredViewAsType(source, R.id.mTool, "field 'mTool'", Toolbar.class);
        target.mNextBack = Utils.findRequiredViewAsType(source, R.id.mNextBack, "field 'mNextBack'", CardView.class);
        target.mMoney = Utils.findRequiredViewAsType(source, R.id.mMoney, "field 'mMoney'", EditText.class);
        target.mPaymentRecord = Utils.findRequiredViewAsType(source, R.id.mPaymentRecord, "field 'mPaymentRecord'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppNewPaymentActivity target = this.target;
        // A second call throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to the bound views once unbinding is
        // done.
        target.mBindBack = null;
        target.mUnit = null;
        target.mNum = null;
        target.mCheckNum = null;
        target.mHint = null;
        target.mNext = null;
        target.mBack = null;
        target.mBarTitle = null;
        target.mTool = null;
        target.mNextBack = null;
        target.mMoney = null;
        target.mPaymentRecord = null;
    }
}
