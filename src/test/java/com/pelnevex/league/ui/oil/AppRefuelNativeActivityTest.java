/*
 * Tests for the nearby-station list. The BeijingGeocoder shadow fixes the city label. open()
 * grants the location, storage and phone-state permissions, may plant a GPS fix, logs in, builds
 * the activity and, with a fix, waits for the first page. The tests cover sorting, grade
 * filtering, paging that retries a failed page, an empty first page, which screen a row opens and
 * the sticky event it passes, reloading around a place from the map, entry from the main screen,
 * and the toast shown without a fix.
 */
package com.pelnevex.league.ui.oil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.widget.AbsListView;
import android.widget.TextView;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.bridador.base.bean.EventBean;
import com.pelnevex.league.R;
import com.pelnevex.league.TestSupport;
import com.pelnevex.league.bean.ResNativeOilBean;
import com.pelnevex.league.ui.system.AppMainActivity;
import com.pelnevex.league.ui.system.AppMapActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stub.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppRefuelNativeActivityTest.BeijingGeocoder.class)
public class AppRefuelNativeActivityTest {

  /** The device's geocoder names every position 北京市东城区. */
  @Implements(Geocoder.class)
  public static class BeijingGeocoder {
    @Implementation
    protected static boolean isPresent() {
      return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double lat, double lng, int max) {
      Address a = new Address(Locale.CHINA);
      a.setLocality("北京市");
      a.setSubLocality("东城区");
      return Collections.singletonList(a);
    }
  }

  /** Grants the location permissions and, when fix, puts a GPS fix at 中石化朝阳门站 in the LocationManager. */
  private static ActivityController<AppRefuelNativeActivity> open(boolean fix) {
    Application app = RuntimeEnvironment.getApplication();
    // Granted up front so permission checks pass without a prompt.
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    if (fix) {
      Location l = new Location(LocationManager.GPS_PROVIDER);
      l.setLatitude(39.925);
      l.setLongitude(116.434);
      shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }
    TestSupport.login("13800004210");
    ActivityController<AppRefuelNativeActivity> c = Robolectric.buildActivity(AppRefuelNativeActivity.class).setup();
    // Only with a fix is there a list to wait for; without one, tests wait for the toast instead.
    if (fix) {
      RecyclerView list = c.get().findViewById(R.id.mRecycler);
      TestSupport.waitUntil(() -> list.getAdapter() != null);
    }
    return c;
  }

  private static String row(RecyclerView list, int i) {
    // findViewByPosition gives null for a position not laid out, which is why
    // placeFromTheMapReloadsAroundIt checks for null.
    return TestSupport.texts(list.getLayoutManager().findViewByPosition(i));
  }

  @Test public void nearbyStationsSortedFilteredAndPaged() {
    AppRefuelNativeActivity a = open(true).get();
    RecyclerView list = a.findViewById(R.id.mRecycler);
    assertEquals("北京市东城区", ((TextView) a.findViewById(R.id.mCity)).getText().toString());
    // The first page holds 10 stations.
    assertEquals(10, list.getAdapter().getItemCount());
    assertTrue(row(list, 0), row(list, 0).startsWith("中石化朝阳门站 | ¥6.60/升/92#"));
    SmartRefreshLayout more = a.findViewById(R.id.mOilRefresh);
    ApiServer.failNext("app/oil/newlist_data"); // a failed page is asked for again
    // The first load-more hits the failure and adds nothing. The second asks for the same page
    // again, bringing 12 in total.
    more.autoLoadMore();
    TestSupport.waitUntil(() -> !more.isLoading());
    more.autoLoadMore();
    TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 12);

    // Tapping the sort switches to price-first and reloads from the first page, back to 10 rows.
    a.findViewById(R.id.mType).performClick();
    assertEquals("价格优先", ((TextView) a.findViewById(R.id.mType)).getText().toString());
    TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 10 && row(list, 0).startsWith("中石化顺义站"));

    a.findViewById(R.id.mOilTypeLayout).performClick();
    // The grade picker is a dialog; position 3 holds 0#.
    RecyclerView grades = ShadowDialog.getLatestDialog().findViewById(R.id.mOilTypes);
    TestSupport.waitUntil(() -> grades.getLayoutManager().findViewByPosition(3) != null);
    grades.getLayoutManager().findViewByPosition(3).findViewById(R.id.mOilTypeItem).performClick();
    assertEquals("0#", ((TextView) a.findViewById(R.id.mOilType)).getText().toString());
    // Filtering to 0# leaves 5 stations, the first priced at ¥6.28.
    TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 5 && row(list, 0).startsWith("中石化通州站 | ¥6.28/升/0#"));

    list.getLayoutManager().findViewByPosition(0).findViewById(R.id.mNavigation).performClick();
    // Choosing the map option while that app is not installed shows a dialog saying so.
    ShadowDialog.getLatestDialog().findViewById(R.id.sGaoDe).performClick();
    assertTrue(TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("未安装高德地图"));

    // The title bar's right button starts the refuel record screen.
    a.findViewById(R.id.base_title_right).performClick();
    assertEquals(AppRefuelNativeRecordActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
  }

  @Test public void anEmptyFirstPageOnSortClearsTheStationsAndLoadMoreShowsItsPage() {
    AppRefuelNativeActivity a = open(true).get();
    RecyclerView list = a.findViewById(R.id.mRecycler);
    // The next list request answers empty. After the sort tap the adapter is dropped to null
    // rather than the old rows being kept.
    ApiServer.emptyNext("app/oil/newlist_data");
    a.findViewById(R.id.mType).performClick();
    TestSupport.waitUntil(() -> list.getAdapter() == null);
    ((SmartRefreshLayout) a.findViewById(R.id.mOilRefresh)).autoLoadMore();
    TestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
  }

  @Test public void stationOpensDetailOrJuOil() {
    AppRefuelNativeActivity a = open(true).get();
    RecyclerView list = a.findViewById(R.id.mRecycler);
    // A row opens the detail screen with the station bean as the sticky event's object; row 0 is
    // G001.
    list.getLayoutManager().findViewByPosition(0).performClick();
    assertEquals(AppRefuelDetailActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    assertEquals("G001", ((ResNativeOilBean.ResultBean) EventBus.getDefault().getStickyEvent(EventBean.class).getObject()).getGasId());
    int shell = 0;
    while (!row(list, shell).startsWith("壳牌建国门站")) shell++;
    list.getLayoutManager().findViewByPosition(shell).performClick();
    // This station opens the web screen with the name as object, gas id as tag and grade as flag.
    // That is the same event AppJuOilActivityTest posts.
    assertEquals(AppJuOilActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    EventBean e = EventBus.getDefault().getStickyEvent(EventBean.class);
    assertEquals("壳牌建国门站", e.getObject());
    assertEquals("G003", e.getTag());
    assertEquals("92", e.getFlag());
  }

  @Test public void placeFromTheMapReloadsAroundIt() {
    ActivityController<AppRefuelNativeActivity> c = open(true);
    AppRefuelNativeActivity a = c.get();
    RecyclerView list = a.findViewById(R.id.mRecycler);
    ((SmartRefreshLayout) a.findViewById(R.id.mOilRefresh)).autoLoadMore();
    TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 12);
    a.findViewById(R.id.mCity).performClick();
    assertEquals(AppMapActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    // The tag tells the map screen which caller asked.
    assertEquals("native_oil", EventBus.getDefault().getStickyEvent(EventBean.class).getTag());
    PoiItem tongzhou = new PoiItem("B0001", new LatLonPoint(39.909, 116.657), "通州万达", "新华大街");
    tongzhou.setCityName("北京市");
    // A PoiItem posted sticky with tag map is picked up by the list on resume.
    EventBus.getDefault().postSticky(new EventBean(tongzhou, "map"));
    c.pause().resume();
    // the first page around the place
    TestSupport.waitUntil(() -> row(list, 0) != null && row(list, 0).startsWith("中石化通州站"));
    assertEquals(10, list.getAdapter().getItemCount());
    // The city label now shows only the PoiItem's city name, not the geocoder's district.
    assertEquals("北京市", ((TextView) a.findViewById(R.id.mCity)).getText().toString());
  }

  @Test public void refuelEntryOpensThisScreenOnceLocationIsAllowed() {
    open(false);
    // The permissions granted by open(false) stay in place; entry 1 of the main screen's list
    // starts this screen.
    AppMainActivity m = Robolectric.buildActivity(AppMainActivity.class).setup().get();
    AbsListView entries = m.findViewById(R.id.sCateList);
    // The entries load asynchronously, so this waits until index 1 exists.
    TestSupport.waitUntil(() -> entries.getCount() > 1);
    entries.getAdapter().getView(1, null, entries).findViewById(R.id.sItem).performClick();
    assertEquals(AppRefuelNativeActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
  }

  @Test public void failedFix() {
    open(false);
    // With no last-known location the screen toasts 定位失败.
    TestSupport.waitUntil(() -> "定位失败".equals(ShadowToast.getTextOfLatestToast()));
  }
}
