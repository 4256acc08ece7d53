// Stand-in for the Alibaba account SDK's KernelContext (com.ali.auth): plain stand-in, called members only.
package com.ali.auth.third.core.context;

import android.content.Context;

/**
 * Holds the application context handed to the trade SDK's init.
 */
public class KernelContext {

    public static volatile Context context;

    /** The context given to AlibcTradeSDK.asyncInit, else the running application. */
    public static Context getApplicationContext() {
        if (context == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                if (app instanceof Context) {
                    context = (Context) app;
                }
            } catch (Exception ignored) {
                // no running application: stays null
            }
        }
        return context;
    }
}
