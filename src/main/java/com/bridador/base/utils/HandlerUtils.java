package com.bridador.base.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Main-thread handlers for the screens.
 */
public class HandlerUtils {

    /**
     * Delay of postDelayed, long enough for a splash screen to be seen.
     */
    public static final long DELAY = 1000;

    /**
     * Runnables posted here cannot be removed by callers because this handler is private, so
     * handleDestroy cannot cancel them.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Receiver of the messages of a handler made by handleMessage.
     */
    public interface HandlerBack {
        void handleMessage(Message msg);
    }

    /**
     * A main-thread handler that hands every message to back. The handler holds back weakly, so a
     * closed screen is not kept alive by pending messages.
     */
    public static Handler handleMessage(HandlerBack back) {
        return new XHandler(back);
    }

    /**
     * Drops every pending message and callback of the handler.
     */
    public static void handleDestroy(Handler handler) {
        if (handler != null) {
            // A null token removes every message and callback of that handler.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public static void postDelayed(Runnable runnable) {
        MAIN.postDelayed(runnable, DELAY);
    }

    private static class XHandler extends Handler {
        /**
         * Only a weak reference is kept, so the caller must keep back strongly reachable. An
         * anonymous back held nowhere else can be collected, and its messages are then dropped
         * silently.
         */
        private final WeakReference<HandlerBack> mBack;

        XHandler(HandlerBack back) {
            // Bound to the main looper, so messages are handled on the main thread whichever
            // thread created the handler.
            super(Looper.getMainLooper());
            mBack = new WeakReference<>(back);
        }

        @Override
        public void handleMessage(Message msg) {
            HandlerBack back = mBack.get();
            if (back != null) {
                back.handleMessage(msg);
            }
        }
    }
}
