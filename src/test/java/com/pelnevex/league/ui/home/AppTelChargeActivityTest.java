/*
 * Tests the phone top-up screen. open() waits until the amount grid and the hint are loaded. A
 * level-2 member then picks an amount and pays through the Alipay entry of a popup window. PayTask
 * answers unpaid unless a test sets its next result, so the first payment ends in a cancel toast
 * and the second in the success dialog. Ordinary members get a dialog refusing the benefit, guests
 * are sent to log in. The last test calls pay() with empty or failed options; it passes as long as
 * nothing throws.
 */
package com.pelnevex.league.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import com.bridador.base.bean.EventBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelnevex.league.R;
import com.pelnevex.league.TestSupport;
import com.pelnevex.league.ui.system.AppLoginActivity;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stub.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AppTelChargeActivityTest {

  /**
   * Callers start only after the grid has an adapter and the hint has text, so they never act on a
   * half-filled screen.
   */
  private static AppTelChargeActivity open() {
    AppTelChargeActivity a = Robolectric.buildActivity(AppTelChargeActivity.class).setup().get();
    GridView types = a.findViewById(R.id.sTelType);
    TestSupport.waitUntil(() -> types.getAdapter() != null && ((TextView) a.findViewById(R.id.mHint)).length() > 0);
    return a;
  }

  @Test public void topsUpTheChosenAmountAndAlipayAnswersUnpaid() {
    String phone = "13800010111";
    ApiServer.setLevel(phone, 2);
    TestSupport.login(phone);
    AppTelChargeActivity a = open();
    // The number field comes prefilled with the logged-in account.
    assertEquals(phone, ((TextView) a.findViewById(R.id.sTel)).getText().toString());
    assertEquals("充值将在24小时内到账", ((TextView) a.findViewById(R.id.mHint)).getText().toString());
    GridView types = a.findViewById(R.id.sTelType);
    assertEquals(4, types.getAdapter().getCount());
    // getView renders position 2 outside the grid's layout; clicking its sItem selects that
    // amount.
    View third = types.getAdapter().getView(2, null, types);
    assertTrue(TestSupport.texts(third).contains("售价97.0元"));
    third.findViewById(R.id.sItem).performClick();

    a.findViewById(R.id.mPay).performClick();
    // The payment choice is a PopupWindow, reached through the application shadow's latest popup.
    shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.sAliPay).performClick();
    TestSupport.waitUntil(() -> "取消支付!".equals(ShadowToast.getTextOfLatestToast()));
    String held = ApiServer.userJson(phone);
    // Even unpaid, ApiServer holds an order for the account with money 100.00, the face value of
    // the third option sold at 97.0.
    assertTrue(held, held.contains("\"account\":\"" + phone + "\"") && held.contains("\"money\":\"100.00\""));

    // paid (only a test makes Alipay answer so)
    com.alipay.sdk.app.PayTask.setNextResultForTest(java.util.Collections.singletonMap("resultStatus", "9000"));
    a.findViewById(R.id.mPay).performClick();
    shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.sAliPay).performClick();
    TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null
        && TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("恭喜您, 充值成功!"));

    a.findViewById(R.id.mOrder).performClick();
    assertEquals(AppChargeRecordActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    // The record screen learns which records to show from the sticky EventBean tagged "tel".
    assertEquals("tel", EventBus.getDefault().getStickyEvent(EventBean.class).getTag());
  }

  @Test public void ordinaryMemberGetsTheVipDialogAndAGuestIsSentToLogIn() {
    TestSupport.login("13800010112");
    AppTelChargeActivity a = open();
    a.findViewById(R.id.mPay).performClick();
    assertTrue(TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您暂不可使用此权益"));

    // Clearing IS_LOGIN makes the next instance treat the user as a guest.
    com.bridador.base.manager.SharedManager.getInstance(RuntimeEnvironment.getApplication()).putBoolean("IS_LOGIN", false);
    AppTelChargeActivity guest = Robolectric.buildActivity(AppTelChargeActivity.class).setup().get();
    guest.findViewById(R.id.mPay).performClick();
    assertEquals(AppLoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
  }

  @Test public void noOptionsOrAFailedAnswerLeaveNothingToPay() {
    String phone = "13800010113";
    ApiServer.setLevel(phone, 2);
    TestSupport.login(phone);
    // The seed JSON's items are swapped for an empty array, and the finally block puts them back
    // so later tests see the full seed even if opening fails.
    JsonObject topups = ApiServer.seed().getAsJsonObject("phone_topups");
    JsonElement items = topups.get("items");
    topups.add("items", new JsonArray());
    try {
      pay(open());
    } finally {
      topups.add("items", items);
    }
    // The options request fails once, so the test waits for the resulting toast instead of for the
    // grid.
    ApiServer.failNext("app/oilcard/phonerecharge");
    AppTelChargeActivity a = Robolectric.buildActivity(AppTelChargeActivity.class).setup().get();
    TestSupport.waitUntil(() -> ShadowToast.shownToastCount() > 0);
    pay(a);
  }

  private static void pay(AppTelChargeActivity a) {
    a.findViewById(R.id.mPay).performClick();
    shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.sAliPay).performClick();
  }
}
