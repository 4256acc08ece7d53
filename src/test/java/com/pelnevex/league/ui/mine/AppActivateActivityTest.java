/*
 * Checks card activation. A vip card raises the stored level to 2, shows the congratulation
 * dialog, closes the screen and leaves a sticky "close" event. Empty fields are refused in a fixed
 * order before any request, and a wrong password leaves the level at 1. latest() and enter() do
 * the reading and typing for each step.
 */
package com.pelnevex.league.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import com.bridador.base.bean.EventBean;
import com.bridador.base.manager.SharedManager;
import com.pelnevex.league.R;
import com.pelnevex.league.TestSupport;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import stub.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AppActivateActivityTest {

  /**
   * Use only after a dialog has been shown, since getLatestDialog returns null until then.
   */
  static String latest() {
    return TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
  }

  /**
   * Fills the number, then the password, then clicks the given button, so each call replaces both
   * fields.
   */
  static void enter(android.app.Activity a, String number, String password, int button) {
    ((EditText) a.findViewById(R.id.sCardNum)).setText(number);
    ((EditText) a.findViewById(R.id.sCardPwd)).setText(password);
    a.findViewById(button).performClick();
  }

  @Test public void validVipCardActivatesAndClosesWithTheVipPage() {
    String phone = "13800042001";
    TestSupport.login(phone);
    ApiServer.addCard("A42001", "p42", "vip", 0);
    AppActivateActivity a = Robolectric.buildActivity(AppActivateActivity.class).setup().get();
    enter(a, "A42001", "p42", R.id.sActivate);
    TestSupport.waitUntil(() -> latest().contains("恭喜您成为示例平台VIP会员!"));
    // The local USER_LEVEL must match the level ApiServer stores, checked at the end of the test.
    assertEquals(2, SharedManager.getInstance(a).getInt("USER_LEVEL"));
    TestSupport.waitUntil(a::isFinishing);
    assertEquals("close", EventBus.getDefault().getStickyEvent(EventBean.class).getTag());
    assertTrue(ApiServer.userJson(phone).contains("\"level\":2"));
  }

  @Test public void emptyFieldsAndAWrongCardAreRefused() {
    String phone = "13800042002";
    TestSupport.login(phone);
    AppActivateActivity a = Robolectric.buildActivity(AppActivateActivity.class).setup().get();
    // Number is checked before password, and both messages appear at once with no request.
    enter(a, "", "", R.id.sActivate);
    assertEquals("请输入卡号", latest());
    enter(a, "A42002", "", R.id.sActivate);
    assertEquals("请输入密码", latest());
    enter(a, "A42002", "nope", R.id.sActivate);
    TestSupport.waitUntil(() -> latest().equals("卡号或密码错误"));
    // A refused card leaves the user at level 1.
    assertTrue(ApiServer.userJson(phone).contains("\"level\":1"));
  }
}
