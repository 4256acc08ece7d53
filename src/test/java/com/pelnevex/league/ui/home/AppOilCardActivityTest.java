/*
 * Exercises the oil card charge screen against the stub server. Cards are created by posting
 * straight to the card API through addCard, then open() builds the screen with a null sticky
 * EventBean and waits for the amount grid. The tests cover several cases: charging the default
 * card through Alipay, first unpaid and then with a forced result, and the VIP dialog and add
 * prompt for a member with no card. They also cover switching the shown card from the card list
 * and opening the records, and pressing charge when there are no amounts or the amount request
 * fails.
 */
package com.pelnevex.league.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import com.bridador.base.bean.EventBean;
import com.google.gson.JsonArray;
import com.pelnevex.league.R;
import com.pelnevex.league.TestSupport;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stub.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AppOilCardActivityTest {

  /**
   * Builds the query by plain concatenation, so the values passed must not need URL escaping; the
   * card list tests call this too.
   */
  static void addCard(String token, String type, String number, String name) {
    TestSupport.post("app/oilcard/changeoilcard?token=" + token + "&type=" + type + "&card_number=" + number
        + "&name=" + name + "&phone=13912345678&id=");
  }

  private static ActivityController<AppOilCardActivity> open() {
    // The screen takes a sticky EventBean at start; a null payload is the plain open these tests
    // use.
    EventBus.getDefault().postSticky(new EventBean(null));
    ActivityController<AppOilCardActivity> c = Robolectric.buildActivity(AppOilCardActivity.class).setup();
    GridView amounts = c.get().findViewById(R.id.sTelType);
    // The grid adapter appears once the amounts have loaded, which is when the screen is ready to
    // charge.
    TestSupport.waitUntil(() -> amounts.getAdapter() != null);
    return c;
  }

  @Test public void chargesTheDefaultCardWithTheChosenAmountAndAlipayAnswersUnpaid() {
    String phone = "13800010081";
    // Without this level, as in the next test, pressing charge shows the VIP dialog instead of the
    // payment popup.
    ApiServer.setLevel(phone, 2);
    String token = TestSupport.login(phone);
    addCard(token, "1", "1000111234567890123", "zhang");
    AppOilCardActivity a = open().get();
    assertTrue(TestSupport.texts(a.getWindow().getDecorView()).contains("油卡充值"));
    assertEquals(View.VISIBLE, a.findViewById(R.id.sOilCardInfo).getVisibility());
    assertEquals("中石化", ((TextView) a.findViewById(R.id.sOilType)).getText().toString());
    assertEquals("zhang", ((TextView) a.findViewById(R.id.sOilName)).getText().toString());
    GridView amounts = a.findViewById(R.id.sTelType);
    assertEquals(4, amounts.getAdapter().getCount());
    // getView builds a fresh item view, so clicking its sItem goes through the adapter's own
    // listener and selects the second amount.
    View second = amounts.getAdapter().getView(1, null, amounts);
    assertTrue(TestSupport.texts(second).contains("售价192.0元"));
    second.findViewById(R.id.sItem).performClick();

    a.findViewById(R.id.sTelCharge).performClick();
    // The payment choice is a popup window, found through the application's latest popup rather
    // than the activity's views.
    shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.sAliPay).performClick();
    // No PayTask result has been set yet, and the screen answers that with the cancel toast.
    TestSupport.waitUntil(() -> "取消支付!".equals(ShadowToast.getTextOfLatestToast()));
    String held = ApiServer.userJson(phone);
    // The order reaches the server even though it was not paid: 200.00 for the second amount,
    // against the default card's number.
    assertTrue(held, held.contains("\"money\":\"200.00\"") && held.contains("\"account\":\"1000111234567890123\""));

    // Forcing the next PayTask result makes this second attempt end with the success toast
    // instead.
    com.alipay.sdk.app.PayTask.setNextResultForTest(java.util.Collections.singletonMap("resultStatus", "9000"));
    a.findViewById(R.id.sTelCharge).performClick();
    shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.sAliPay).performClick();
    TestSupport.waitUntil(() -> "充值成功!".equals(ShadowToast.getTextOfLatestToast()));
  }

  @Test public void ordinaryMemberGetsTheVipDialogAndNoCardShowsTheAddPrompt() {
    TestSupport.login("13800010082");
    AppOilCardActivity a = open().get();
    assertEquals(View.VISIBLE, a.findViewById(R.id.sAddOilCard).getVisibility());
    assertEquals(View.GONE, a.findViewById(R.id.sOilCardInfo).getVisibility());
    a.findViewById(R.id.sTelCharge).performClick();
    // The dialog is shown during the click itself, so no wait is needed before reading it.
    assertTrue(TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您暂不可使用此权益"));
    a.findViewById(R.id.sAddOilCard).performClick();
    assertEquals(AppOilCardListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
  }

  @Test public void aCardPickedFromTheListIsShownAndRecordsOpen() {
    String phone = "13800010083";
    String token = TestSupport.login(phone);
    addCard(token, "1", "1000111234567890123", "zhang");
    addCard(token, "2", "9012345678901234", "li");
    ActivityController<AppOilCardActivity> charge = open();
    // With two cards, the one added last is the one shown by default.
    assertEquals("li", ((TextView) charge.get().findViewById(R.id.sOilName)).getText().toString()); // the newest
    charge.get().findViewById(R.id.sOilCardInfo).performClick();
    assertEquals(AppOilCardListActivity.class.getName(), shadowOf(charge.get()).getNextStartedActivity().getComponent().getClassName());

    AppOilCardListActivity list = Robolectric.buildActivity(AppOilCardListActivity.class).setup().get();
    ListView cards = list.findViewById(R.id.sOilCardList);
    TestSupport.waitUntil(() -> cards.getAdapter() != null && cards.getAdapter().getCount() == 2);
    // Picking index 1 (zhang) finishes the list; the charge screen only shows it after the pause
    // and resume below.
    cards.getAdapter().getView(1, null, cards).findViewById(R.id.sOilCardInfo).performClick();
    assertTrue(list.isFinishing());
    charge.pause().resume();
    assertEquals("中石化", ((TextView) charge.get().findViewById(R.id.sOilType)).getText().toString());
    assertEquals("zhang", ((TextView) charge.get().findViewById(R.id.sOilName)).getText().toString());

    charge.get().findViewById(R.id.base_title_right).performClick();
    assertEquals(AppChargeRecordActivity.class.getName(), shadowOf(charge.get()).getNextStartedActivity().getComponent().getClassName());
    // The records page learns which kind of records to show from the sticky EventBean, not from
    // the Intent.
    assertEquals("oil", EventBus.getDefault().getStickyEvent(EventBean.class).getTag());
  }

  @Test public void noAmountsOrAFailedAnswerLeaveNothingToCharge() {
    String phone = "13800010084";
    ApiServer.setLevel(phone, 2);
    TestSupport.login(phone);
    // The seeded amounts are swapped for an empty array and restored in finally, so later tests
    // still see them even if charging throws.
    JsonArray amounts = ApiServer.seed().getAsJsonArray("oil_topups");
    ApiServer.seed().add("oil_topups", new JsonArray());
    try {
      charge(open().get());
    } finally {
      ApiServer.seed().add("oil_topups", amounts);
    }
    // Makes the next amount request fail, so this screen never gets amounts.
    ApiServer.failNext("app/oilcard/getoil");
    EventBus.getDefault().postSticky(new EventBean(null));
    AppOilCardActivity a = Robolectric.buildActivity(AppOilCardActivity.class).setup().get();
    // open() is not used because it waits for the amount grid; the failure toast is waited for
    // instead.
    TestSupport.waitUntil(() -> ShadowToast.shownToastCount() > 0);
    charge(a);
  }

  /**
   * Presses charge and Alipay without asserting anything, so callers only require that this
   * completes without throwing when there is nothing to pay for.
   */
  private static void charge(AppOilCardActivity a) {
    a.findViewById(R.id.sTelCharge).performClick();
    shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.sAliPay).performClick();
  }
}
