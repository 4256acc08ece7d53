/*
 * Tests the SMS login screen against the stub server. A code is requested, read back from
 * ApiServer and submitted. The token, phone and user level are then saved, and the screen opens
 * the main screen or, when a sticky un_new_main flag was posted first, only closes. Input checks
 * are read from hint dialogs and one toast, and the privacy and agreement links open their
 * screens. Each test starts from cleared sticky events and preferences, a hidden progress dialog
 * and a running server. build() creates the activity afterwards, so a sticky event can be posted
 * before it.
 */
package com.pelnevex.league.ui.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import com.bridador.base.bean.EventBean;
import com.bridador.base.http.rxjava.RxJavaManager;
import com.bridador.base.manager.SharedManager;
import com.pelnevex.league.R;
import com.pelnevex.league.TestSupport;
import com.pelnevex.league.ui.web.AppSystemWebActivity;
import com.pelnevex.league.utils.SPUtils;
import com.tencent.smtt.sdk.WebView;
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
public class AppLoginActivityTest {
  private static final String PHONE = "13800001101";

  /**
   * Set by build(); each test calls it before using these fields.
   */
  private AppLoginActivity a;
  private EditText phone, code;

  @Before public void open() {
    EventBus.getDefault().removeAllStickyEvents();
    SharedManager.getInstance(RuntimeEnvironment.getApplication()).clear();
    RxJavaManager.getInstance().hideProgressDialog(); // a loading dialog an earlier test's unanswered request left
    // Only starts the server: unlike the other tests, nobody is logged in here.
    TestSupport.startServer();
  }

  private void build() {
    a = Robolectric.buildActivity(AppLoginActivity.class).setup().get();
    phone = a.findViewById(R.id.sMobile);
    code = a.findViewById(R.id.sVerify);
  }

  /** The text of the latest dialog (XUtils.hintDialog's hint). */
  private static String hint() {
    Dialog d = ShadowDialog.getLatestDialog();
    return d == null ? "" : TestSupport.texts(d.getWindow().getDecorView());
  }

  private void sendCodeAndLogin(String number) {
    phone.setText(number);
    a.findViewById(R.id.mSendVerify).performClick();
    // The code is read only after 发送成功, once the stub has handled the send and issued it.
    TestSupport.waitUntil(() -> hint().contains("发送成功"));
    code.setText(ApiServer.lastSmsCode(number));
    a.findViewById(R.id.sLogin).performClick();
    // Both waits poll the latest dialog's text.
    TestSupport.waitUntil(() -> hint().contains("登录成功"));
  }

  @Test public void smsCodeLogsInAndOpensMain() {
    build();
    sendCodeAndLogin(PHONE);
    Button send = a.findViewById(R.id.mSendVerify);
    assertFalse(send.isEnabled());
    // After login the send button is still counting down, its text a number of seconds such as
    // 59s.
    assertTrue(send.getText().toString().matches("\\d+s"));
    SharedManager s = SharedManager.getInstance(RuntimeEnvironment.getApplication());
    assertTrue(s.getBoolean("IS_LOGIN"));
    // The saved token matches the one the stub stored for this user, and SPUtils reads the same
    // token and phone.
    assertTrue(ApiServer.userJson(PHONE).contains("\"token\":\"" + s.getString("TOKEN") + "\""));
    assertEquals(s.getString("TOKEN"), SPUtils.getToken());
    assertEquals(PHONE, SPUtils.getPhone());
    // The user level saved for this number is 1.
    assertEquals(1, s.getInt("USER_LEVEL"));
    TestSupport.waitUntil(() -> a.isFinishing());
    // Without a sticky flag the screen finishes and starts AppMainActivity.
    assertEquals(AppMainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
  }

  @Test public void loginAskedByAnotherScreenOnlyCloses() {
    // Posting flag un_new_main before build makes the screen finish after login without starting
    // AppMainActivity.
    EventBus.getDefault().postSticky(new EventBean(null, "", "un_new_main"));
    build();
    sendCodeAndLogin("13800001102");
    TestSupport.waitUntil(() -> a.isFinishing());
    assertNull(shadowOf(a).getNextStartedActivity());
  }

  @Test public void sendAndLoginCheckTheInput() {
    build();
    a.findViewById(R.id.mSendVerify).performClick();
    // Send refuses an empty number, then a five-digit one, through hint dialogs read with no wait.
    assertTrue(hint().contains("请输入手机号"));
    phone.setText("12345");
    a.findViewById(R.id.mSendVerify).performClick();
    assertTrue(hint().contains("手机号不合法"));
    phone.setText("");
    // Login checks the number first, empty and then malformed, and asks for the code only once the
    // number passes.
    a.findViewById(R.id.sLogin).performClick();
    assertTrue(hint().contains("手机号不能为空"));
    phone.setText("12345");
    a.findViewById(R.id.sLogin).performClick();
    assertTrue(hint().contains("手机号不合法"));
    phone.setText("13800001103");
    a.findViewById(R.id.sLogin).performClick();
    assertTrue(hint().contains("验证码不能为空"));
    code.setText("000000");
    a.findViewById(R.id.sLogin).performClick();
    // A well-formed but wrong code reaches the server, which answers with the 验证码错误 toast;
    // IS_LOGIN stays false and the screen stays open.
    TestSupport.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
    assertFalse(SharedManager.getInstance(RuntimeEnvironment.getApplication()).getBoolean("IS_LOGIN"));
    assertFalse(a.isFinishing());
  }

  @Test public void agreementAndPrivacyPagesOpen() {
    build();
    // sPrivacy opens the native privacy page and sPrivacy1 the web agreement page.
    a.findViewById(R.id.sPrivacy).performClick();
    Intent privacy = shadowOf(a).getNextStartedActivity();
    assertEquals(AppPrivacyActivity.class.getName(), privacy.getComponent().getClassName());
    AppPrivacyActivity p = Robolectric.buildActivity(AppPrivacyActivity.class, privacy).setup().get();
    assertTrue(TestSupport.texts(p.getWindow().getDecorView()).contains("优选商城隐私政策"));

    a.findViewById(R.id.sPrivacy1).performClick();
    Intent web = shadowOf(a).getNextStartedActivity();
    assertEquals(AppSystemWebActivity.class.getName(), web.getComponent().getClassName());
    AppSystemWebActivity w = Robolectric.buildActivity(AppSystemWebActivity.class, web).setup().get();
    assertTrue(TestSupport.texts(w.getWindow().getDecorView()).contains("用户服务协议"));
    // The agreement page loads this URL into its com.tencent.smtt WebView.
    assertEquals("http://app.example/agreement.html", ((WebView) w.findViewById(R.id.mWebView)).getUrl());
  }
}
