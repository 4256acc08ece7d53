/*
 * Wires AppBindPayActivity to its layout. It looks up the six annotated views into the activity's
 * fields. It also attaches debounced click listeners that forward to onViewClicked for the code
 * button, back, confirm, tv_zc and resign_button. The clickable views are kept in private fields
 * so that unbind can detach their listeners and drop every reference it set.
 */
package com.pelnevex.league.ui.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnevex.league.R;

public class AppBindPayActivity_ViewBinding implements Unbinder {
    private AppBindPayActivity target;

    /**
     * Held only so that unbind can remove the listeners attached in the constructor.
     */
    private View viewTvCode;
    private View viewIvBack;
    private View viewTvConfirm;
    private View viewTvZc;
    private View viewResignButton;

    @UiThread
    public AppBindPayActivity_ViewBinding(AppBindPayActivity target) {
        // Without an explicit root, lookups start at the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppBindPayActivity_ViewBinding(final AppBindPayActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has the wrong type, and the
        // error message names the field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
        // tvCode is both a bound field and a click target, so it is found once and then cast to
        // Button.
        view = Utils.findRequiredView(source, R.id.tvCode, "field 'tvCode' and method 'onViewClicked'");
        target.tvCode = Utils.castView(view, R.id.tvCode, "field 'tvCode'", Button.class);
        viewTvCode = view;
        // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap
        // reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
        target.etZhang = Utils.findRequiredViewAsType(source, R.id.etZhang, "field 'etZhang'", EditText.class);
        // Views bound only for clicks are not stored on the activity; they are kept here just for
        // unbinding.
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onViewClicked'");
        viewTvConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_zc, "method 'onViewClicked'");
        viewTvZc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.resign_button, "method 'onViewClicked'");
        viewResignButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AppBindPayActivity target = this.target;
        // A second unbind fails fast instead of clearing state that is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.etPhone = null;
        target.etCode = null;
        target.tvCode = null;
        target.etName = null;
        target.etZhang = null;

        // Listeners are removed so the views no longer hold the anonymous classes that capture the
        // activity.
        viewTvCode.setOnClickListener(null);
        viewTvCode = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvConfirm.setOnClickListener(null);
        viewTvConfirm = null;
        viewTvZc.setOnClickListener(null);
        viewTvZc = null;
        viewResignButton.setOnClickListener(null);
        viewResignButton = null;
    }
}
