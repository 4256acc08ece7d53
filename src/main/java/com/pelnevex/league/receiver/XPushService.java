/*
 * Receives the push SDK's callbacks. It logs the service process id and pass-through messages, and
 * saves the device client id in the SharedManager store. The notification, online-state and
 * command callbacks are left empty.
 */
package com.pelnevex.league.receiver;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bridador.base.manager.SharedManager;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public class XPushService extends GTIntentService {
    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Log.e("GTIntentService", "onReceiveServicePid -> " + pid);
    }

    @Override
    public void onReceiveClientId(Context context, String clientId) {
        Log.e("GTIntentService", "onReceiveServicePid -> clientid = " + clientId);
        // Empty ids are skipped, so a blank callback cannot overwrite a client id already stored
        // under the key clientid.
        if (!TextUtils.isEmpty(clientId)) {
            SharedManager.getInstance(context).putString("clientid", clientId);
        }
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        // Only the message's toString text is logged; its payload is not acted on.
        Log.e("GTIntentService", "透传消息 -> clientid = " + gtTransmitMessage.toString());
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
    }
}
