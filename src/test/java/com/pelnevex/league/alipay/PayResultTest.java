/*
 * Checks that PayResult splits a payV2 answer map into its status, memo and result, with PayTask's
 * test hook choosing which answer comes back.
 */
package com.pelnevex.league.alipay;

import static org.junit.Assert.assertEquals;

import com.alipay.sdk.app.PayTask;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayResultTest {

  @Test public void readsStatusResultAndMemoOfThePayAnswer() {
    // With no answer queued, payV2 gives the cancel status 6001 and its memo, while getResult
    // reads as the empty string.
    PayResult cancelled = new PayResult(new PayTask(null).payV2("order", true));
    assertEquals("6001", cancelled.getResultStatus());
    assertEquals("用户中途取消", cancelled.getMemo());
    assertEquals("", cancelled.getResult());

    Map<String, String> failed = new HashMap<>();
    failed.put("resultStatus", "4000");
    failed.put("memo", "系统繁忙");
    // PayResult drops a key it does not know, and with no result key its toString shows
    // result={null}.
    failed.put("extra", "ignored");
    PayTask.setNextResultForTest(failed);
    assertEquals("resultStatus={4000};memo={系统繁忙};result={null}",
        new PayResult(new PayTask(null).payV2("order", true)).toString());
  }
}
