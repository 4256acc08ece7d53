// Stand-in for the Getui push SDK (com.igexin.sdk): plain stand-in, registration is kept and nothing arrives unless a run sends it.
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

/**
 * Push registration. initialize() keeps the push service class; registerPushIntentService() keeps
 * the event receiver class and hands it this install's client id (made once and kept in the
 * stand-in's own preferences), as a push SDK does once it is online. No messages come from
 * anywhere; a run may deliver one itself through the receiver it registered.
 */
public class PushManager {

    private static final String PREFS = "getui_stand_in";
    private static final PushManager INSTANCE = new PushManager();

    private Class<?> pushServiceClass;
    private Class<? extends GTIntentService> intentServiceClass;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<?> pushService) {
        // Only kept; the SDK starts this service here.
        this.pushServiceClass = pushService;
    }

    public void registerPushIntentService(final Context context, Class<? extends GTIntentService> service) {
        this.intentServiceClass = service;
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        final String clientId = getClientid(app);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                GTIntentService receiver = newReceiver();
                if (receiver != null) {
                    receiver.onReceiveClientId(app, clientId);
                }
            }
        });
    }

    /** This install's client id: 32 hex digits, made on first use and kept. */
    public String getClientid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString("clientid", null);
        // The SDK's id comes from its server and may be null until online; this stub makes one at
        // once.
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("clientid", id).apply();
        }
        return id;
    }

    public Class<?> getPushServiceClass() {
        return pushServiceClass;
    }

    public Class<? extends GTIntentService> getPushIntentServiceClass() {
        return intentServiceClass;
    }

    private GTIntentService newReceiver() {
        if (intentServiceClass == null) {
            return null;
        }
        try {
            return intentServiceClass.newInstance();
        } catch (Exception e) {
            Log.e("PushManager", "cannot create " + intentServiceClass, e);
            return null;
        }
    }
}
