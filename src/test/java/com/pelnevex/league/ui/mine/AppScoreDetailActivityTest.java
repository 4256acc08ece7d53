/*
 * Tests the product detail screen's points check. The umbrella costs 400 points, so a user with
 * 399 gets a not-enough dialog and no new screen, while exactly 400 opens the conversion screen.
 * open sets the score, posts the product as a sticky event and builds the screen. It then waits a
 * fixed number of polls so the points reply can land.
 */
package com.pelnevex.league.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.bridador.base.bean.EventBean;
import com.google.gson.Gson;
import com.pelnevex.league.R;
import com.pelnevex.league.TestSupport;
import com.pelnevex.league.bean.ResScoreListBean;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import stub.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AppScoreDetailActivityTest {
  /**
   * Shared with AppProductConvertActivityTest. Its integral of 400 is the cost both tests measure
   * scores against.
   */
  static final String UMBRELLA = "{\"id\":2,\"name\":\"雨伞\",\"pic_url\":\"\",\"money\":\"29.00\",\"integral\":400,\"url\":\"about:blank\"}";

  private AppScoreDetailActivity open(String phone, int score) {
    ApiServer.setScore(phone, score);
    EventBus.getDefault().postSticky(new EventBean(new Gson().fromJson(UMBRELLA, ResScoreListBean.ResultBean.class)));
    AppScoreDetailActivity a = Robolectric.buildActivity(AppScoreDetailActivity.class).setup().get();
    // The counter lives in an array so the lambda can change it. The condition turns true on the
    // twenty-first poll, so waitUntil runs a fixed number of rounds instead of watching a state.
    int[] ticks = {0};
    TestSupport.waitUntil(() -> ++ticks[0] > 20); // about a second: the points reply arrives
    return a;
  }

  @Test public void enoughPointsGoOnToConversionTooFewSayNotEnough() {
    String phone = "13800037001";
    TestSupport.login(phone);
    AppScoreDetailActivity poor = open(phone, 399);
    poor.findViewById(R.id.sConvert).performClick();
    assertEquals("积分不足", TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
    assertNull(shadowOf(poor).getNextStartedActivity());

    // The score equals the cost here, so an exact balance counts as enough.
    AppScoreDetailActivity rich = open(phone, 400);
    rich.findViewById(R.id.sConvert).performClick();
    assertEquals(AppProductConvertActivity.class.getName(), shadowOf(rich).getNextStartedActivity().getComponent().getClassName());
  }
}
