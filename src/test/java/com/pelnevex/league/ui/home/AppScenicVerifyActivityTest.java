/*
 * Tests the card verification screen, which takes the ticket list, spot id and spot name from a
 * sticky EventBean. It checks the member's card with ApiServer and shows the card with a clock
 * that keeps updating. The customer-service button opens a dialog whose confirm starts a phone
 * call, but only after the server has supplied a number. The second test shows that a member
 * without a card gets a refusal toast and a call confirm that does nothing.
 */
package com.pelnevex.league.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.widget.TextView;
import com.bridador.base.bean.EventBean;
import com.pelnevex.league.R;
import com.pelnevex.league.TestSupport;
import java.util.ArrayList;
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
public class AppScenicVerifyActivityTest {

  @Test public void showsTheCardWithALiveClockAndCallsTheService() {
    String phone = "13800010041";
    ApiServer.setLevel(phone, 2);
    ApiServer.setTravelCard(phone, "张三", "男", "110101199001011234");
    TestSupport.login(phone);
    // The object is an empty ticket list, and the tag and flag carry id 202 and the spot name
    // shown on the page.
    EventBus.getDefault().postSticky(new EventBean(new ArrayList<>(), "202", "八达岭长城"));
    AppScenicVerifyActivity a = Robolectric.buildActivity(AppScenicVerifyActivity.class).setup().get();
    TextView vip = a.findViewById(R.id.mVIPName);
    // The member name comes with the server reply, so the wait keys on it before other views are
    // read.
    TestSupport.waitUntil(() -> "会员姓名: 张三".equals(vip.getText().toString()));
    assertTrue(TestSupport.texts(a.getWindow().getDecorView()).contains("凭此页验证购票"));
    assertEquals("八达岭长城", ((TextView) a.findViewById(R.id.mScenicName)).getText().toString());
    assertEquals("电子导游年卡", ((TextView) a.findViewById(R.id.mType)).getText().toString());
    TextView clock = a.findViewById(R.id.mDate);
    String first = clock.getText().toString();
    // The clock shows a four-digit year and two-digit month, day, hour, minute and second, with 年,
    // 月 and 日 after the date parts.
    assertTrue(first, first.matches("\\d{4}年\\d{2}月\\d{2}日 \\d{2}:\\d{2}:\\d{2}"));
    // Waiting for any change shows the clock is updated after it is first set.
    TestSupport.waitUntil(() -> !first.equals(clock.getText().toString()));
    // Opening the page adds a verification to the member's record on the server.
    assertTrue(ApiServer.userJson(phone).contains("\"verifications\""));

    // The call and contact permissions are granted only after the page has loaded.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_CONTACTS,
        Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG);
    a.findViewById(R.id.mService).performClick();
    Dialog call = ShadowDialog.getLatestDialog();
    assertTrue(TestSupport.texts(call.getWindow().getDecorView()).contains("4000000000"));
    call.findViewById(R.id.mConfirm).performClick();
    // Confirming starts a tel: intent with the number shown in the dialog.
    assertEquals("tel:4000000000", shadowOf(a).getNextStartedActivity().getData().toString());
  }

  @Test public void withoutAValidCardTheServerRefusesAndThereIsNoNumberToCall() {
    TestSupport.login("13800010042");
    EventBus.getDefault().postSticky(new EventBean(new ArrayList<>(), "202", "八达岭长城"));
    AppScenicVerifyActivity a = Robolectric.buildActivity(AppScenicVerifyActivity.class).setup().get();
    // With no level or card the server refuses, and the screen shows 请先开通电子导游卡.
    TestSupport.waitUntil(() -> "请先开通电子导游卡".equals(ShadowToast.getTextOfLatestToast()));
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_CONTACTS,
        Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG);
    a.findViewById(R.id.mService).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.mConfirm).performClick();
    // The server supplied no number, so confirming starts nothing.
    assertNull(shadowOf(a).getNextStartedActivity());
  }
}
