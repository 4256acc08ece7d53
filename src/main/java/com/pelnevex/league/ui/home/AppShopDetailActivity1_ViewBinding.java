/*
 * Connects the activity's view fields to the inflated layout and wires the coupon row's click,
 * then undoes both on unbind. The constructor looks up each id in the source view and assigns it
 * to the matching field. unbind clears those same fields and the listener, so a field added to one
 * must be added to the other. The description string passed with each lookup names the field in
 * the error raised when a required id is missing from the layout.
 */
package com.pelnevex.league.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridador.base.banner.XBanner;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelnevex.league.R;
import com.pelnevex.league.view.MyScrollView;

public class AppShopDetailActivity1_ViewBinding implements Unbinder {
    /**
     * Held until unbind; the null left afterwards marks the binding as cleared.
     */
    private AppShopDetailActivity1 target;

    /**
     * Kept so unbind can detach the listener after target.rlQuan has already been nulled.
     */
    private View rlQuanView;

    @UiThread
    public AppShopDetailActivity1_ViewBinding(AppShopDetailActivity1 target) {
        // Without an explicit view, the window's decor view is searched, so the activity's content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppShopDetailActivity1_ViewBinding(final AppShopDetailActivity1 target, View source) {
        this.target = target;
        // Finds the view by id and casts it to the field's type; a missing id or a wrong type
        // throws instead of leaving the field null.
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", XBanner.class);
        target.ivState = Utils.findRequiredViewAsType(source, R.id.ivState, "field 'ivState'", ImageView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tvOldPrice, "field 'tvOldPrice'", TextView.class);
        target.tvQuan = Utils.findRequiredViewAsType(source, R.id.tvQuan, "field 'tvQuan'", TextView.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tvDes, "field 'tvDes'", TextView.class);
        // Plain View fields need no cast, so only the lookup is done.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
        target.tv_xl = Utils.findRequiredViewAsType(source, R.id.tv_xl, "field 'tv_xl'", TextView.class);
        target.tv_yhq = Utils.findRequiredViewAsType(source, R.id.tv_yhq, "field 'tv_yhq'", TextView.class);
        target.tv_dz = Utils.findRequiredViewAsType(source, R.id.tv_dz, "field 'tv_dz'", TextView.class);
        target.llAll = Utils.findRequiredViewAsType(source, R.id.llAll, "field 'llAll'", LinearLayout.class);
        target.tv_qjd = Utils.findRequiredViewAsType(source, R.id.tv_qjd, "field 'tv_qjd'", TextView.class);
        target.tv_qjd1 = Utils.findRequiredViewAsType(source, R.id.tv_qjd1, "field 'tv_qjd1'", TextView.class);
        target.tv_dpdetails1 = Utils.findRequiredViewAsType(source, R.id.tv_dpdetails1, "field 'tv_dpdetails1'", TextView.class);
        target.tv_dpdetails2 = Utils.findRequiredViewAsType(source, R.id.tv_dpdetails2, "field 'tv_dpdetails2'", TextView.class);
        target.tv_dpdetails3 = Utils.findRequiredViewAsType(source, R.id.tv_dpdetails3, "field 'tv_dpdetails3'", TextView.class);
        target.img_dp = Utils.findRequiredViewAsType(source, R.id.img_dp, "field 'img_dp'", SimpleDraweeView.class);
        // The rlQuan lookup is done once and reused for both the field cast and the click
        // listener.
        View view = Utils.findRequiredView(source, R.id.rlQuan, "field 'rlQuan' and method 'onViewClicked'");
        target.rlQuan = Utils.castView(view, R.id.rlQuan, "field 'rlQuan'", RelativeLayout.class);
        rlQuanView = view;
        // The debouncing listener ignores repeat clicks until it re-enables itself, so a quick
        // double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.llShop = Utils.findRequiredViewAsType(source, R.id.llShop, "field 'llShop'", LinearLayout.class);
        target.sImgWeb = Utils.findRequiredViewAsType(source, R.id.sImgWeb, "field 'sImgWeb'", WebView.class);
        target.sImgLayout = Utils.findRequiredViewAsType(source, R.id.sImgLayout, "field 'sImgLayout'", LinearLayout.class);
        // Only rlQuan gets a listener here; tvName and mBaseBack get theirs from the activity's
        // initListener.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.mGain = Utils.findRequiredViewAsType(source, R.id.mGain, "field 'mGain'", TextView.class);
        target.mBaseBack = Utils.findRequiredViewAsType(source, R.id.mBaseBack, "field 'mBaseBack'", FrameLayout.class);
        target.mTitleTexts = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleTexts'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppShopDetailActivity1 target = this.target;
        // A second unbind throws, because the first already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field assigned in the constructor is set back to null here.
        target.mBanner = null;
        target.ivState = null;
        target.tv1 = null;
        target.tvPrice = null;
        target.tvOldPrice = null;
        target.tvQuan = null;
        target.tvDes = null;
        target.line = null;
        target.line1 = null;
        target.scrollView = null;
        target.tv_xl = null;
        target.tv_yhq = null;
        target.tv_dz = null;
        target.llAll = null;
        target.tv_qjd = null;
        target.tv_qjd1 = null;
        target.tv_dpdetails1 = null;
        target.tv_dpdetails2 = null;
        target.tv_dpdetails3 = null;
        target.img_dp = null;
        target.rlQuan = null;
        target.llShop = null;
        target.sImgWeb = null;
        target.sImgLayout = null;
        target.tvName = null;
        target.mGain = null;
        target.mBaseBack = null;
        target.mTitleTexts = null;

        // Detaches the click listener so later clicks cannot reach the unbound activity.
        rlQuanView.setOnClickListener(null);
        rlQuanView = null;
    }
}
