/*
 * Robolectric tests drive the splash screen through each way it can start: the privacy terms
 * dialog and its reminder, the optional and forced update dialogs from the version check, and a
 * logged-in start that goes straight to the main screen. Each test builds the activity with
 * setup() and polls ShadowDialog until the expected dialog shows, because the local ApiServer
 * answers asynchronously. It then clicks dialog buttons and reads the next started intent from the
 * activity's shadow. The SharedManager store and the ApiServer update flag outlive a single test,
 * so @Before clears the store and the update tests reset the flag in finally.
 */
package com.pelnevex.league.ui.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;
import com.bridador.base.bean.EventBean;
import com.bridador.base.http.rxjava.RxJavaManager;
import com.bridador.base.manager.SharedManager;
import com.pelnevex.league.Constant;
import com.pelnevex.league.R;
import com.pelnevex.league.TestSupport;
import com.pelnevex.league.ui.web.AppSystemWebActivity;
import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import stub.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AppSplashActivityTest {

  /** SharedManager keeps one store for the JVM: start each test logged out, privacy not accepted. */
  @Before public void clearStore() {
    SharedManager.getInstance(RuntimeEnvironment.getApplication()).clear();
    RxJavaManager.getInstance().hideProgressDialog(); // a loading dialog an earlier test's unanswered request left
  }

  /**
   * Declining the terms opens a reminder, and cancelling the reminder brings back the privacy
   * dialog. Only confirming leaves the splash. Because the store was cleared, the user is logged
   * out, so confirming goes to login and finishes the splash.
   */
  @Test public void privacyDialogUntilAcceptedThenLogin() {
    TestSupport.startServer();
    AppSplashActivity a = Robolectric.buildActivity(AppSplashActivity.class).setup().get();
    // Requiring confirm_dialog in the latest dialog makes sure the dialog found is the privacy
    // dialog and not a loading dialog that showed up first.
    TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
        && ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog) != null);
    Dialog privacy = ShadowDialog.getLatestDialog();
    assertTrue(TestSupport.texts(privacy.getWindow().getDecorView()).contains("《用户协议》、《隐私政策》"));

    privacy.findViewById(R.id.cancel_dialog).performClick();
    // The reminder becomes the latest dialog as soon as the click returns, so it can be read
    // without waiting.
    Dialog reminder = ShadowDialog.getLatestDialog();
    assertFalse(privacy.isShowing());
    assertTrue(TestSupport.texts(reminder.getWindow().getDecorView())
        .contains("请同意并接受《用户协议》、《隐私政策》全部条款后再开始使用我们的服务。"));
    reminder.findViewById(R.id.app_cancel_dialog).performClick();
    // The privacy dialog was hidden by the cancel click and is shown again here, so the user is
    // back at the same choice.
    assertTrue(privacy.isShowing());
    assertFalse(reminder.isShowing());

    privacy.findViewById(R.id.confirm_dialog).performClick();
    // getNextStartedActivity takes the intent off the shadow's queue, so a later call sees only
    // activities started after this one.
    Intent next = shadowOf(a).getNextStartedActivity();
    assertEquals(AppLoginActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(a.isFinishing());
  }

  /** Waits for the version check's update dialog. */
  private static Dialog updateDialog(AppSplashActivity a) {
    // Matching on the update title skips the privacy and loading dialogs that can also be the
    // latest dialog while the version answer is still on its way.
    TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
        && TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("发现新版本"));
    return ShadowDialog.getLatestDialog();
  }

  @Test public void optionalUpdateOpensDownloadLinkOrGoesOn() {
    TestSupport.startServer();
    // The second argument is 0 here and 1 in the forced-update test. Only with 0 does the dialog
    // show a cancel choice.
    ApiServer.setUpdateDue(true, 0);
    try {
      AppSplashActivity a = Robolectric.buildActivity(AppSplashActivity.class).setup().get();
      Dialog d = updateDialog(a);
      // By the time the update dialog shows, the version answer has already stored ON_LINE as
      // true.
      assertTrue(SharedManager.getInstance(RuntimeEnvironment.getApplication()).getBoolean(Constant.ON_LINE));
      assertTrue(TestSupport.texts(d.getWindow().getDecorView()).contains("取消 | 更新"));
      // Confirming sends an ACTION_VIEW intent for the download page and leaves the splash open,
      // so the update prompt is still there when the user comes back.
      d.findViewById(R.id.confirm_dialog).performClick();
      Intent browser = shadowOf(a).getNextStartedActivity();
      assertEquals(Intent.ACTION_VIEW, browser.getAction());
      assertTrue(browser.getDataString().endsWith("/html/download.html"));
      assertFalse(a.isFinishing());

      // A second splash sees the same due update because the server flag is still set. Cancelling
      // goes on to the terms, since the cleared store has no acceptance.
      AppSplashActivity b = Robolectric.buildActivity(AppSplashActivity.class).setup().get();
      updateDialog(b).findViewById(R.id.cancel_dialog).performClick();
      Dialog privacy = ShadowDialog.getLatestDialog();   // the terms, not yet accepted, come first
      assertTrue(privacy.isShowing() && TestSupport.texts(privacy.getWindow().getDecorView()).contains("《用户协议》、《隐私政策》"));
      assertFalse(b.isFinishing());
      privacy.findViewById(R.id.confirm_dialog).performClick();
      assertEquals(AppLoginActivity.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
      assertTrue(b.isFinishing());
    } finally {
      // Resets the server-wide flag so that later tests in the same JVM get no update dialog.
      ApiServer.setUpdateDue(false, 0);
    }
  }

  @Test public void forcedUpdateOnlyOffersTheDownload() {
    TestSupport.startServer();
    // Setting this flag to true is what the logged-in test also does before the splash opens main
    // directly. Here it lets the update dialog be the only prompt.
    SharedManager.getInstance(RuntimeEnvironment.getApplication()).putBoolean("CANCEL_PRIVACY_SHOW", true);
    ApiServer.setUpdateDue(true, 1);
    try {
      AppSplashActivity a = Robolectric.buildActivity(AppSplashActivity.class).setup().get();
      Dialog d = updateDialog(a);
      // In a forced update the cancel button is gone and back does not dismiss the dialog.
      assertEquals(View.GONE, d.findViewById(R.id.cancel_dialog).getVisibility());
      d.onBackPressed();
      assertTrue(d.isShowing());
      // An error answer on the shared callback must neither move to another screen nor finish the
      // splash while the forced update is showing.
      a.error("client_id请求----->HTTP 404");   // the client-id upload, which shares the callback, fails
      assertEquals(null, shadowOf(a).getNextStartedActivity());
      assertFalse(a.isFinishing());
      d.findViewById(R.id.confirm_dialog).performClick();
      assertEquals(Intent.ACTION_VIEW, shadowOf(a).getNextStartedActivity().getAction());
      assertFalse(a.isFinishing());
    } finally {
      ApiServer.setUpdateDue(false, 0);
    }
  }

  /**
   * With a login and the terms accepted, the splash finishes by itself and opens main. The second
   * wait polls until the server's user record holds the same clientid that was stored locally.
   */
  @Test public void loggedInStartUploadsTheClientIdAndOpensMain() {
    SharedManager s = SharedManager.getInstance(RuntimeEnvironment.getApplication());
    TestSupport.login("13800001001");
    s.putBoolean("CANCEL_PRIVACY_SHOW", true);
    AppSplashActivity a = Robolectric.buildActivity(AppSplashActivity.class).setup().get();
    TestSupport.waitUntil(a::isFinishing);
    assertEquals(AppMainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    // the push SDK's stand-in stores the clientid at start; the splash hands it to the server
    TestSupport.waitUntil(() -> !s.getString("clientid").isEmpty()
        && ApiServer.userJson("13800001001").contains("\"clientId\":\"" + s.getString("clientid") + "\""));
  }

  /**
   * The privacy message carries two clickable spans over the two document titles. The first opens
   * the web screen with the terms address sent as a sticky EventBean tag, and the second opens the
   * privacy screen.
   */
  @Test public void privacyDialogLinksOpenTheTerms() {
    TestSupport.startServer();
    AppSplashActivity a = Robolectric.buildActivity(AppSplashActivity.class).setup().get();
    TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
        && ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog) != null);
    TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.reminder_message);
    Spanned text = (Spanned) message.getText();
    ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
    assertEquals("《用户协议》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
    assertEquals("《隐私政策》", text.subSequence(text.getSpanStart(links[1]), text.getSpanEnd(links[1])).toString());
    links[0].onClick(message);
    assertEquals(AppSystemWebActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    assertEquals("http://agreement.example/terms.html", EventBus.getDefault().getStickyEvent(EventBean.class).getTag());
    links[1].onClick(message);
    assertEquals(AppPrivacyActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
  }
}
