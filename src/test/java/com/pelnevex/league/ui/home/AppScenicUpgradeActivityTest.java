/*
 * Tests the travel-card purchase screen. The first test fills the form one field at a time and
 * checks that each confirm shows a hint dialog for the first missing or wrong field, in the order
 * name, sex, sex value, identity number. A full form then goes to Alipay, which here answers
 * unpaid unless told otherwise. The second test checks that a card holder sees the details filled
 * in under a renewal title, and that a paid answer closes the screen and stores a travel status.
 */
package com.pelnevex.league.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;
import com.pelnevex.league.R;
import com.pelnevex.league.TestSupport;
import com.alipay.sdk.app.PayTask;
import com.bridador.base.manager.SharedManager;
import java.util.Collections;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stub.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AppScenicUpgradeActivityTest {

  private static String hint() {
    // Reads the newest dialog; each refused confirm is expected to show a fresh one.
    return TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
  }

  @Test public void buysTheCardAfterTheChecksAndAlipayAnswersUnpaid() {
    String phone = "13800010071";
    ApiServer.setLevel(phone, 2);
    TestSupport.login(phone);
    AppScenicUpgradeActivity a = Robolectric.buildActivity(AppScenicUpgradeActivity.class).setup().get();
    TextView price = a.findViewById(R.id.mScenicPrice);
    // The price appears once the server replies, with two decimals per year.
    TestSupport.waitUntil(() -> "168.00/年".equals(price.getText().toString()));
    assertEquals("购买电子导游卡", ((TextView) a.findViewById(R.id.mBarTitle)).getText().toString());

    a.findViewById(R.id.mConfirm).performClick();
    assertTrue(hint().contains("姓名不能为空"));
    ((EditText) a.findViewById(R.id.mName)).setText("王五");
    a.findViewById(R.id.mConfirm).performClick();
    assertTrue(hint().contains("性别不能为空"));
    ((EditText) a.findViewById(R.id.mSex)).setText("男性");
    a.findViewById(R.id.mConfirm).performClick();
    // A sex other than exactly 男 or 女, such as 男性, is refused.
    assertTrue(hint().contains("请输入男或女"));
    ((EditText) a.findViewById(R.id.mSex)).setText("男");
    a.findViewById(R.id.mConfirm).performClick();
    assertTrue(hint().contains("身份证号码不能为空"));
    ((EditText) a.findViewById(R.id.mIdentityId)).setText("110101199001011234");
    a.findViewById(R.id.mConfirm).performClick();
    // With every field valid the order goes to PayTask, and the default answer is shown as 取消支付!.
    TestSupport.waitUntil(() -> "取消支付!".equals(ShadowToast.getTextOfLatestToast()));
    String held = ApiServer.userJson(phone);
    // Even unpaid, the card and its holder are already on the member's record, so they are stored
    // before payment.
    assertTrue(held, held.contains("电子导游年卡") && held.contains("\"holder\""));
  }

  @Test public void aCardHolderRenewsWithTheDetailsFilledIn() {
    String phone = "13800010072";
    ApiServer.setLevel(phone, 2);
    ApiServer.setTravelCard(phone, "张三", "男", "110101199001011234");
    TestSupport.login(phone);
    AppScenicUpgradeActivity a = Robolectric.buildActivity(AppScenicUpgradeActivity.class).setup().get();
    TextView title = a.findViewById(R.id.mBarTitle);
    // The title becomes 续费升级 once the server reports a card; the fields are filled by that same
    // reply, so the wait keys on it.
    TestSupport.waitUntil(() -> "续费升级".equals(title.getText().toString()));
    assertEquals("张三", ((EditText) a.findViewById(R.id.mName)).getText().toString());
    assertEquals("男", ((EditText) a.findViewById(R.id.mSex)).getText().toString());
    assertEquals("110101199001011234", ((EditText) a.findViewById(R.id.mIdentityId)).getText().toString());

    // paid (only a test makes Alipay answer so): the card status is kept and the screen closes
    PayTask.setNextResultForTest(Collections.singletonMap("resultStatus", "9000"));
    a.findViewById(R.id.mConfirm).performClick();
    TestSupport.waitUntil(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
    assertTrue(a.isFinishing());
    // The status is kept in SharedManager under TRAVEL_STATUS as the string 2.
    assertEquals("2", SharedManager.getInstance(RuntimeEnvironment.getApplication()).getString("TRAVEL_STATUS"));
  }
}
