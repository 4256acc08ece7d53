/*
 * Exercises the membership recharge screen against the stub API server. The product type id comes
 * in as a sticky EventBean, prices load into a grid, and a recharge tap validates the account
 * field before any pay sheet opens. start only logs in, posts the id and builds the activity; open
 * also waits for the price grid to get an adapter, so cases expecting an empty or failed load use
 * start. dialogText and paySheet read Robolectric's latest dialog and popup window, which is how
 * prompts and the payment choice are checked.
 */
package com.pelnevex.league.ui.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;
import com.bridador.base.bean.EventBean;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelnevex.league.R;
import com.pelnevex.league.TestSupport;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stub.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AppMediaProductActivityTest {
  private static final String PHONE = "13800004205";

  private static AppMediaProductActivity open(String typeId) {
    AppMediaProductActivity a = start(typeId);
    // Returns only once the price grid has an adapter, so callers can read prices straight away.
    TestSupport.waitUntil(() -> ((android.widget.GridView) a.findViewById(R.id.mRechargePrice)).getAdapter() != null);
    return a;
  }

  private static AppMediaProductActivity start(String typeId) {
    TestSupport.login(PHONE);
    EventBus.getDefault().postSticky(new EventBean(null, typeId));
    return Robolectric.buildActivity(AppMediaProductActivity.class).setup().get();
  }

  /** Enters a phone number and taps recharge: with no price loaded, a prompt and no pay sheet. */
  private static void rechargeAsksForAProduct(AppMediaProductActivity a) {
    ((EditText) a.findViewById(R.id.mPhone)).setText("13912345678");
    a.findViewById(R.id.mRecharge).performClick();
    // The prompt asks the user to choose a product. The pay sheet must either never have opened or
    // not be showing.
    assertTrue(dialogText().contains("请选择充值商品"));
    assertTrue(paySheet() == null || !paySheet().isShowing());
  }

  private static PopupWindow paySheet() {
    return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
  }

  private static String dialogText() {
    return TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
  }

  @Test public void buysSecondTypeUpToAlipayAndOpensOrders() {
    AppMediaProductActivity a = open("1");
    String shown = TestSupport.texts(a.getWindow().getDecorView());
    assertTrue(shown, shown.contains("VIP会员") && shown.contains("超级影视VIP") && shown.contains("58.00"));
    RecyclerView types = a.findViewById(R.id.mRechargeType);
    // Tapping the second type reloads the grid. The expected string lists one card's texts
    // separated by " | ": the name, the official price and the sale price.
    types.getChildAt(1).findViewById(R.id.mProductType).performClick();
    TestSupport.waitUntil(() -> TestSupport.texts(a.findViewById(R.id.mRechargePrice)).equals("月卡 | 官方价 ¥ 50.00 | 35.00"));
    ((EditText) a.findViewById(R.id.mPhone)).setText("13912345678");
    a.findViewById(R.id.mRecharge).performClick();
    assertTrue(paySheet().isShowing());
    paySheet().getContentView().findViewById(R.id.sAliPay).performClick();
    // The payment ends in the cancel toast, but the order is already recorded. The server's order
    // list for the same login must hold the entered phone and the 35.00 price.
    TestSupport.waitUntil(() -> "取消支付!".equals(ShadowToast.getTextOfLatestToast()));
    // Logging in again with the same phone returns a token for the same user, which the order
    // query needs.
    String orders = TestSupport.post("app/video/lists?token=" + TestSupport.login(PHONE));
    assertTrue(orders, orders.contains("13912345678") && orders.contains("35.00"));

    // The title's right button starts the order history screen.
    a.findViewById(R.id.base_title_right).performClick();
    assertEquals(AppMediaRecordActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
  }

  @Test public void withoutAPriceThereIsNothingToPay() {
    TestSupport.startServer();
    // The catalogue JSON is cut off after the opening of "list", so each add below closes it with
    // its own list contents.
    String none = "{\"img\":\"{base}img/tx.png\",\"use_notice\":\"暂无可售\",\"buy_notice\":\"\",\"list\":[";
    JsonObject products = ApiServer.seed().getAsJsonObject("media_products");
    products.add("20", new JsonParser().parse(none + "{\"type_name\":\"VIP会员\",\"type\":[]}]}"));   // a type with no prices
    // open's wait succeeding shows the grid still gets an adapter when the only type has no
    // prices.
    rechargeAsksForAProduct(open("20"));
    products.add("21", new JsonParser().parse(none + "]}"));                          // no types
    // With no types at all, start is used and the wait is on the notice text instead. No toast may
    // appear, so an empty catalogue is not treated as an error.
    AppMediaProductActivity noTypes = start("21");
    TestSupport.waitUntil(() -> TestSupport.texts(noTypes.getWindow().getDecorView()).contains("暂无可售"));
    assertEquals(null, ShadowToast.getTextOfLatestToast());
    rechargeAsksForAProduct(noTypes);
    ApiServer.failNext("app/video/type_index");                                       // the load fails
    AppMediaProductActivity failed = start("1");
    // Once the failed load's toast has appeared, recharge must behave as if nothing was loaded.
    TestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
    rechargeAsksForAProduct(failed);
  }

  @Test public void accountChecks() {
    AppMediaProductActivity a = open("2");
    // Type 2 expects a phone number. An empty field and the five-digit "12345" are each refused
    // with their own prompt.
    a.findViewById(R.id.mRecharge).performClick();
    assertTrue(dialogText().contains("请输入手机号"));
    ((EditText) a.findViewById(R.id.mPhone)).setText("12345");
    a.findViewById(R.id.mRecharge).performClick();
    assertTrue(dialogText().contains("手机号格式不正确"));

    // Type 3 asks for a QQ number instead, and the same five digits that failed the phone check
    // pass here, so the pay sheet opens.
    AppMediaProductActivity qq = open("3");
    assertEquals("请输入QQ号码", ((EditText) qq.findViewById(R.id.mPhone)).getHint().toString());
    qq.findViewById(R.id.mRecharge).performClick();
    assertTrue(dialogText().contains("请输入QQ号码"));
    ((EditText) qq.findViewById(R.id.mPhone)).setText("12345");
    qq.findViewById(R.id.mRecharge).performClick();
    assertTrue(paySheet().isShowing());
  }
}
