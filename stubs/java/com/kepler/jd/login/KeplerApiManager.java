// Stand-in for the JD Kepler SDK (com.kepler.jd): plain stand-in, init succeeds and opening a JD page answers "JD app not installed".
package com.kepler.jd.login;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

/**
 * JD Kepler entry point. Init answers success on the main thread; opening a JD page answers
 * OpenAppAction_result_NoJDAPP (the JD app is not installed), as there is no JD app here.
 */
public class KeplerApiManager {

    private static final KeplerApiManager INSTANCE = new KeplerApiManager();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private KeplerApiManager() {
    }

    public static void asyncInitSdk(Application application, String key, String secret, final AsyncInitListener listener) {
        if (listener == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess();
            }
        });
    }

    public static KeplerApiManager getWebViewService() {
        return INSTANCE;
    }

    public void openAppWebViewPage(Context context, final String url, KeplerAttachParameter parameter,
                                   final OpenAppAction action) {
        if (action == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                action.onStatus(OpenAppAction.OpenAppAction_result_NoJDAPP, url);
            }
        });
    }
}
