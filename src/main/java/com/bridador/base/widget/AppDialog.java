/*
 * Builds a themed confirmation dialog from an inflated layout that holds a message, an optional
 * hint and up to two buttons. The nested Builder only stores texts, listeners and the cancel flag.
 * When create() is called, it inflates the layout, fills or hides each view depending on which
 * stored texts are non-empty, and wraps the stored listeners so they receive the new dialog with a
 * standard button code. Each create() call builds a fresh dialog from the Builder's current
 * values.
 */
package com.bridador.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridador.base.R;

/**
 * The constructors pass their arguments straight to Dialog; all configuration comes from
 * Builder.create().
 */
public class AppDialog extends Dialog {

    public AppDialog(@NonNull Context context) {
        super(context);
    }

    public AppDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public AppDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class Builder {

        private Context context;
        private String hintText;
        private String contentText;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;
        /**
         * These view references are set inside create() and stay null for any part whose text was
         * empty.
         */
        private TextView reminder_message;
        private TextView confirm_dialog;
        private TextView cancel_dialog;
        /**
         * Defaults to false, so a built dialog ignores the back key unless setCancel(true) is
         * called.
         */
        private boolean cancel = false;
        private TextView hint;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setHint(String hintText) {
            this.hintText = hintText;
            return this;
        }

        public Builder setMessage(String contentText) {
            this.contentText = contentText;
            return this;
        }

        /**
         * A null listener still shows the button with its label but gives it no click handler; a
         * null or empty label hides the button whatever the listener.
         */
        public Builder setPositiveButton(String positiveText, DialogInterface.OnClickListener listener) {
            this.positiveText = positiveText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeText, DialogInterface.OnClickListener listener) {
            this.negativeText = negativeText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setCancel(boolean cancel) {
            this.cancel = cancel;
            return this;
        }

        public AppDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            AppDialog dialog = new AppDialog(context, R.style.AppReminderDialog);
            View layout = inflater.inflate(R.layout.app_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            /*可否通过后退键取消*/
            dialog.setCancelable(cancel);
            /*表明提示*/
            if (!TextUtils.isEmpty(contentText)) {
                // Reached only for non-empty text; with null or "" the sDefaultText view keeps
                // whatever text the layout gives it.
                reminder_message = layout.findViewById(R.id.sDefaultText);
                reminder_message.setText(contentText);
            }
            /*提示信息*/
            if (!TextUtils.isEmpty(hintText)) {
                hint = layout.findViewById(R.id.sHint);
                // The hint view is made visible only here, so with no hint it keeps its layout
                // visibility.
                hint.setVisibility(View.VISIBLE);
                hint.setText(hintText);
            }
            /*确定*/
            if (!TextUtils.isEmpty(positiveText)) {
                confirm_dialog = layout.findViewById(R.id.confirm_dialog);
                confirm_dialog.setText(positiveText);
                if (positiveButtonClickListener != null) {
                    confirm_dialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog being built is passed along with BUTTON_POSITIVE, so one
                            // listener can tell the buttons apart; nothing here dismisses the
                            // dialog, so the listener must do that if needed.
                            positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            } else {
                // The centre divider is hidden here and in the negative branch too, so it stays
                // only when both buttons have text; for example, setPositiveButton("OK", l) alone
                // shows one button and no divider.
                layout.findViewById(R.id.confirm_dialog).setVisibility(View.GONE);
                layout.findViewById(R.id.mCenterLine).setVisibility(View.GONE);
            }
            /*取消*/
            if (!TextUtils.isEmpty(negativeText)) {
                cancel_dialog = layout.findViewById(R.id.cancel_dialog);
                cancel_dialog.setText(negativeText);
                if (negativeButtonClickListener != null) {
                    cancel_dialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same forwarding as the positive button, reporting BUTTON_NEGATIVE.
                            negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            } else {
                layout.findViewById(R.id.cancel_dialog).setVisibility(View.GONE);
                layout.findViewById(R.id.mCenterLine).setVisibility(View.GONE);
            }
            // The dialog is returned without being shown; the caller must call show().
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
