/*
 * Tests for the web-based station screen. open() may plant a GPS last-known location, sets the
 * member level in the stub, logs in and posts the sticky EventBean with station name, gas id and
 * grade before building the activity. The tests check the URL the web view loads, how its
 * WebViewClient handles app-scheme and payment links for levels 2 and 1, and the toast shown when
 * no fix exists.
 */
package com.pelnevex.league.ui.oil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import com.bridador.base.AppConstant;
import com.bridador.base.bean.EventBean;
import com.pelnevex.league.R;
import com.pelnevex.league.TestSupport;
import com.pelnevex.league.view.X5WebView;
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
public class AppJuOilActivityTest {
  /**
   * All tests share one phone, and each open() sets the level again.
   */
  private static final String PHONE = "13800004218";

  /** The JuOil screen of 壳牌建国门站 (92#) as the station list opens it; a GPS fix nearby when fix. */
  private static AppJuOilActivity open(int level, boolean fix) {
    if (fix) {
      // The same point the station-list tests use for their fix.
      Location l = new Location(LocationManager.GPS_PROVIDER);
      l.setLatitude(39.925);
      l.setLongitude(116.434);
      shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
          .setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }
    // Level 2 may follow payment links; level 1 gets the dialog instead.
    ApiServer.setLevel(PHONE, level);
    TestSupport.login(PHONE);
    EventBus.getDefault().postSticky(new EventBean("壳牌建国门站", "G003", "92"));
    return Robolectric.buildActivity(AppJuOilActivity.class).setup().get();
  }

  @Test public void loadsTheStationsPageAtTheFix() {
    AppJuOilActivity a = open(2, true);
    X5WebView web = a.findViewById(R.id.mOilWeb);
    TestSupport.waitUntil(() -> web.getUrl() != null);
    // The URL is the base plus the page name, with gas_id and oil_num taken from the sticky
    // event's tag and flag.
    assertEquals(AppConstant.BASE_HTTP + "html/xiaoju.html?gas_id=G003&oil_num=92", web.getUrl());
    assertTrue(TestSupport.texts(a.getWindow().getDecorView()).contains("壳牌建国门站"));
    // An app-scheme link is intercepted and handed to an activity with the link as its data.
    assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=2"));
    assertEquals("weixin://wap/pay?prepayid=2", shadowOf(a).getNextStartedActivity().getDataString());
    // checkActivities(true) makes Robolectric refuse intents no activity resolves. The next scheme
    // then cannot start, and the screen toasts instead.
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, "baiduboxapp://open"));
    assertEquals("未安装相应的客户端", ShadowToast.getTextOfLatestToast());
  }

  @Test public void ordinaryMemberGetsVipDialogOnPayLinks() {
    AppJuOilActivity a = open(1, true);
    X5WebView web = a.findViewById(R.id.mOilWeb);
    TestSupport.waitUntil(() -> web.getUrl() != null);
    // For a level-1 member the Alipay gateway link is intercepted and the no-permission dialog is
    // shown.
    assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, "https://mapi.alipay.com/gateway.do?order=1"));
    assertTrue(TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您暂不可使用此权益"));
  }

  @Test public void failedFix() {
    open(2, false);
    // Without a last-known location the screen toasts 定位失败.
    TestSupport.waitUntil(() -> "定位失败".equals(ShadowToast.getTextOfLatestToast()));
  }
}
