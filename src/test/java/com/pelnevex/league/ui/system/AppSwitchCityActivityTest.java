/*
 * Covers the city switch screen: tips from typed words fill an autocomplete dropdown, picking a
 * filtered tip runs a POI search, and the current area comes from a location fix. Each test hands
 * the screen a sticky EventBean tagged AppRefuelFragment, the way the refuel page passes on its
 * fix, and then builds the activity. A Geocoder shadow answers every position with 北京市 / 朝阳区.
 * AMap's answers are fed to the screen's listener methods by hand or reached through the error
 * toast. Picking the current area posts the city back as a sticky event that the refuel page reads
 * when it resumes.
 */
package com.pelnevex.league.ui.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.bridador.base.bean.EventBean;
import com.bridador.base.http.rxjava.RxJavaManager;
import com.bridador.base.manager.SharedManager;
import com.pelnevex.league.R;
import com.pelnevex.league.TestSupport;
import com.pelnevex.league.ui.home.AppRefuelActivity;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * AMap's tips and POI search need AMap's servers, which cannot be reached here: the test covers the
 * current area handed over from the caller's location fix, and the error answer of the tips search.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppSwitchCityActivityTest.ChaoyangGeocoder.class)
public class AppSwitchCityActivityTest {

  /** The device's geocoder names every position 北京市 朝阳区. */
  @Implements(Geocoder.class)
  public static class ChaoyangGeocoder {
    /**
     * Reporting the geocoder as present lets the screen use it instead of skipping address lookup.
     */
    @Implementation
    protected static boolean isPresent() {
      return true;
    }

    /**
     * The position and the max count are ignored: every lookup gets the same single address, so
     * the current area is always 朝阳区.
     */
    @Implementation
    protected List<Address> getFromLocation(double lat, double lng, int max) {
      Address a = new Address(Locale.CHINA);
      a.setLocality("北京市");
      a.setSubLocality("朝阳区");
      return Collections.singletonList(a);
    }
  }

  /**
   * Reads and consumes the next intent the activity started.
   */
  private static String nextScreen(android.app.Activity a) {
    return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
  }

  /**
   * Each tip gets the same longitude, 116.4, and the district 北京市, so two tips differ only in name
   * and latitude.
   */
  private static Tip tip(String name, double lat) {
    Tip t = new Tip();
    t.setName(name);
    t.setPostion(new LatLonPoint(lat, 116.4));
    t.setDistrict("北京市");
    return t;
  }

  /** AMap's answers are handed to the screen as its listener would get them. */
  @Test public void typedTipsFillTheDropdownAndAFilteredPickSearchesThatTip() {
    RxJavaManager.getInstance().hideProgressDialog(); // a loading dialog an earlier test's unanswered request left
    // The fix is created without coordinates. This test only needs the sticky event to exist when
    // the screen starts.
    EventBus.getDefault().postSticky(new EventBean(new AMapLocation("gps"), "", "AppRefuelFragment"));
    AppSwitchCityActivity a = Robolectric.buildActivity(AppSwitchCityActivity.class).setup().get();
    AutoCompleteTextView key = a.findViewById(R.id.sKeyWord);
    ListView places = a.findViewById(R.id.sAddressList);
    key.setText("京");
    // The answer code 1000 is what the screen accepts as a successful tips answer. Both tips fill
    // the dropdown, while the result list stays without an adapter until a search has run.
    a.onGetInputtips(Arrays.asList(tip("望京SOHO", 39.99), tip("北京南站", 39.86)), 1000);
    assertEquals(2, key.getAdapter().getCount());   // typing on is possible: no search ran yet
    assertEquals(null, places.getAdapter());

    key.setText("北京");                              // the dropdown keeps only 北京南站
    // The adapter filters asynchronously, so the test polls until only one tip is left.
    TestSupport.waitUntil(() -> key.getAdapter().getCount() == 1);
    // The real dropdown list cannot be reached, so a ListView over the same adapter is passed to
    // onItemClick. Position 0 then maps to 北京南站.
    ListView dropdown = new ListView(a);
    dropdown.setAdapter(key.getAdapter());
    a.onItemClick(dropdown, null, 0, 0);
    // Builds a query for page 0 with 20 results per page and the search limited to the city.
    // createPagedResult wraps it as one page holding a single POI.
    PoiSearch.Query q = new PoiSearch.Query("", "", "");
    q.setCityLimit(true);
    q.setPageSize(20);
    q.setPageNum(0);
    ArrayList<PoiItem> near = new ArrayList<>(Arrays.asList(new PoiItem("p", new LatLonPoint(39.86, 116.4), "停车场", "")));
    a.onPoiSearched(PoiResult.createPagedResult(q, null, null, null, 20, 1, near), 1000);
    // The first row shows the picked tip's name, 北京南站, and not the POI title 停车场.
    assertEquals("北京南站", ((PoiItem) places.getAdapter().getItem(0)).getTitle());
  }

  @Test public void currentAreaGoesBackToTheRefuelPage() {
    // Sticky events, the stored login and any leftover loading dialog all carry over from earlier
    // tests, so they are cleared first.
    EventBus.getDefault().removeAllStickyEvents();
    SharedManager.getInstance(RuntimeEnvironment.getApplication()).clear();
    RxJavaManager.getInstance().hideProgressDialog(); // a loading dialog an earlier test's unanswered request left
    TestSupport.startServer();
    AppRefuelActivity loggedOut = Robolectric.buildActivity(AppRefuelActivity.class).setup().get();
    // When logged out, the switch-city button leads to login instead of the switch screen.
    loggedOut.findViewById(R.id.mSwitchCity).performClick();
    assertEquals(AppLoginActivity.class.getName(), nextScreen(loggedOut));

    TestSupport.login("13800001601");
    ActivityController<AppRefuelActivity> refuel = Robolectric.buildActivity(AppRefuelActivity.class).setup();
    refuel.get().findViewById(R.id.mSwitchCity).performClick();
    assertEquals(AppSwitchCityActivity.class.getName(), nextScreen(refuel.get()));
    // no location fix reached the refuel page here: no current area is offered
    AppSwitchCityActivity noFix = Robolectric.buildActivity(AppSwitchCityActivity.class).setup().get();
    assertEquals(View.GONE, noFix.findViewById(R.id.sCurrentCity).getVisibility());

    // with a fix, as the refuel page hands it on after locating the device
    android.app.Application app = RuntimeEnvironment.getApplication();
    // Both permissions are granted before the location client starts, and a GPS last-known
    // position is set for it to read.
    shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
        android.Manifest.permission.ACCESS_COARSE_LOCATION);
    Location l = new Location(LocationManager.GPS_PROVIDER);
    l.setLatitude(39.9925);
    l.setLongitude(116.4810);
    shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    AMapLocationClient client = new AMapLocationClient(app);
    // A one-slot array lets the listener lambda hand the fix back to the test.
    AMapLocation[] fix = new AMapLocation[1];
    client.setLocationListener(location -> fix[0] = location);
    client.startLocation();
    TestSupport.waitUntil(() -> fix[0] != null);
    EventBus.getDefault().postSticky(new EventBean(fix[0], "", "AppRefuelFragment"));
    AppSwitchCityActivity a = Robolectric.buildActivity(AppSwitchCityActivity.class).setup().get();
    TextView current = a.findViewById(R.id.sCurrentCity);
    // The text comes from the Geocoder shadow's sub-locality, not from the fix's own fields.
    assertEquals("当前区域: 朝阳区", current.getText().toString());
    // the tips search for the fix's area, and for typed words, answers AMap's error code (no AMap server here)
    TestSupport.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("erroCode "));
    // Clearing the toast ensures the next wait matches only the error answer for the typed
    // keyword.
    ShadowToast.reset();
    ((TextView) a.findViewById(R.id.sKeyWord)).setText("望京");
    TestSupport.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("erroCode "));

    // Clicking the current area posts a sticky event carrying the city as its tag and the fix's
    // position as a LatLng, then finishes the screen.
    current.performClick();
    EventBean back = EventBus.getDefault().getStickyEvent(EventBean.class);
    assertEquals("北京市", back.getTag());
    assertEquals(39.9925, ((LatLng) back.getObject()).latitude, 1e-9);
    assertTrue(a.isFinishing());
    // Pausing and resuming the refuel page makes it take in the sticky city and show it in sCity.
    refuel.pause().resume();
    assertEquals("北京市", ((TextView) refuel.get().findViewById(R.id.sCity)).getText().toString());
  }
}
