/*
 * Push SDK's background PushService subclass, adding no behavior of its own.
 */
package com.pelnevex.league.receiver;

import com.igexin.sdk.PushService;

public class XNoticeService extends PushService {
    public XNoticeService() {
    }
}
