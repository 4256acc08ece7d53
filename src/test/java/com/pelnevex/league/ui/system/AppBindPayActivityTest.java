/*
 * Tests binding the payout account from settings. AppSettingActivity opens AppBindPayActivity, and
 * an SMS code is sent and read back from the stub server. A name and an account are submitted,
 * then the server record, the settings text and the form's prefill on reopening are checked. A
 * second test checks input validation and a wrong code. Sticky events, SharedManager preferences,
 * the progress dialog and ButterKnife's static click flag are reset before each test or click,
 * since they live on across tests in one process.
 */
package com.pelnevex.league.ui.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import com.bridador.base.http.rxjava.RxJavaManager;
import com.bridador.base.manager.SharedManager;
import com.pelnevex.league.R;
import com.pelnevex.league.TestSupport;
import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stub.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AppBindPayActivityTest {
  private static final String PHONE = "13800001501";

  @Before public void open() {
    // Sticky events and saved preferences outlive a test in the same JVM, so both are cleared
    // before logging in again.
    EventBus.getDefault().removeAllStickyEvents();
    SharedManager.getInstance(RuntimeEnvironment.getApplication()).clear();
    RxJavaManager.getInstance().hideProgressDialog(); // a loading dialog an earlier test's unanswered request left
    TestSupport.login(PHONE);
  }

  private static String hint() {
    Dialog d = ShadowDialog.getLatestDialog();
    // Gives an empty string while no dialog exists yet, so waitUntil can poll it from the start.
    return d == null ? "" : TestSupport.texts(d.getWindow().getDecorView());
  }

  private static void set(AppBindPayActivity b, int id, String text) {
    ((EditText) b.findViewById(id)).setText(text);
  }

  private static String text(AppBindPayActivity b, int id) {
    return ((EditText) b.findViewById(id)).getText().toString();
  }

  /** A click on a ButterKnife @OnClick view: its debouncing listener takes the next click only after
   *  its re-enable runnable has run on the main looper (a static flag another test may have left off). */
  private static void click(View v) {
    try {
      java.lang.reflect.Field on = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
      on.setAccessible(true);
      // setBoolean takes null as target because the field is static; if the field cannot be found
      // the test fails with an AssertionError.
      on.setBoolean(null, true);
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
    v.performClick();
    // Running the main looper lets the listener's re-enable runnable and any posted work finish
    // before the next click.
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test public void bindsTheAccountFromSettings() {
    AppSettingActivity settings = Robolectric.buildActivity(AppSettingActivity.class).setup().get();
    // Settings shows 未绑定 once the user's info has loaded without a bound account.
    TestSupport.waitUntil(() -> TestSupport.texts(settings.getWindow().getDecorView()).contains("未绑定"));
    settings.findViewById(R.id.sAliNum).performClick();
    Intent open = shadowOf(settings).getNextStartedActivity();
    assertEquals(AppBindPayActivity.class.getName(), open.getComponent().getClassName());
    // The bind screen is started with the very intent settings sent, so it receives whatever
    // extras settings put on it.
    AppBindPayActivity b = Robolectric.buildActivity(AppBindPayActivity.class, open).setup().get();
    assertTrue(TestSupport.texts(b.getWindow().getDecorView()).contains("收款账户"));
    set(b, R.id.etPhone, PHONE);
    click(b.findViewById(R.id.tvCode));
    TestSupport.waitUntil(() -> hint().contains("发送成功"));
    // The code button stays disabled while its countdown runs after a successful send.
    assertFalse(b.findViewById(R.id.tvCode).isEnabled());
    set(b, R.id.etCode, ApiServer.lastSmsCode(PHONE));
    set(b, R.id.etName, "王小明");
    set(b, R.id.etZhang, "xm@example.com");
    // The code typed above is the one the stub issued, so this confirm passes the code check and
    // binds.
    click(b.findViewById(R.id.tvConfirm));
    TestSupport.waitUntil(() -> hint().contains("绑定成功"));
    assertTrue(ApiServer.userJson(PHONE).contains("\"aliAccount\":\"xm@example.com\""));
    // Settings updates its shown account without being rebuilt, and the bind screen finishes
    // afterwards.
    TestSupport.waitUntil(() -> TestSupport.texts(settings.getWindow().getDecorView()).contains("xm@example.com"));
    TestSupport.waitUntil(b::isFinishing);

    settings.findViewById(R.id.sAliNum).performClick();
    AppBindPayActivity again = Robolectric.buildActivity(AppBindPayActivity.class,
        shadowOf(settings).getNextStartedActivity()).setup().get();
    // Reopening from settings prefills the account and name from the bound user.
    assertEquals("xm@example.com", text(again, R.id.etZhang));
    assertEquals("王小明", text(again, R.id.etName));
  }

  @Test public void bindingChecksTheInput() {
    AppBindPayActivity b = Robolectric.buildActivity(AppBindPayActivity.class).setup().get();
    set(b, R.id.etPhone, "1380000");
    click(b.findViewById(R.id.tvCode));
    // The toast is read at once with no wait, so a seven-digit number is refused before any
    // request.
    assertEquals("手机号格式输入错误", ShadowToast.getTextOfLatestToast());
    click(b.findViewById(R.id.tvConfirm));
    // With code, name and account still empty, confirm is refused with 请完善信息.
    assertEquals("请完善信息", ShadowToast.getTextOfLatestToast());
    set(b, R.id.etPhone, PHONE);
    set(b, R.id.etCode, "000000");
    set(b, R.id.etName, "王小明");
    set(b, R.id.etZhang, "xm@example.com");
    click(b.findViewById(R.id.tvConfirm));
    // 000000 is not the issued code: the stub answers 验证码错误, nothing is stored and the screen
    // stays open.
    TestSupport.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
    assertFalse(ApiServer.userJson(PHONE).contains("xm@example.com"));
    assertFalse(b.isFinishing());
  }
}
