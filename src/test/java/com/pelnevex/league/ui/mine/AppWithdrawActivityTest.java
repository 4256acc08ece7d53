/*
 * Robolectric tests for the withdrawal screen, run against the in-process ApiServer stub. Each
 * test logs in its own phone number, may bind an Alipay account through the stub's HTTP API, sets
 * a balance and posts the sticky EventBean before building the activity. It then types an amount
 * and taps confirm. Outcomes are read from toasts, dialogs and the stub's stored user JSON, whose
 * money field shows whether a withdrawal was booked.
 */
package com.pelnevex.league.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.bridador.base.bean.EventBean;
import com.pelnevex.league.R;
import com.pelnevex.league.TestSupport;
import com.pelnevex.league.ui.system.AppBindPayActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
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
public class AppWithdrawActivityTest {

  /** Binds the user's Alipay account the way AppBindPayActivity does (SMS code type "6"). */
  private static void bindAlipay(String token, String phone) {
    // Asks the stub to send an SMS code of type 6 so one is recorded for this phone. The binding
    // call reads it back through lastSmsCode, so this request must come first.
    TestSupport.post("app/login/send?type=6&phone=" + phone);
    TestSupport.post("app/main/zacount?token=" + token + "&name=%E5%BC%A0%E4%B8%89&ali_account=zs%40example.com&tel="
        + phone + "&captcha=" + ApiServer.lastSmsCode(phone));
  }

  private static ActivityController<AppWithdrawActivity> open() {
    // Posted sticky before the activity is built, so the event is already waiting whenever the
    // activity subscribes during its lifecycle.
    EventBus.getDefault().postSticky(new EventBean(null, "1", "300.00"));
    // setup() drives create, start and resume, so views and their first requests are live on
    // return.
    return Robolectric.buildActivity(AppWithdrawActivity.class).setup();
  }

  /**
   * Fills the amount field and taps confirm. The validation tests assert toasts right after this
   * call, so refusals are shown synchronously.
   */
  private static void withdraw(AppWithdrawActivity a, String money) {
    ((EditText) a.findViewById(R.id.tx_money)).setText(money);
    a.findViewById(R.id.btnSure).performClick();
  }

  @Test public void withdrawTwoHundredToAlipay() {
    String phone = "13800032001";
    bindAlipay(TestSupport.login(phone), phone);
    // A balance of 300 minus the 200 withdrawn below leaves the 100 checked at the end.
    ApiServer.setBalance(phone, 300);
    ActivityController<AppWithdrawActivity> c = open();
    AppWithdrawActivity a = c.get();
    // Waits for both the bound account and the server balance so the later click sees loaded data.
    TestSupport.waitUntil(() -> ((TextView) a.findViewById(R.id.name)).getText().toString().equals("zs@example.com")
        && ((TextView) a.findViewById(R.id.my_balace)).getText().toString().equals("300.00"));
    // the account row, and back: still a withdrawal from the balance
    a.findViewById(R.id.ctop).performClick();
    // The pause and resume match coming back from the screen that ctop opened. The withdrawal
    // afterwards must still come out of the balance.
    c.pause().resume();
    withdraw(a, "200");
    // The request goes through the stub asynchronously, so this waits for a showing dialog whose
    // text starts with the submitted message.
    TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
        && TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).startsWith("提现申请已提交"));
    Dialog done = ShadowDialog.getLatestDialog();
    assertTrue(TestSupport.texts(done.getWindow().getDecorView()).startsWith("提现申请已提交"));
    // 300 - 200 = 100 is what the stub stored.
    assertTrue(ApiServer.userJson(phone).contains("\"money\":100.0"));
  }

  /**
   * Refusals are checked in order: no bound account, a non-integer amount, an amount not divisible
   * by 5, then an amount over the balance.
   */
  @Test public void refusesUnboundNonIntegerOverBalanceAndNotTimesFive() {
    String phone = "13800032002";
    String token = TestSupport.login(phone);
    ApiServer.setBalance(phone, 100);
    ActivityController<AppWithdrawActivity> c = open();
    AppWithdrawActivity a = c.get();
    TestSupport.waitUntil(() -> ((TextView) a.findViewById(R.id.my_balace)).getText().toString().equals("100.00"));
    withdraw(a, "50");
    // With no account bound, the refusal comes before any check of the amount.
    assertEquals("请先绑定绑定支付宝", ShadowToast.getTextOfLatestToast());

    bindAlipay(token, phone);
    // Resuming makes the screen fetch the binding made just above.
    c.pause().resume();
    TestSupport.waitUntil(() -> ((TextView) a.findViewById(R.id.name)).getText().toString().equals("zs@example.com"));
    withdraw(a, "12.5");
    assertEquals("提现金额需为整数", ShadowToast.getTextOfLatestToast());
    withdraw(a, "23");
    assertEquals("提现金额需为5的整数倍", ShadowToast.getTextOfLatestToast());
    // The toast count is taken here because the over-balance attempt (150 against 100) must add no
    // toast.
    int toasts = ShadowToast.shownToastCount();
    withdraw(a, "150");
    assertEquals(toasts, ShadowToast.shownToastCount());
    assertTrue(a.findViewById(R.id.btnSure).isEnabled());
    // The balance of 100 is untouched by every refused attempt.
    assertTrue(ApiServer.userJson(phone).contains("\"money\":100.0"));
  }

  @Test public void recordsOpenFromTheRightButtonAndPage() {
    String phone = "13800032003";
    String token = TestSupport.login(phone);
    bindAlipay(token, phone);
    ApiServer.setBalance(phone, 100);
    // Twelve withdrawals of 5 make 12 records, more than the first page of 10.
    for (int i = 0; i < 12; i++) TestSupport.post("app/main/withdraw_money?type=4&money=5&token=" + token);
    AppWithdrawActivity a = open().get();
    a.findViewById(R.id.base_title_right).performClick();
    // The title bar's right button starts the records screen.
    assertEquals(AppWithdrawRecodeMxActivity.class.getName(),
        shadowOf(a).getNextStartedActivity().getComponent().getClassName());

    AppWithdrawRecodeMxActivity r = Robolectric.buildActivity(AppWithdrawRecodeMxActivity.class).setup().get();
    ListView list = r.findViewById(R.id.list);
    SmartRefreshLayout smart = r.findViewById(R.id.smart);
    // The first page holds 10 records.
    TestSupport.waitUntil(() -> list.getAdapter().getCount() == 10);
    // a failed page is asked for again
    ApiServer.failNext("app/main/sale_logs");
    smart.autoLoadMore();
    TestSupport.waitUntil(() -> !smart.isLoading());
    smart.autoLoadMore();
    TestSupport.waitUntil(() -> list.getAdapter().getCount() == 12);
  }

  @Test public void tapsWithoutTheUserOrAccountData() {
    String phone = "13800032004";
    bindAlipay(TestSupport.login(phone), phone);
    // Both the user and account requests fail, and the screen toasts an error text that contains
    // 500.
    ApiServer.failNext("app/main/show");
    ApiServer.failNext("app/main/hk_account_money");
    ActivityController<AppWithdrawActivity> c = open();
    AppWithdrawActivity a = c.get();
    TestSupport.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("500"));
    // With no account data loaded, the account row leads to the binding screen.
    a.findViewById(R.id.ctop).performClick();
    assertEquals(AppBindPayActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    c.pause().resume();
    TestSupport.waitUntil(() -> ((TextView) a.findViewById(R.id.name)).getText().toString().equals("zs@example.com"));
    withdraw(a, "50");
    // After the 50 withdrawal, the stored money reads 0.0.
    assertTrue(ApiServer.userJson(phone).contains("\"money\":0.0"));
  }
}
