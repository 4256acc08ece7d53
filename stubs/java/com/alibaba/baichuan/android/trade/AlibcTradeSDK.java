// Stand-in for the Alibaba Baichuan trade SDK (com.alibaba.baichuan): plain stand-in, no one is logged in to Taobao and a trade page answers failure.
package com.alibaba.baichuan.android.trade;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.ali.auth.third.core.context.KernelContext;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;

/**
 * Trade SDK setup: init keeps the application context and answers success on the main thread;
 * the switches are kept.
 */
public class AlibcTradeSDK {

    private static boolean shouldUseAlipay;
    private static boolean syncForTaoke;

    public static void asyncInit(Application application, final AlibcTradeInitCallback callback) {
        KernelContext.context = application.getApplicationContext();
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    public static boolean setShouldUseAlipay(boolean use) {
        shouldUseAlipay = use;
        return true;
    }

    public static boolean setSyncForTaoke(boolean sync) {
        syncForTaoke = sync;
        return true;
    }

    public static boolean isShouldUseAlipay() {
        return shouldUseAlipay;
    }

    public static boolean isSyncForTaoke() {
        return syncForTaoke;
    }
}
