/*
 * Tests the VIP payment screen. It fetches a 99.00 price and refuses payment until the price is
 * known. It pays by the default method unless sAli is chosen. On the sAli path it either reports a
 * cancel or, for a 9000 result, shows a welcome dialog, finishes and leaves a sticky close event.
 * open posts the sticky event the screen reads before building it, and
 * PayTask.setNextResultForTest fixes what the next payment returns.
 */
package com.pelnevex.league.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import com.alipay.sdk.app.PayTask;
import com.bridador.base.bean.EventBean;
import com.pelnevex.league.R;
import com.pelnevex.league.TestSupport;
import java.util.HashMap;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stub.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AppVipRechargeActivityTest {

  private static AppVipRechargeActivity open() {
    EventBus.getDefault().postSticky(new EventBean(null, ""));
    return Robolectric.buildActivity(AppVipRechargeActivity.class).setup().get();
  }

  private static void waitForPrice(AppVipRechargeActivity a) {
    TestSupport.waitUntil(() -> ((TextView) a.findViewById(R.id.sMoney)).getText().toString().equals("99.00"));
  }

  @Test public void wechatByDefaultThenAlipayUnpaidCancels() {
    String phone = "13800041001";
    TestSupport.login(phone);
    // a tap before the price has arrived
    EventBus.getDefault().postSticky(new EventBean(null, ""));
    // Only create is run, and the pay button is tapped straight away, before the price reply can
    // arrive.
    AppVipRechargeActivity a = Robolectric.buildActivity(AppVipRechargeActivity.class).create().get();
    a.findViewById(R.id.sPay).performClick();
    assertEquals("获取支付金额失败", TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
    waitForPrice(a);
    a.findViewById(R.id.sPay).performClick();
    // Paying by the default method makes the server's user record gain an entry of kind vip.
    TestSupport.waitUntil(() -> ApiServer.userJson(phone).contains("\"kind\":\"vip\""));
    a.findViewById(R.id.sAli).performClick();
    a.findViewById(R.id.sPay).performClick();
    TestSupport.waitUntil(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));
    // Neither the default payment nor the cancelled one raises the level above 1.
    assertTrue(ApiServer.userJson(phone).contains("\"level\":1"));
  }

  @Test public void opensOverTheUntaggedEventThePointsMallPosts() {
    TestSupport.login("13800041003");
    // AppScoreActivity posts the tapped goods with no tag
    EventBus.getDefault().postSticky(new EventBean(new Object()));
    // The screen must still open and reach the price when the sticky event carries an arbitrary
    // object and no tag.
    waitForPrice(Robolectric.buildActivity(AppVipRechargeActivity.class).setup().get());
  }

  @Test public void alipayPaidShowsWelcomeAndCloses() {
    TestSupport.login("13800041002");
    AppVipRechargeActivity a = open();
    waitForPrice(a);
    Map<String, String> paid = new HashMap<>();
    // A resultStatus of 9000 is the value this test feeds as a completed payment, and the welcome
    // dialog that follows shows the screen accepts it.
    paid.put("resultStatus", "9000");
    PayTask.setNextResultForTest(paid);
    a.findViewById(R.id.sAli).performClick();
    a.findViewById(R.id.sPay).performClick();
    // The check allows for no dialog yet and for one not yet showing, and keeps polling until the
    // welcome text is there.
    TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
        && TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("恭喜您成为优享汇VIP会员!"));
    TestSupport.waitUntil(a::isFinishing);
    // Success leaves a sticky close event behind, the same tag that AppVipActivityTest shows
    // finishing the VIP screen.
    assertEquals("close", EventBus.getDefault().getStickyEvent(EventBean.class).getTag());
  }
}
