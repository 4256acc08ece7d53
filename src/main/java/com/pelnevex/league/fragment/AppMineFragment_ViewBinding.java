/*
 * Binds the fragment's annotated fields to views in its layout and wires the three withdraw views
 * to onViewClicked. The constructor looks up every view by ID and assigns it to the fragment, and
 * Butter Knife's required lookups throw if an ID is missing or has the wrong type. Each withdraw
 * view gets a debouncing listener and is also kept in a field here. unbind nulls the fragment's
 * fields and detaches those listeners, and it can run only once per binding.
 */
package com.pelnevex.league.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridador.base.widget.CircleImageView;
import com.bridador.base.widget.XGridView;
import com.pelnevex.league.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AppMineFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind. unbind checks it for null to detect a second
     * call.
     */
    private AppMineFragment target;

    /**
     * Kept here because unbind nulls the fragment's own withdraw fields first and still needs
     * these views to remove their listeners.
     */
    private View sWithdraw1View;
    private View sWithdraw2View;
    private View sWithdraw12View;

    @UiThread
    public AppMineFragment_ViewBinding(final AppMineFragment target, View source) {
        this.target = target;

        View view;
        target.sTitle = Utils.findRequiredViewAsType(source, R.id.sTitle, "field 'sTitle'", TextView.class);
        target.mNoticeHint = Utils.findRequiredViewAsType(source, R.id.mNoticeHint, "field 'mNoticeHint'", ImageView.class);
        target.mNotice = Utils.findRequiredViewAsType(source, R.id.mNotice, "field 'mNotice'", RelativeLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.sAvatar = Utils.findRequiredViewAsType(source, R.id.sAvatar, "field 'sAvatar'", CircleImageView.class);
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.mPhone, "field 'mPhone'", TextView.class);
        target.mLevel = Utils.findRequiredViewAsType(source, R.id.mLevel, "field 'mLevel'", TextView.class);
        target.mValidity = Utils.findRequiredViewAsType(source, R.id.mValidity, "field 'mValidity'", TextView.class);
        target.sHint = Utils.findRequiredViewAsType(source, R.id.sHint, "field 'sHint'", TextView.class);
        target.sVIP = Utils.findRequiredViewAsType(source, R.id.sVIP, "field 'sVIP'", ImageView.class);
        target.sEarnings = Utils.findRequiredViewAsType(source, R.id.sEarnings, "field 'sEarnings'", LinearLayout.class);
        target.sMineInfoLayout = Utils.findRequiredViewAsType(source, R.id.sMineInfoLayout, "field 'sMineInfoLayout'", RelativeLayout.class);
        target.sLogin = Utils.findRequiredViewAsType(source, R.id.sLogin, "field 'sLogin'", TextView.class);
        target.sLoginLayout = Utils.findRequiredViewAsType(source, R.id.sLoginLayout, "field 'sLoginLayout'", LinearLayout.class);
        target.sAccount1 = Utils.findRequiredViewAsType(source, R.id.sAccount1, "field 'sAccount1'", TextView.class);
        // Each withdraw view follows the same steps: find it, cast it into the fragment field,
        // keep it locally and attach the click forwarder. The error text names both the field and
        // the method so a missing ID is easy to trace.
        view = Utils.findRequiredView(source, R.id.sWithdraw1, "field 'sWithdraw1' and method 'onViewClicked'");
        target.sWithdraw1 = Utils.castView(view, R.id.sWithdraw1, "field 'sWithdraw1'", LinearLayout.class);
        sWithdraw1View = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before the main thread
        // re-enables clicking, so one quick double tap does not start the withdraw screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.sAccount2 = Utils.findRequiredViewAsType(source, R.id.sAccount2, "field 'sAccount2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sWithdraw2, "field 'sWithdraw2' and method 'onViewClicked'");
        target.sWithdraw2 = Utils.castView(view, R.id.sWithdraw2, "field 'sWithdraw2'", LinearLayout.class);
        sWithdraw2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.sAccount3 = Utils.findRequiredViewAsType(source, R.id.sAccount3, "field 'sAccount3'", TextView.class);
        target.sAccount4 = Utils.findRequiredViewAsType(source, R.id.sAccount4, "field 'sAccount4'", TextView.class);
        target.sAccount5 = Utils.findRequiredViewAsType(source, R.id.sAccount5, "field 'sAccount5'", TextView.class);
        target.mOldEarnings = Utils.findRequiredViewAsType(source, R.id.mOldEarnings, "field 'mOldEarnings'", LinearLayout.class);
        target.sAccount12 = Utils.findRequiredViewAsType(source, R.id.sAccount12, "field 'sAccount12'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sWithdraw12, "field 'sWithdraw12' and method 'onViewClicked'");
        target.sWithdraw12 = Utils.castView(view, R.id.sWithdraw12, "field 'sWithdraw12'", LinearLayout.class);
        sWithdraw12View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.sAccount32 = Utils.findRequiredViewAsType(source, R.id.sAccount32, "field 'sAccount32'", TextView.class);
        target.sAccount42 = Utils.findRequiredViewAsType(source, R.id.sAccount42, "field 'sAccount42'", TextView.class);
        target.mNewEarnings = Utils.findRequiredViewAsType(source, R.id.mNewEarnings, "field 'mNewEarnings'", LinearLayout.class);
        target.sInfoList = Utils.findRequiredViewAsType(source, R.id.sInfoList, "field 'sInfoList'", XGridView.class);
        target.sRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sRefreshLayout, "field 'sRefreshLayout'", SmartRefreshLayout.class);
        target.mRenew = Utils.findRequiredViewAsType(source, R.id.mRenew, "field 'mRenew'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Reads target and then nulls it, so a second unbind hits the IllegalStateException
        // instead of clearing a fragment twice.
        AppMineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sTitle = null;
        target.mNoticeHint = null;
        target.mNotice = null;
        target.mToolbar = null;
        target.sAvatar = null;
        target.mPhone = null;
        target.mLevel = null;
        target.mValidity = null;
        target.sHint = null;
        target.sVIP = null;
        target.sEarnings = null;
        target.sMineInfoLayout = null;
        target.sLogin = null;
        target.sLoginLayout = null;
        target.sAccount1 = null;
        target.sWithdraw1 = null;
        target.sAccount2 = null;
        target.sWithdraw2 = null;
        target.sAccount3 = null;
        target.sAccount4 = null;
        target.sAccount5 = null;
        target.mOldEarnings = null;
        target.sAccount12 = null;
        target.sWithdraw12 = null;
        target.sAccount32 = null;
        target.sAccount42 = null;
        target.mNewEarnings = null;
        target.sInfoList = null;
        target.sRefreshLayout = null;
        target.mRenew = null;

        // Removing the listeners drops the anonymous forwarders, which hold the fragment through
        // the captured final target.
        sWithdraw1View.setOnClickListener(null);
        sWithdraw1View = null;
        sWithdraw2View.setOnClickListener(null);
        sWithdraw2View = null;
        sWithdraw12View.setOnClickListener(null);
        sWithdraw12View = null;
    }
}
