package com.bridador.base.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * SMS code countdown on the send button: disabled while counting ("59s", "58s", ...), enabled
 * again with "重新获取" at the end.
 */
public class TimeCount extends CountDownTimer {

    private final TextView mView;

    public TimeCount(long millisInFuture, long countDownInterval, TextView view) {
        super(millisInFuture, countDownInterval);
        this.mView = view;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The button is disabled on every tick, so it stays off for the whole count.
        mView.setEnabled(false);
        mView.setClickable(false);
        // Integer division rounds down: 59,990 ms left shows "59s".
        mView.setText((millisUntilFinished / 1000) + "s");
    }

    @Override
    public void onFinish() {
        mView.setText("重新获取");
        mView.setEnabled(true);
        mView.setClickable(true);
    }
}
