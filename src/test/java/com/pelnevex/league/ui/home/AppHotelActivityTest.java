/*
 * Tests the hotel booking screen, a web view whose page link comes from a request. The first test
 * finds the hotel entry in the main tab by its text and checks it opens this screen. It then shows
 * that, for a member at level 2, the web client lets both the hotel list and the prepay link load
 * with no new dialog. A failed request must still hide the loading dialog. At level 1 the prepay
 * link is stopped and a dialog tells the member the benefit is not available. open stores the
 * level on the stub server, logs in, builds the screen and waits for its first loaded URL.
 */
package com.pelnevex.league.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import com.pelnevex.league.R;
import com.pelnevex.league.TestSupport;
import com.pelnevex.league.ui.system.AppMainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import stub.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AppHotelActivityTest {
  private static final String PHONE = "13800004208";
  /**
   * The prepay link whose loading depends on the member level.
   */
  private static final String PREPAY = "https://h5.ztlvx.com/hotel/pay/prepay.htm?hotel=1";

  private static WebView open(int level) {
    ApiServer.setLevel(PHONE, level);
    TestSupport.login(PHONE);
    AppHotelActivity a = Robolectric.buildActivity(AppHotelActivity.class).setup().get();
    WebView web = a.findViewById(R.id.mWebView);
    // The page link comes from a server answer, so the web view is polled until something has been
    // loaded.
    TestSupport.waitUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
    return web;
  }

  @Test public void entryOpensHotelPageWhosePrepayAVipMemberReaches() {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    TestSupport.login(PHONE);
    AppMainActivity m = Robolectric.buildActivity(AppMainActivity.class).setup().get();
    AbsListView entries = m.findViewById(R.id.sCateList);
    // More than 9 entries are awaited before the search, so the hotel entry has come.
    TestSupport.waitUntil(() -> entries.getCount() > 9);
    int hotel = 0;
    while (!TestSupport.texts(entries.getAdapter().getView(hotel, null, entries)).equals("酒店预订")) hotel++;
    entries.getAdapter().getView(hotel, null, entries).findViewById(R.id.sItem).performClick();
    assertEquals(AppHotelActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());

    WebView web = open(2);
    assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().endsWith("/html/hotel.html"));
    WebViewClient client = shadowOf(web).getWebViewClient();
    // false means the web view loads the link itself, as it does for the hotel list.
    assertFalse(client.shouldOverrideUrlLoading(web, "https://h5.ztlvx.com/hotel/list.htm"));
    // The latest dialog is kept so that a new one shown at the prepay link would be noticed.
    Dialog before = ShadowDialog.getLatestDialog();
    assertFalse(client.shouldOverrideUrlLoading(web, PREPAY));
    // The same dialog object is still the latest, so level 2 reaches prepay with no dialog.
    assertTrue(ShadowDialog.getLatestDialog() == before);
  }

  @Test public void failedRequestHidesTheLoadingDialog() {
    TestSupport.login(PHONE);
    // Only the next request to this path fails, which is the request the screen makes on start.
    ApiServer.failNext("app/Ticket/aircraft");
    Robolectric.buildActivity(AppHotelActivity.class).setup();
    // Passes once no dialog that is still showing holds the loading text, so a loading dialog left
    // open would make the wait fail.
    TestSupport.waitUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing()
        && TestSupport.texts(d.getWindow().getDecorView()).contains("加载中..")));
  }

  @Test public void ordinaryMemberGetsVipDialogAtPrepay() {
    WebView web = open(1);
    // At level 1 the client returns true for the prepay link, so the page does not go there, and
    // the dialog saying the benefit is not available is shown.
    assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, PREPAY));
    assertTrue(TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您暂不可使用此权益"));
  }
}
