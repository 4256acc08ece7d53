/*
 * The constructor builds the whole layout in code. It is a white rounded column holding the title,
 * the message, a one-pixel rule and a row of two equal-width buttons split by a one-pixel divider.
 * The type fixes all four texts once. The listeners are read only when a button is tapped, so they
 * can be set any time after construction and before the tap. Nothing in this class shows the
 * dialog, so the caller must call show.
 */
package com.pelnevex.league.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Result dialog with a title, a message and two buttons. Type "1" is the withdrawal result:
 * "提现申请已提交" with "继续提现" (no: the dialog closes, then the no-listener runs) and "完成"
 * (yes: the yes-listener runs; it closes the dialog itself). Other types show a plain
 * "操作成功". Touching outside or pressing back does not close it.
 */
public class SelfDialog2 extends Dialog {

    public interface onNoOnclickListener {
        void onNoClick();
    }

    /**
     * When this listener is set, the yes button does not dismiss. Back and outside taps are
     * disabled, so an implementation that never dismisses leaves the dialog open for good.
     */
    public interface onYesOnclickListener {
        void onYesClick();
    }

    private onNoOnclickListener noOnclickListener;
    private onYesOnclickListener yesOnclickListener;

    public SelfDialog2(Context context, String type) {
        super(context);
        // requestWindowFeature must run before setContentView, or Android throws, so it comes
        // first in the constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // Written as "1".equals(type) so that a null type falls into the generic branch instead of
        // throwing.
        boolean withdraw = "1".equals(type);
        String title = withdraw ? "提现申请已提交" : "操作成功";
        // The generic message is empty, and that later hides the message view entirely.
        String message = withdraw ? "提现申请已提交，请耐心等待审核，审核通过后将转入您绑定的支付宝账户。" : "";
        String noText = withdraw ? "继续提现" : "取消";
        String yesText = withdraw ? "完成" : "确定";

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        // Sizes go through dp so they scale with screen density; for example, 8 dp becomes 16 px
        // at density 2.
        bg.setCornerRadius(dp(context, 8));
        root.setBackground(bg);
        root.setMinimumWidth(dp(context, 280));

        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(dp(context, 16), dp(context, 20), dp(context, 16), dp(context, 8));
        root.addView(titleView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        TextView messageView = new TextView(context);
        messageView.setText(message);
        messageView.setTextColor(Color.parseColor("#666666"));
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(dp(context, 16), 0, dp(context, 16), dp(context, 16));
        // GONE rather than INVISIBLE, so an empty message takes no space and the rule sits
        // directly under the title.
        messageView.setVisibility(message.isEmpty() ? View.GONE : View.VISIBLE);
        root.addView(messageView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#E5E5E5"));
        // The height of 1 is raw pixels, not dp, so the rule stays one pixel thick on every
        // screen.
        root.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView no = button(context, noText, Color.parseColor("#666666"));
        TextView yes = button(context, yesText, Color.parseColor("#FF5722"));
        // Both buttons use width 0 with weight 1, so they split whatever the divider leaves. If
        // the row is 560 px wide, each button gets about half of the remaining 559 px.
        buttons.addView(no, new LinearLayout.LayoutParams(0, dp(context, 48), 1));
        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#E5E5E5"));
        buttons.addView(divider, new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
        buttons.addView(yes, new LinearLayout.LayoutParams(0, dp(context, 48), 1));
        root.addView(buttons, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, so the listener sees it
                // already closed and can open another screen or dialog.
                dismiss();
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                } else {
                    dismiss();
                }
            }
        });

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // The transparent window background lets the white rounded drawable show its corners
            // instead of the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void setNoOnclickListener(onNoOnclickListener listener) {
        this.noOnclickListener = listener;
    }

    public void setYesOnclickListener(onYesOnclickListener listener) {
        this.yesOnclickListener = listener;
    }

    private static TextView button(Context context, String text, int color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    /**
     * Converts dp to pixels and truncates the result. For example, 8 dp at density 1.5 gives 12.0
     * and is kept as 12, while 1 dp at density 0.75 gives 0.75 and is truncated to 0.
     */
    private static int dp(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
