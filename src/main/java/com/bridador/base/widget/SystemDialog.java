/*
 * Builds a themed, two-button confirmation dialog from the app_system_dialog layout, with an
 * optional message, an optional hint line, and positive and negative buttons. Callers chain the
 * Builder setters, then call create(), which inflates the layout and fills or hides each view from
 * the values stored so far. A button whose text is empty is hidden along with the divider line
 * between the buttons. Button clicks go to the caller's DialogInterface.OnClickListener along with
 * the built dialog and a BUTTON_POSITIVE or BUTTON_NEGATIVE code.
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
 * Each constructor only forwards to Dialog; Builder.create() uses the theme-taking one with
 * AppReminderDialog.
 */
public class SystemDialog extends Dialog {


    public SystemDialog(@NonNull Context context) {
        super(context);
    }

    public SystemDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public SystemDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * The setters only store values and touch no views, so they can be called in any order;
     * create() reads whatever is stored when it runs.
     */
    public static class Builder {

        private Context context;
        /**
         * Because this starts false, a built dialog cannot be closed with the back key or an
         * outside touch unless setCancel(true) is called.
         */
        private boolean cancel = false;
        private String hintText;
        private String contentText;
        private String positiveText;
        private String negativeText;
        /**
         * These view fields are assigned only inside create() and are overwritten each time
         * create() runs.
         */
        private TextView hint;
        private TextView reminder_message;
        private TextView confirm_dialog;
        private TextView cancel_dialog;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 设置提示Message
         *
         * @param hint 提示内容
         * @return
         */
        public Builder setHint(String hint) {
            this.hintText = hint;
            return this;
        }

        /**
         * 设置 message
         *
         * @param message 提示内容
         * @return
         */
        public Builder setMessage(String message) {
            this.contentText = message;
            return this;
        }

        /**
         * 设置确定按钮文字和监听
         *
         * @param text     文字
         * @param listener 监听
         * @return
         */
        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * 设置取消按钮 文字和事件回调
         *
         * @param text     文字
         * @param listener 回调
         * @return
         */
        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * 设置点击外部是否dismiss
         *
         * @param cancel
         * @return
         */
        public Builder setCancel(boolean cancel) {
            this.cancel = cancel;
            return this;
        }

        public SystemDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final SystemDialog dialog = new SystemDialog(context, R.style.AppReminderDialog);
            final View layout = inflater.inflate(R.layout.app_system_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // Dialog.setCancelable(false) blocks both the back key and touches outside the window
            // from closing the dialog.
            dialog.setCancelable(cancel);

            // A null or empty message leaves the text that the layout already holds.
            if (!TextUtils.isEmpty(contentText)) {
                reminder_message = layout.findViewById(R.id.reminder_message);
                reminder_message.setText(contentText);
            }

            // The hint view is made visible only when hint text is present; otherwise it keeps the
            // visibility set in the layout.
            if (!TextUtils.isEmpty(hintText)) {
                hint = layout.findViewById(R.id.sHint);
                hint.setVisibility(View.VISIBLE);
                hint.setText(hintText);
            }
            if (!TextUtils.isEmpty(positiveText)) {
                confirm_dialog = layout.findViewById(R.id.confirm_dialog);
                confirm_dialog.setText(positiveText);
                // With text but a null listener, the button is shown but clicks do nothing; the
                // handler never dismisses the dialog, so the listener must call dismiss() itself.
                if (positiveButtonClickListener != null) {
                    confirm_dialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passing the dialog and BUTTON_POSITIVE lets one listener serve both
                            // buttons and close the dialog.
                            positiveButtonClickListener.onClick(dialog,DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            } else {
                // For example, with only setNegativeButton("Cancel", l) called, this branch hides
                // the confirm button and the divider, leaving a single cancel button.
                layout.findViewById(R.id.confirm_dialog).setVisibility(View.GONE);
                layout.findViewById(R.id.mCenterLine).setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(negativeText)) {
                cancel_dialog = layout.findViewById(R.id.cancel_dialog);
                cancel_dialog.setText(negativeText);
                if (negativeButtonClickListener != null) {
                    cancel_dialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            negativeButtonClickListener.onClick(dialog,DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            } else {
                layout.findViewById(R.id.cancel_dialog).setVisibility(View.GONE);
                layout.findViewById(R.id.mCenterLine).setVisibility(View.GONE);
            }

            dialog.setContentView(layout);
            return dialog;
        }

    }

}
