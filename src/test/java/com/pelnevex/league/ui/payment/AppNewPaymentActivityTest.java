/*
 * Tests for the new-bill payment screen of the c2681 pid. open() sets the member level, logs in,
 * posts the sticky pid event, builds the activity and waits for the hint view. pickUnit() posts
 * the unit picker's sticky answer and resumes the screen so it reads it. The tests cover entry
 * from the main screen, the full flow up to the Alipay sheet, the order of field checks, and the
 * level-1 dialog.
 */
package com.pelnevex.league.ui.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.AbsListView;
import android.widget.EditText;
import com.bridador.base.bean.EventBean;
import com.google.gson.Gson;
import com.pelnevex.league.R;
import com.pelnevex.league.TestSupport;
import com.pelnevex.league.bean.ResPaymentUnitBean;
import com.pelnevex.league.ui.system.AppMainActivity;
import com.pelnevex.league.ui.web.AppSystemWebActivity;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stub.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AppNewPaymentActivityTest {
  private static final String PHONE = "13800004201";

  private ActivityController<AppNewPaymentActivity> open(int level) {
    ApiServer.setLevel(PHONE, level);
    TestSupport.login(PHONE);
    // The tag c2681 is the pid; gasEntryOpensThisScreen checks that the main screen sends the same
    // tag.
    EventBus.getDefault().postSticky(new EventBean(null, "c2681"));
    ActivityController<AppNewPaymentActivity> c = Robolectric.buildActivity(AppNewPaymentActivity.class).setup();
    TestSupport.waitUntil(() -> c.get().findViewById(R.id.mHint) != null);
    return c;
  }

  /** What the unit picker hands back: the unit, the city shown and its own name as flag. */
  private static void pickUnit(ActivityController<AppNewPaymentActivity> c) {
    // Gson reads this JSON with unquoted names and single-quoted values.
    ResPaymentUnitBean.ResultBean unit = new Gson().fromJson("{itemId:'U1003',itemName:'北京燃气集团'}",
        ResPaymentUnitBean.ResultBean.class);
    // The third argument names the picker as the flag. The city 北京 later shows up in the stored
    // order as "city":"北京".
    EventBus.getDefault().postSticky(new EventBean(unit, "北京", "AppPaymentUnitActivity"));
    // Resuming makes the screen read the sticky answer.
    c.pause().resume();
  }

  @Test public void gasEntryOpensThisScreen() {
    TestSupport.login(PHONE);
    AppMainActivity m = Robolectric.buildActivity(AppMainActivity.class).setup().get();
    AbsListView entries = m.findViewById(R.id.sCateList);
    // The gas entry lies beyond index 13, so the wait ensures the list is long enough to scan.
    TestSupport.waitUntil(() -> entries.getCount() > 13);
    int gas = 0;
    while (!TestSupport.texts(entries.getAdapter().getView(gas, null, entries)).equals("燃气费")) gas++;
    entries.getAdapter().getView(gas, null, entries).findViewById(R.id.sItem).performClick();
    TestSupport.waitUntil(() -> shadowOf(m).peekNextStartedActivity() != null);
    assertEquals(AppNewPaymentActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
    assertEquals("c2681", EventBus.getDefault().getStickyEvent(EventBean.class).getTag());
  }

  @Test public void paysGasBillWithoutBindingUpToAlipay() {
    ActivityController<AppNewPaymentActivity> c = open(2);
    AppNewPaymentActivity a = c.get();
    TestSupport.waitUntil(() -> TestSupport.texts(a.getWindow().getDecorView()).contains("温馨提示: 请确认缴费单位和户号"));
    assertTrue(TestSupport.texts(a.getWindow().getDecorView()).contains("燃气缴费"));
    pickUnit(c);
    assertEquals("北京燃气集团", ((android.widget.TextView) a.findViewById(R.id.mUnit)).getText().toString());
    // the help page for the household number, and back: the unit's city is still what is sent
    a.findViewById(R.id.mCheckNum).performClick();
    assertEquals(AppSystemWebActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    assertEquals("查询户号", EventBus.getDefault().getStickyEvent(EventBean.class).getFlag());
    // After returning from the help page, the order below must still carry the unit's city.
    c.pause().resume();
    ((EditText) a.findViewById(R.id.mNum)).setText("880012");
    ((EditText) a.findViewById(R.id.mMoney)).setText("50");
    a.findViewById(R.id.mNext).performClick();
    // A confirmation dialog comes before any order is made.
    Dialog hint = ShadowDialog.getLatestDialog();
    assertTrue(TestSupport.texts(hint.getWindow().getDecorView()).contains("缴费将在1-3个工作日内到账, 请确认户号无误"));
    hint.findViewById(R.id.confirm_dialog).performClick();
    // Reuses the sheet helper from AppPaymentActivityTest. With no result preset through PayTask,
    // the flow ends in the 取消支付! toast, yet the order is already stored.
    AppPaymentActivityTest.paySheet().findViewById(R.id.sAliPay).performClick();
    TestSupport.waitUntil(() -> "取消支付!".equals(ShadowToast.getTextOfLatestToast()));
    String orders = TestSupport.post("app/water/orderlist?page=1&token=" + TestSupport.login(PHONE));
    // The order keeps the household number, the amount formatted to two decimals and the city.
    assertTrue(orders, orders.contains("880012") && orders.contains("50.00") && orders.contains("\"city\":\"北京\""));

    a.findViewById(R.id.mPaymentRecord).performClick();
    assertEquals(AppPaymentOrderActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
  }

  /**
   * Checks run in this order: unit or number first, then the amount, then the member level, which
   * answers with the no-permission dialog.
   */
  @Test public void emptyFieldsAndOrdinaryMember() {
    ActivityController<AppNewPaymentActivity> c = open(1);
    AppNewPaymentActivity a = c.get();
    a.findViewById(R.id.mNext).performClick();
    assertEquals("缴费单位或户号编号不能为空", ShadowToast.getTextOfLatestToast());
    pickUnit(c);
    ((EditText) a.findViewById(R.id.mNum)).setText("880012");
    a.findViewById(R.id.mNext).performClick();
    assertEquals("缴费金额不能为空", ShadowToast.getTextOfLatestToast());
    ((EditText) a.findViewById(R.id.mMoney)).setText("50");
    a.findViewById(R.id.mNext).performClick();
    assertTrue(TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您暂不可使用此权益"));
  }
}
