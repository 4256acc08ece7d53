// Stand-in for the Getui push SDK (com.igexin.sdk): plain stand-in, registration is kept and nothing arrives unless a run sends it.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The push connection service the app declares; the stand-in keeps no connection.
 */
public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
