// Stand-in for Alipay's PayTask (com.alipay.sdk.app): billing stand-in, every payment answers unpaid (user cancelled) unless a test sets the next result.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Alipay payment. There is no Alipay here, so payV2 answers at once what the SDK answers when the
 * user backs out: resultStatus 6001, nothing paid. Only a test may make the next payment answer
 * something else, through setNextResultForTest.
 */
public class PayTask {

    private static Map<String, String> nextResultForTest;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Test hook: the result the next payV2 call returns instead of "cancelled", once
     * (e.g. resultStatus=9000 for paid). Null clears it.
     */
    public static synchronized void setNextResultForTest(Map<String, String> result) {
        nextResultForTest = result == null ? null : new HashMap<>(result);
    }

    private static synchronized Map<String, String> takeNextResult() {
        Map<String, String> result = nextResultForTest;
        nextResultForTest = null;
        return result;
    }

    /** Pays the signed order; answers resultStatus, memo and result. Blocking in the real SDK. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = takeNextResult();
        if (result != null) {
            return result;
        }
        result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户中途取消");
        result.put("result", "");
        return result;
    }
}
