/*
 * Tests the card top-up screen. A registered voucher card worth 50 raises the shown voucher
 * balance from 0.00 to 50.00 with a success toast. Empty fields and a wrong password are refused
 * by toast. charge fills the card number and password and presses btnSure, and each card must be
 * added to the stub server before the screen uses it.
 */
package com.pelnevex.league.ui.mine;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;
import com.pelnevex.league.R;
import com.pelnevex.league.TestSupport;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import stub.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AppPhoneChargeActivityTest {

  private static void charge(AppPhoneChargeActivity a, String number, String password) {
    ((EditText) a.findViewById(R.id.edt_card)).setText(number);
    ((EditText) a.findViewById(R.id.edt_pwd)).setText(password);
    a.findViewById(R.id.btnSure).performClick();
  }

  @Test public void voucherCardAddsToTheVouchersShown() {
    TestSupport.login("13800044001");
    ApiServer.addCard("C44001", "p44", "voucher", 50);
    AppPhoneChargeActivity a = Robolectric.buildActivity(AppPhoneChargeActivity.class).setup().get();
    TextView vouchers = a.findViewById(R.id.juanNum);
    // The starting balance loads on open. Waiting for 0.00 first keeps the later 50.00 check from
    // racing that first load.
    TestSupport.waitUntil(() -> vouchers.getText().toString().equals("0.00"));
    charge(a, "C44001", "p44");
    TestSupport.waitUntil(() -> vouchers.getText().toString().equals("50.00"));
    assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
  }

  @Test public void emptyFieldsAndAWrongPasswordAreRefused() {
    TestSupport.login("13800044002");
    ApiServer.addCard("C44002", "p44", "voucher", 50);
    AppPhoneChargeActivity a = Robolectric.buildActivity(AppPhoneChargeActivity.class).setup().get();
    // Empty number and empty password are caught in that order without waiting. Only the wrong
    // password needs a server reply, hence the wait.
    charge(a, "", "");
    assertEquals("卡号不能为空", ShadowToast.getTextOfLatestToast());
    charge(a, "C44002", "");
    assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
    charge(a, "C44002", "bad");
    TestSupport.waitUntil(() -> "卡号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
  }
}
