package com.bridador.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Dialog around one layout, built with XDialog.Builder. Child views are looked up by id and cached,
 * so a screen can set texts and click listeners on the dialog's views before it is shown.
 */
public class XDialog extends Dialog {

    private final View mLayout;
    private final SparseArray<View> mViews = new SparseArray<>();

    private XDialog(@NonNull Context context, View layout) {
        super(context);
        this.mLayout = layout;
        // Must come before setContentView, which Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layout);
    }

    /**
     * Unchecked cast, as in XRecyclerHolder; returns null for an id the layout does not hold.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = mViews.get(id);
        if (view == null) {
            view = mLayout.findViewById(id);
            // Misses are not cached, so a view added to the layout later is still found.
            if (view != null) {
                mViews.put(id, view);
            }
        }
        return (T) view;
    }

    public XDialog setText(int id, CharSequence text) {
        // An id whose view is not a TextView throws ClassCastException here.
        TextView view = getView(id);
        if (view != null) {
            view.setText(text);
        }
        return this;
    }

    public XDialog setOnClickListener(int id, View.OnClickListener listener) {
        View view = getView(id);
        if (view != null) {
            view.setOnClickListener(listener);
        }
        return this;
    }

    public static class Builder {

        private final Context context;
        private View layout;
        private boolean fullScreen;
        private boolean fromBottom;
        private int animation;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setLayoutView(View view) {
            this.layout = view;
            return this;
        }

        public Builder setLayoutView(int layoutId) {
            // Inflated with no parent, so the root's XML layout params are dropped; the window
            // params in create set the size.
            this.layout = LayoutInflater.from(context).inflate(layoutId, null);
            return this;
        }

        /**
         * Window as wide as the screen, so the layout decides its own margins.
         */
        public Builder fullScreen() {
            this.fullScreen = true;
            return this;
        }

        public Builder defaultAnimation() {
            this.animation = android.R.style.Animation_Dialog;
            return this;
        }

        /**
         * Sits at the bottom of the screen and slides in from there.
         */
        public Builder fromBottom(boolean fromBottom) {
            this.fromBottom = fromBottom;
            if (fromBottom) {
                // false keeps any animation set before.
                this.animation = android.R.style.Animation_InputMethod;
            }
            return this;
        }

        public XDialog create() {
            // Uses whichever setLayoutView call came last.
            XDialog dialog = new XDialog(context, layout);
            // Centred full-screen dialogs (confirmations, the privacy terms) close only through
            // their own buttons; sheets and plain dialogs also close on back or an outside tap.
            boolean cancelable = !fullScreen || fromBottom;
            // E.g. a centred full-screen dialog cannot be cancelled, while a bottom sheet or a
            // wrap-width dialog can.
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
            Window window = dialog.getWindow();
            if (window != null) {
                // Transparent so only the layout's own background shows.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = fullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.gravity = fromBottom ? Gravity.BOTTOM : Gravity.CENTER;
                // 0 keeps the theme's animation.
                if (animation != 0) {
                    params.windowAnimations = animation;
                }
                window.setAttributes(params);
                if (fullScreen) {
                    // Without the decor's default padding a MATCH_PARENT window reaches the screen
                    // edges.
                    window.getDecorView().setPadding(0, 0, 0, 0);
                }
            }
            return dialog;
        }
    }
}
