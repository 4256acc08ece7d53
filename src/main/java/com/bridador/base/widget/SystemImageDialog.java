/*
 * Builds a themed, two-button confirmation dialog from the app_system_image_dialog layout, with an
 * optional message and positive and negative buttons, and no hint line. Callers chain the Builder
 * setters, then call create(), which inflates the layout and fills or hides each view from the
 * stored values. A button whose text is empty is hidden along with the divider between the
 * buttons. Clicks reach the caller's listener along with the dialog and a button code.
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
 * Each constructor only forwards to Dialog; Builder.create() uses the theme-taking one.
 */
public class SystemImageDialog extends Dialog {


    public SystemImageDialog(@NonNull Context context) {
        super(context);
    }

    public SystemImageDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public SystemImageDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class Builder {

        private Context context;
        /**
         * Starts false, so the dialog ignores the back key and outside touches unless
         * setCancel(true) is called.
         */
        private boolean cancel = false;
        private String contentText;
        private String positiveText;
        private String negativeText;
        private TextView reminder_message;
        private TextView confirm_dialog;
        private TextView cancel_dialog;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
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

        /**
         * Each call inflates a fresh layout and returns a new dialog, reassigning the builder's
         * view fields.
         */
        public SystemImageDialog create(){
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final SystemImageDialog dialog = new SystemImageDialog(context, R.style.AppReminderDialog);
            final View layout = inflater.inflate(R.layout.app_system_image_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // setCancelable(false) blocks both the back key and touches outside the window from
            // closing the dialog.
            dialog.setCancelable(cancel);

            // Only null is skipped here, so an empty string is set and blanks the layout's
            // message, whereas a null message keeps the layout's own text.
            if (contentText!=null){
                reminder_message = layout.findViewById(R.id.reminder_message);
                reminder_message.setText(contentText);
            }

            if (!TextUtils.isEmpty(positiveText)) {
                confirm_dialog = layout.findViewById(R.id.confirm_dialog);
                confirm_dialog.setText(positiveText);
                // A null listener leaves the button visible but inert, and the handler never
                // dismisses the dialog, so the listener must call dismiss() itself.
                if (positiveButtonClickListener != null) {
                    confirm_dialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            positiveButtonClickListener.onClick(dialog,DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            } else {
                // With empty positive text, the confirm button and the divider are both hidden; if
                // the negative text is also empty, no buttons remain.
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
                            // The dialog and BUTTON_NEGATIVE are passed so the listener can tell
                            // which button was pressed and close the dialog.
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
