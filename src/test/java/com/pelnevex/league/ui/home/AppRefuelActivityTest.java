/*
 * Tests the refuel web screen. open() sets the member level, logs in and creates a station payment
 * through the API. It then passes the payment result to the screen in a sticky EventBean and
 * checks that the web view loaded the pay page. The tests cover wallet links leaving the app as
 * Intents, a picked city being loaded only once, the VIP dialog for a level 1 member on pay links,
 * and a location fix adding the phone and latitude to the URL.
 */
package com.pelnevex.league.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.bridador.base.bean.EventBean;
import com.pelnevex.league.R;
import com.pelnevex.league.TestSupport;
import com.pelnevex.league.view.X5WebView;
import com.tencent.smtt.sdk.WebViewClient;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import stub.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AppRefuelActivityTest {
  private static final String PHONE = "13800004215";

  private static X5WebView open(int level) {
    ApiServer.setLevel(PHONE, level);
    String token = TestSupport.login(PHONE);
    // The pay call's result string is passed as the bean's second field, and the loaded URL must
    // then be the pay page.
    String pay = new com.google.gson.JsonParser().parse(TestSupport.post("app/oil/pay?gas_id=G001&gun_no=1&token=" + token))
        .getAsJsonObject().get("result").getAsString();
    EventBus.getDefault().postSticky(new EventBean(null, pay, "AppRefuelDetailActivity"));
    X5WebView web = Robolectric.buildActivity(AppRefuelActivity.class).setup().get().findViewById(R.id.sWeb);
    assertTrue(web.getUrl(), web.getUrl().contains("html/oilpay.html?sn="));
    return web;
  }

  @Test public void stationPayPageSendsWalletLinksOut() {
    X5WebView web = open(2);
    // Returning true means the web view does not load the link itself; it is started as an Intent
    // whose data is exactly the link.
    assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=1"));
    assertEquals("weixin://wap/pay?prepayid=1",
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
  }

  @Test public void aPickedCityLoadsOnceSoALaterResumeKeepsThePage() {
    open(2);   // its pay page event stays sticky for the screen below
    ActivityController<AppRefuelActivity> c = Robolectric.buildActivity(AppRefuelActivity.class).setup();
    X5WebView web = c.get().findViewById(R.id.sWeb);
    // Posting the city after setup stands in for coming back from the city list, and the resume
    // below reads it.
    EventBus.getDefault().postSticky(new EventBean(new LatLng(31.23, 121.47), "上海", "AppSwitchCityActivity"));
    c.pause().resume();   // back from the city list
    assertTrue(web.getUrl(), web.getUrl().endsWith("&latitude=31.23&longitude=121.47"));
    // A page opened afterwards must still be there after another resume, which shows the city was
    // not loaded a second time.
    web.loadUrl("https://open.czb365.com/station/1");
    c.pause().resume();
    assertEquals("https://open.czb365.com/station/1", web.getUrl());
  }

  @Test public void ordinaryMemberGetsVipDialogOnPayLinks() {
    X5WebView web = open(1);
    WebViewClient client = web.getWebViewClient();
    // For a level 1 member the pay link is intercepted and the VIP dialog is shown instead.
    assertTrue(client.shouldOverrideUrlLoading(web, "https://mclient.alipay.com/cashier?order=1"));
    assertTrue(TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您暂不可使用此权益"));
  }

  @Test public void otherKeysStayAndALocatedPageGetsThePhone() {
    X5WebView web = open(2);
    AppRefuelActivity a = (AppRefuelActivity) web.getContext();
    // A volume key must not finish the screen.
    a.onKeyUp(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_DOWN));
    assertFalse(a.isFinishing());
    AMapLocation fix = new AMapLocation("gps");
    fix.setLatitude(31.23);
    // Only the latitude is set on the fix; the reloaded URL carries the logged-in phone directly
    // followed by it.
    a.onLocationChanged(fix);
    assertTrue(web.getUrl(), web.getUrl().contains(PHONE + "&latitude=31.23"));
  }
}
