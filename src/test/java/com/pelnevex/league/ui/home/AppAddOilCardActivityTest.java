/*
 * Fills the add-fuel-card form one field at a time. Each add tap that is missing or has a
 * malformed field must show that field's toast, in the order the screen checks them. Once all
 * fields pass, a confirmation dialog shows the chosen card type. Confirming stores the card on the
 * stub server under the user and posts a sticky event tagged "add_oil_card".
 */
package com.pelnevex.league.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import com.bridador.base.bean.EventBean;
import com.pelnevex.league.R;
import com.pelnevex.league.TestSupport;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stub.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AppAddOilCardActivityTest {

  /**
   * Taps add and compares the latest toast. A null expectation skips the check for the final tap,
   * which opens the confirmation dialog instead of showing a toast.
   */
  private static void add(AppAddOilCardActivity a, String expectedToast) {
    a.findViewById(R.id.sOilAdd).performClick();
    if (expectedToast != null) assertEquals(expectedToast, ShadowToast.getTextOfLatestToast());
  }

  @Test public void addsAPetroChinaCardAfterTheChecks() {
    String phone = "13800010101";
    TestSupport.login(phone);
    EventBus.getDefault().postSticky(new EventBean(null));
    AppAddOilCardActivity a = Robolectric.buildActivity(AppAddOilCardActivity.class).setup().get();
    assertTrue(TestSupport.texts(a.getWindow().getDecorView()).contains("添加加油卡"));
    EditText num = a.findViewById(R.id.sOilNum);
    add(a, "请输入加油卡卡号!");
    num.setText("9012345678901234");
    // With the default card type, a 16-digit number is rejected.
    add(a, "中石化加油卡号格式不正确!");
    a.findViewById(R.id.sPetroChina).performClick();
    // After switching to the sPetroChina type, 15 digits are rejected while 16 digits pass on the
    // next step.
    num.setText("901234567890123");
    add(a, "中石油加油卡号格式不正确!");
    num.setText("9012345678901234");
    add(a, "请输入持卡人姓名!");
    ((EditText) a.findViewById(R.id.sOilName)).setText("li");
    add(a, "请输入持卡人手机号码!");
    ((EditText) a.findViewById(R.id.sOilTel)).setText("12345678901");
    // An 11-digit number starting with 12 is rejected and one starting with 139 is accepted, so
    // the phone check tests more than length.
    add(a, "手机号码格式不正确!");
    ((EditText) a.findViewById(R.id.sOilTel)).setText("13912345678");
    add(a, null);
    String ask = TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    assertTrue(ask, ask.contains("请核对以下信息") && ask.contains("中石油"));
    ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog).performClick();
    // Success is shown in a new dialog, which is awaited because it follows the server's answer.
    TestSupport.waitUntil(() -> TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("添加成功"));
    String held = ApiServer.userJson(phone);
    // The server's stored user JSON must hold the card number and the type chosen in the form.
    assertTrue(held, held.contains("\"cardnum\":\"9012345678901234\"") && held.contains("\"typename\":\"中石油\""));
    EventBean sent = EventBus.getDefault().getStickyEvent(EventBean.class);
    assertEquals("add_oil_card", sent.getTag());
  }
}
