/*
 * Builds a themed dialog asking the user to accept terms, with confirm and cancel buttons and two
 * tappable titles inside the body text. The nested Builder stores the four click listeners and the
 * cancel flag. create() inflates the layout, writes a fixed notice with two clickable ranges into
 * the message view, and wires each listener to its view with the new dialog as first argument.
 * Taps on the titles report the codes 1001 and 1002 rather than a standard button code, so one
 * listener can tell them from the buttons. Both buttons are always shown, and their labels come
 * from the layout.
 */
package com.bridador.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridador.base.R;

public class PrivacyDialog extends Dialog {

    public PrivacyDialog(@NonNull Context context) {
        super(context);
    }

    public PrivacyDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public PrivacyDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class Builder {

        private Context context;
        private String contentText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;
        private TextView reminder_message;
        private TextView confirm_dialog;
        private TextView cancel_dialog;
        /**
         * Defaults to false, so the back key does not cancel the dialog unless setCancel(true) is
         * called.
         */
        private boolean cancel = false;
        /**
         * These receive taps on the first and second highlighted titles; unlike the button
         * listeners, create() invokes them without a null check.
         */
        private DialogInterface.OnClickListener listener1;
        private DialogInterface.OnClickListener listener2;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String contentText) {
            this.contentText = contentText;
            return this;
        }

        /**
         * Only the listener is stored; the button's label comes from the layout.
         */
        public Builder setPositiveButton(DialogInterface.OnClickListener listener) {
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(DialogInterface.OnClickListener listener) {
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setListener1(DialogInterface.OnClickListener listener) {
            this.listener1 = listener;
            return this;
        }

        public Builder setListener2(DialogInterface.OnClickListener listener) {
            this.listener2 = listener;
            return this;
        }

        public Builder setCancel(boolean cancel) {
            this.cancel = cancel;
            return this;
        }

        public PrivacyDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            PrivacyDialog dialog = new PrivacyDialog(context, R.style.AppReminderDialog);
            View layout = inflater.inflate(R.layout.app_privacy_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            /*可否通过后退键取消*/
            dialog.setCancelable(cancel);
            /*表明提示*/
            reminder_message = layout.findViewById(R.id.reminder_message);
            reminder_message.setText(contentText);
            // The span ranges below are character offsets into this string: index 21 is the
            // opening 《 of the first title and index 28 the opening 《 of the second, so editing
            // the text means recomputing both ranges.
            String s = "在您使用示例商城APP服务前, 请认真阅读《用户协议》、《隐私政策》等全部条款, 在您同意并接受全部条款后再开始使用我们的服务。";
            SpannableStringBuilder builder = new SpannableStringBuilder(s);
            ClickableSpan clickSpan1 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Passes the custom code 1001, which differs from BUTTON_POSITIVE (-1) and
                    // BUTTON_NEGATIVE (-2), so a shared listener can tell the cases apart.
                    listener1.onClick(dialog, 1001);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Draws the title blue with no underline, replacing the default link look of
                    // ClickableSpan.
                    ds.setColor(Color.BLUE);
                    ds.setUnderlineText(false);
                }
            };
            // Covers indices 21 to 26, the first title including both brackets;
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
            builder.setSpan(clickSpan1, 21, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ClickableSpan clickSpan2 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Reports 1002 for the second title.
                    listener2.onClick(dialog, 1002);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(Color.BLUE);
                    ds.setUnderlineText(false);
                }
            };
            // Covers indices 28 to 33, the second title; the separator at index 27 stays plain
            // between the two spans.
            builder.setSpan(clickSpan2, 28, 34, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Without LinkMovementMethod the TextView does not route touches to ClickableSpan, so
            // the titles would not react to taps.
            reminder_message.setMovementMethod(LinkMovementMethod.getInstance());
            reminder_message.setText(builder);
            // A transparent highlight stops the TextView from drawing a coloured background over a
            // span while it is pressed.
            reminder_message.setHighlightColor(Color.TRANSPARENT);
            /*确定*/
            confirm_dialog = layout.findViewById(R.id.confirm_dialog);
            if (positiveButtonClickListener != null) {
                confirm_dialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click only forwards to the listener; nothing here dismisses the
                        // dialog.
                        positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }
            /*取消*/
            cancel_dialog = layout.findViewById(R.id.cancel_dialog);
            if (negativeButtonClickListener != null) {
                cancel_dialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            }
            // The dialog is returned unshown; the caller must call show().
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
