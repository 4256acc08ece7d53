/*
 * Checks the refuel tab, a web view whose address is built from the phone and a location fix. With
 * a fix the page loads at those coordinates; without one it toasts and uses fallback coordinates,
 * and a city picked elsewhere reloads it once. The page's navigate bridge opens a map chooser. The
 * web client decides which links leave the page: app schemes start an activity, pay links need the
 * VIP level, and logged out any link goes to login. refuelTab seeds the last known GPS location
 * before the activity is built.
 */
package com.pelnevex.league.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import com.amap.api.maps.model.LatLng;
import com.bridador.base.bean.EventBean;
import com.bridador.base.manager.SharedManager;
import com.pelnevex.league.R;
import com.pelnevex.league.TestSupport;
import com.pelnevex.league.ui.system.AppLoginActivity;
import com.pelnevex.league.ui.system.AppMainActivity;
import com.pelnevex.league.view.CustomNavigationJsObject;
import com.pelnevex.league.view.X5WebView;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stub.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AppRefuelFragmentTest {
  private static final String PHONE = "13800004217";
  /**
   * The base address, after which the phone, latitude and longitude are appended.
   */
  private static final String CZB = "https://open.czb365.com/redirection/todo?platformType=YOUR_PLATFORM_TYPE&platformCode=";

  /** The refuel tab of the main screen, after its one fix (at 39.925/116.434 when fix). */
  private static X5WebView refuelTab(boolean fix) {
    Application app = RuntimeEnvironment.getApplication();
    if (fix) {
      Location l = new Location(LocationManager.GPS_PROVIDER);
      l.setLatitude(39.925);
      l.setLongitude(116.434);
      // The fix is set before the activity is built so the tab's location lookup finds it.
      shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }
    AppMainActivity a = Robolectric.buildActivity(AppMainActivity.class).setup().get();
    a.findViewById(R.id.mTabRefuel).performClick();
    // The wait ends once the web view has an address loaded.
    TestSupport.waitUntil(() -> a.findViewById(R.id.sWeb) != null && ((X5WebView) a.findViewById(R.id.sWeb)).getUrl() != null);
    return a.findViewById(R.id.sWeb);
  }

  @Test public void pageAtTheFixWithNavigationAndWalletLinks() {
    // The level is set before login, so the level that login stores is already 2.
    ApiServer.setLevel(PHONE, 2);
    TestSupport.login(PHONE);
    X5WebView web = refuelTab(true);
    assertEquals(CZB + PHONE + "&latitude=39.925&longitude=116.434", web.getUrl());

    // The page's JavaScript bridge is registered under the name czb on the underlying WebView.
    CustomNavigationJsObject czb = (CustomNavigationJsObject) shadowOf((android.webkit.WebView) web.getView()).getJavascriptInterface("czb");
    czb.startNavigate("39.925", "116.434", "39.941", "116.435");
    TestSupport.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
    // The chooser is a popup; tapping its map button with no map app installed shows a dialog.
    shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.sGaoDe).performClick();
    assertTrue(TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("未安装高德地图"));

    // An app-scheme link is taken over: the call returns true and starts an activity with the same
    // address.
    assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, "alipays://platformapi/startapp?appId=1"));
    assertEquals("alipays://platformapi/startapp?appId=1",
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
  }

  @Test public void aPickedCityLoadsOnceSoALaterResumeKeepsThePage() {
    TestSupport.login("13800019004");
    ActivityController<AppMainActivity> c = Robolectric.buildActivity(AppMainActivity.class).setup();
    c.get().findViewById(R.id.mTabRefuel).performClick();
    TestSupport.waitUntil(() -> c.get().findViewById(R.id.sWeb) != null && ((X5WebView) c.get().findViewById(R.id.sWeb)).getUrl() != null);
    X5WebView web = c.get().findViewById(R.id.sWeb);
    // A sticky EventBean tagged AppSwitchCityActivity carries the picked city's coordinates, which
    // are read on resume.
    EventBus.getDefault().postSticky(new EventBean(new LatLng(31.23, 121.47), "上海", "AppSwitchCityActivity"));
    c.pause().resume();   // back from the city list
    assertTrue(web.getUrl(), web.getUrl().endsWith("&latitude=31.23&longitude=121.47"));
    // After the user has moved on, a second resume must not reload the city address, so the sticky
    // event is used once.
    web.loadUrl("https://open.czb365.com/station/1");
    c.pause().resume();
    assertEquals("https://open.czb365.com/station/1", web.getUrl());
  }

  @Test public void ordinaryMemberGetsVipDialogOnPayLinks() {
    ApiServer.setLevel(PHONE, 1);
    TestSupport.login(PHONE);
    X5WebView web = refuelTab(true);
    // At level 1 a pay link is taken over, and a dialog refuses it.
    assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, "https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb?x=1"));
    assertTrue(TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您暂不可使用此权益"));
  }

  @Test public void failedFixFallsBackAndLinksNeedLogin() {
    TestSupport.startServer();
    SharedManager.getInstance(RuntimeEnvironment.getApplication()).putBoolean("IS_LOGIN", false);
    X5WebView web = refuelTab(false);
    assertEquals("定位失败", ShadowToast.getTextOfLatestToast());
    // Without a fix, the address falls back to latitude 39.56 and longitude 116.20.
    assertTrue(web.getUrl(), web.getUrl().endsWith("&latitude=39.56&longitude=116.20"));
    // When logged out, even an ordinary page link is taken over and opens login.
    assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, "https://open.czb365.com/station/1"));
    assertEquals(AppLoginActivity.class.getName(),
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
  }
}
