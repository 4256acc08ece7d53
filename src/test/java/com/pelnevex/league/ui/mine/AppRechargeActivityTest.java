/*
 * Tests the VIP card recharge screen, using the enter and latest helpers from
 * AppActivateActivityTest. A fresh vip card shows a welcome message, closes the screen and sets
 * the server's user level to 2. Empty fields and an already-used card are refused.
 */
package com.pelnevex.league.ui.mine;

import static com.pelnevex.league.ui.mine.AppActivateActivityTest.enter;
import static com.pelnevex.league.ui.mine.AppActivateActivityTest.latest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelnevex.league.R;
import com.pelnevex.league.TestSupport;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stub.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AppRechargeActivityTest {

  @Test public void vipCardUpgradesAndCloses() {
    String phone = "13800043001";
    TestSupport.login(phone);
    ApiServer.addCard("R43001", "p43", "vip", 0);
    AppRechargeActivity a = Robolectric.buildActivity(AppRechargeActivity.class).setup().get();
    enter(a, "R43001", "p43", R.id.sRecharge);
    TestSupport.waitUntil(() -> latest().contains("恭喜您成为钜省联盟VIP会员!"));
    TestSupport.waitUntil(a::isFinishing);
    assertTrue(ApiServer.userJson(phone).contains("\"level\":2"));
  }

  @Test public void emptyFieldsAndAUsedCardAreRefused() {
    String phone = "13800043002";
    String token = TestSupport.login(phone);
    ApiServer.addCard("R43002", "p43", "vip", 0);
    // Recharging through the API before the screen opens uses up the card. The third attempt below
    // therefore meets the server's refusal of a used card.
    TestSupport.post("app/card/recharge?card_number=R43002&card_password=p43&token=" + token);
    AppRechargeActivity a = Robolectric.buildActivity(AppRechargeActivity.class).setup().get();
    // Missing number and missing password are checked locally in that order, so those messages
    // need no wait.
    enter(a, "", "", R.id.sRecharge);
    assertEquals("请输入卡号", latest());
    enter(a, "R43002", "", R.id.sRecharge);
    assertEquals("请输入密码", latest());
    enter(a, "R43002", "p43", R.id.sRecharge);
    TestSupport.waitUntil(() -> latest().equals("充值失败, 请联系管理员"));
  }
}
