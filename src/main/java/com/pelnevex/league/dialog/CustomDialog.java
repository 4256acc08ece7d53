package com.pelnevex.league.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Borderless dialog around a caller's view (the loading indicator): no title, transparent window
 * background, built through {@link DialogBuilder}.
 */
public class CustomDialog extends Dialog {

    private CustomDialog(Context context, View view) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A view can have only one parent. A view still attached elsewhere would make
        // setContentView throw, so it is detached first.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        setContentView(view);
        Window window = getWindow();
        if (window != null) {
            // With a transparent window background, only the caller's view is drawn, with no frame
            // around it.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Whether a touch outside the view closes the dialog; returns this dialog for chaining.
     */
    public CustomDialog clickDisappear(boolean disappear) {
        setCanceledOnTouchOutside(disappear);
        return this;
    }

    /** Shows the dialog unless it is already showing or its screen is finishing. */
    public void showView() {
        // A wrapped context is unwrapped to its screen. A screen that is finishing takes no new
        // dialog.
        Activity activity = findActivity(getContext());
        if (activity != null && activity.isFinishing()) {
            return;
        }
        if (!isShowing()) {
            try {
                show();
            } catch (RuntimeException ignored) {
                // The window of a screen being torn down can no longer take a dialog.
            }
        }
    }

    /** Closes the dialog if it is showing. */
    public void dismissView() {
        if (isShowing()) {
            try {
                dismiss();
            } catch (RuntimeException ignored) {
                // The window may already be gone with its screen.
            }
        }
    }

    /**
     * Unwraps ContextWrapper layers until an Activity is found. It returns null for a context that
     * belongs to no screen, and then showView skips the finishing check.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static class DialogBuilder {
        private final Context context;
        private View view;

        public DialogBuilder(Context context) {
            this.context = context;
        }

        public DialogBuilder setView(View view) {
            this.view = view;
            return this;
        }

        /** Builds the dialog around the view set before; throws if none was set. */
        public CustomDialog create() {
            if (view == null) {
                // Without setView this fails here instead of later in setContentView.
                throw new IllegalStateException("CustomDialog needs a view");
            }
            return new CustomDialog(context, view);
        }
    }
}
