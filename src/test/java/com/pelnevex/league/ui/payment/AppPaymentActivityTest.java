/*
 * Tests for paying a bill of an account already bound to a pid. openBound() sets the level, logs
 * in, binds an account through the stub, posts the sticky pid event and waits until the unit text
 * is filled. paySheet(), shared with AppNewPaymentActivityTest, waits for the pay sheet that
 * follows a made order. The tests cover the cancelled path, the amount-then-level checks, success
 * with a preset Alipay result, a unit outside its service hours and an unbound pid.
 */
package com.pelnevex.league.ui.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.alipay.sdk.app.PayTask;
import com.bridador.base.bean.EventBean;
import com.pelnevex.league.R;
import com.pelnevex.league.TestSupport;
import java.util.Collections;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stub.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AppPaymentActivityTest {
  private static final String PHONE = "13800004203";

  private static AppPaymentActivity openBound(int level) {
    ApiServer.setLevel(PHONE, level);
    String token = TestSupport.login(PHONE);
    // The binding must exist before the screen opens, so its load finds the account for pid c2680.
    TestSupport.post("app/water/binduser?type=2&pid=c2680&item_id=U1002&account=220002&token=" + token);
    EventBus.getDefault().postSticky(new EventBean(null, "c2680"));
    AppPaymentActivity a = Robolectric.buildActivity(AppPaymentActivity.class).setup().get();
    // A non-empty unit text means the bound account has been loaded.
    TestSupport.waitUntil(() -> ((TextView) a.findViewById(R.id.mUnit)).getText().length() > 0);
    return a;
  }

  /** The pay sheet, once the order is made. */
  static Dialog paySheet() {
    // The order request is asynchronous, so this waits for a showing dialog that holds the Alipay
    // option.
    TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
        && ShadowDialog.getLatestDialog().findViewById(R.id.sAliPay) != null);
    return ShadowDialog.getLatestDialog();
  }

  @Test public void paysBoundElectricityBillUpToAlipay() {
    AppPaymentActivity a = openBound(2);
    String shown = TestSupport.texts(a.getWindow().getDecorView());
    assertTrue(shown, shown.contains("电费缴费") && shown.contains("国网北京市电力公司") && shown.contains("220002"));
    ((EditText) a.findViewById(R.id.mPayMoney)).setText("30");
    a.findViewById(R.id.mPay).performClick();
    paySheet().findViewById(R.id.sAliPay).performClick();
    TestSupport.waitUntil(() -> "取消支付!".equals(ShadowToast.getTextOfLatestToast()));
    String orders = TestSupport.post("app/water/orderlist?page=1&token=" + TestSupport.login(PHONE));
    // The order is stored even though the payment was cancelled.
    assertTrue(orders, orders.contains("220002") && orders.contains("30.00"));
    a.findViewById(R.id.mOrder).performClick();
    assertEquals(AppPaymentOrderActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
  }

  @Test public void amountNeededThenOrdinaryMemberGetsVipDialog() {
    AppPaymentActivity a = openBound(1);
    a.findViewById(R.id.mPay).performClick();
    // The amount is checked before the member level.
    assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
    ((EditText) a.findViewById(R.id.mPayMoney)).setText("30");
    a.findViewById(R.id.mPay).performClick();
    Dialog vip = ShadowDialog.getLatestDialog();
    assertTrue(TestSupport.texts(vip.getWindow().getDecorView()).contains("您暂不可使用此权益"));
  }

  @Test public void paidAnswerShowsSuccess() {
    AppPaymentActivity a = openBound(2);
    ((EditText) a.findViewById(R.id.mPayMoney)).setText("10");
    a.findViewById(R.id.mPay).performClick();
    Dialog sheet = paySheet();
    // Presets the next PayTask answer to status 9000, after which the screen shows the success
    // dialog.
    PayTask.setNextResultForTest(Collections.singletonMap("resultStatus", "9000"));
    sheet.findViewById(R.id.sAliPay).performClick();
    TestSupport.waitUntil(() -> TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("恭喜您, 充值成功!"));
  }

  @Test public void unitOutOfServiceHoursShowsTheirCardWithoutPayButton() {
    String token = TestSupport.login("13800004223");
    // This unit is bound under pid c2681; the screen shows its m501 card with service hours and
    // hides the pay button.
    TestSupport.post("app/water/binduser?type=3&pid=c2681&item_id=U2003&account=330003&token=" + token);
    EventBus.getDefault().postSticky(new EventBean(null, "c2681"));
    AppPaymentActivity a = Robolectric.buildActivity(AppPaymentActivity.class).setup().get();
    TestSupport.waitUntil(() -> a.findViewById(R.id.m501).getVisibility() == View.VISIBLE);
    assertEquals(View.GONE, a.findViewById(R.id.mPayBtn).getVisibility());
    String shown = TestSupport.texts(a.findViewById(R.id.m501));
    assertTrue(shown, shown.contains("上海燃气") && shown.contains("330003") && shown.contains("每日 08:00-20:00"));
  }

  @Test public void unboundAccountIsRefused() {
    ApiServer.setLevel("13800004213", 2);
    TestSupport.login("13800004213");
    EventBus.getDefault().postSticky(new EventBean(null, "c2670"));
    AppPaymentActivity a = Robolectric.buildActivity(AppPaymentActivity.class).setup().get();
    // No account is bound for c2670, so loading ends in this toast.
    TestSupport.waitUntil(() -> "请先绑定缴费户号".equals(ShadowToast.getTextOfLatestToast()));
    ((EditText) a.findViewById(R.id.mPayMoney)).setText("30");
    a.findViewById(R.id.mPay).performClick();
    // Tapping pay after the failed load answers with 信息获取失败.
    assertEquals("信息获取失败", ShadowToast.getTextOfLatestToast());
  }
}
