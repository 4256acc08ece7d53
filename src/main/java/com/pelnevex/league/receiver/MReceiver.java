/*
 * Broadcast receiver that chooses its reaction by action string: two payment actions show a
 * confirmation dialog with a single dismiss button, and a third closes the current screen.
 */
package com.pelnevex.league.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.bridador.base.widget.SystemDialog;

/**
 * 微信支付回调
 */
public class MReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {
        String action = intent.getAction();
        switch (action) {
            // Both actions fall through to the same dialog.
            case "com.lianka.android.WX_PAYMENT_RECEIVER":
            case "com.lianka.android.WX_PAY_RECEIVER":
                new SystemDialog.Builder(context)
                        .setMessage("恭喜您, 充值成功!")
                        .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create()
                        .show();
                break;
            case "com.lianka.android.WX_PAY_SCENIC": //景点充值成功
                // The context is cast to Activity, so this action assumes the receiver was
                // registered from an Activity; finish then ends that screen.
                Activity activity = (Activity) context;
                activity.finish();
                break;
        }
    }
}
