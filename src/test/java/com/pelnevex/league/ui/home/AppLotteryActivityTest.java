/*
 * Robolectric tests for the lottery screen. One test spins the wheel twice against the stub
 * server. It then makes a third draw straight through the API and checks that the next spin is
 * refused with the limit message and leaves the button disabled. The other test opens the rules
 * page and closes it. The helpers read the latest dialog's text and drive one full spin, relying
 * on the button being disabled while the wheel turns and enabled again when it stops.
 */
package com.pelnevex.league.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import com.pelnevex.league.R;
import com.pelnevex.league.TestSupport;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import stub.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AppLotteryActivityTest {

  /**
   * Returns an empty string when there is no dialog or the latest one is hidden, so waits on its
   * text keep waiting instead of failing on null.
   */
  private static String dialog() {
    Dialog d = ShadowDialog.getLatestDialog();
    return d == null || !d.isShowing() ? "" : TestSupport.texts(d.getWindow().getDecorView());
  }

  private static void spinFor(AppLotteryActivity a, String result) {
    a.findViewById(R.id.sLottery).performClick();
    // Waiting for the button to be disabled first ensures the following wait for it to be enabled
    // sees the end of this spin, not the state before the click.
    TestSupport.waitUntil(() -> !a.findViewById(R.id.sLottery).isEnabled());
    TestSupport.waitUntil(() -> a.findViewById(R.id.sLottery).isEnabled());   // the wheel turns 4 s
    TestSupport.waitUntil(() -> dialog().contains(result));
    // Dismissing matters because dialog() ignores hidden dialogs, so the next spin's result cannot
    // be confused with this one.
    ShadowDialog.getLatestDialog().dismiss();
  }

  @Test public void drawsSpinTheWheelUntilTheDailyLimit() {
    String token = TestSupport.login("13800021071");
    AppLotteryActivity a = Robolectric.buildActivity(AppLotteryActivity.class).setup().get();
    spinFor(a, "恭喜您获得10积分");
    spinFor(a, "谢谢参与");
    TestSupport.post("app/index/luck_list?token=" + token);    // the day's third draw, elsewhere
    // The score is read from the stub server's user record, not from the screen, so it counts the
    // draw made outside the activity.
    assertTrue(ApiServer.userJson("13800021071").contains("\"score\":15"));

    a.findViewById(R.id.sLottery).performClick();
    TestSupport.waitUntil(() -> dialog().contains("今日抽奖已上限"));
    // Unlike a completed spin, the refused one leaves the button disabled.
    assertFalse(a.findViewById(R.id.sLottery).isEnabled());
  }

  @Test public void rulesOpenAsAStaticPage() {
    TestSupport.startServer();
    AppLotteryActivity a = Robolectric.buildActivity(AppLotteryActivity.class).setup().get();
    a.findViewById(R.id.sRule).performClick();
    Intent next = shadowOf(a).getNextStartedActivity();
    assertEquals(AppLotteryRuleActivity.class.getName(), next.getComponent().getClassName());
    AppLotteryRuleActivity rules = Robolectric.buildActivity(AppLotteryRuleActivity.class, next).setup().get();
    String shown = TestSupport.texts(rules.getWindow().getDecorView());
    assertTrue(shown, shown.contains("抽奖规则"));
    assertTrue(shown, shown.contains("抽中的奖品将发放到您的账户中"));
    rules.findViewById(R.id.sBack).performClick();
    assertTrue(rules.isFinishing());
  }
}
