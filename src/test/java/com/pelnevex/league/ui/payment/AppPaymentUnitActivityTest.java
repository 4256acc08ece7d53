/*
 * Tests the payment-unit picker. It reads the device's last known location and names the city
 * through the shadowed Geocoder. It then lists the units the stub server has for that city, and
 * lets the user switch city through AppPaymentCityActivity. The picked city and the picked unit
 * travel back as sticky EventBeans, one flagged "city" and the other flagged with the picker's own
 * class name. The tests cover a located city followed by a picked one, a missing location, and a
 * city with no units.
 */
package com.pelnevex.league.ui.payment;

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
import android.widget.ListView;
import android.widget.TextView;
import com.bridador.base.bean.EventBean;
import com.pelnevex.league.R;
import com.pelnevex.league.TestSupport;
import com.pelnevex.league.bean.ResPaymentUnitBean;
import com.pelnevex.league.view.sortABCListView.SortCityModel;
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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppPaymentUnitActivityTest.BeijingGeocoder.class)
public class AppPaymentUnitActivityTest {

  /** The device's geocoder names every position 北京市. */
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
      return Collections.singletonList(a);
    }
  }

  /** Grants the location permissions and, when fix, puts a GPS fix in Beijing in the LocationManager. */
  private static ActivityController<AppPaymentUnitActivity> open(boolean fix) {
    Application app = RuntimeEnvironment.getApplication();
    // Granting these up front keeps the screen from stopping at a runtime permission request
    // before it locates.
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    // When the flag is false no last known GPS location is set, which failedFix uses to reach the
    // 定位失败 toast.
    if (fix) {
      Location l = new Location(LocationManager.GPS_PROVIDER);
      l.setLatitude(39.91);
      l.setLongitude(116.40);
      shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }
    TestSupport.login("13800004207");
    // Posted after login and before setup, the same way the bind screen's test opens its screen.
    EventBus.getDefault().postSticky(new EventBean(null, "c2670"));
    return Robolectric.buildActivity(AppPaymentUnitActivity.class).setup();
  }

  /**
   * EventBus keeps one sticky event per class, so this returns whichever EventBean was posted
   * last.
   */
  private static EventBean sticky() {
    return EventBus.getDefault().getStickyEvent(EventBean.class);
  }

  @Test public void unitsOfLocatedCityThenOfAPickedCity() {
    ActivityController<AppPaymentUnitActivity> c = open(true);
    AppPaymentUnitActivity a = c.get();
    RecyclerView units = a.findViewById(R.id.mRecycler);
    TestSupport.waitUntil(() -> units.getAdapter() != null);
    TextView right = a.findViewById(R.id.base_title_right);
    // The geocoder gave 北京市 but the title shows 北京; a city picked later is shown in full, as 上海市
    // below.
    assertEquals("北京", right.getText().toString());
    assertEquals(1, units.getAdapter().getItemCount());
    assertTrue(TestSupport.texts(units).contains("北京市自来水集团"));

    right.performClick();
    // Robolectric only records the started intent, so the city screen is built by hand to continue
    // the flow.
    assertEquals(AppPaymentCityActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    AppPaymentCityActivity cities = Robolectric.buildActivity(AppPaymentCityActivity.class).setup().get();
    assertTrue(TestSupport.texts(cities.getWindow().getDecorView()).contains("当前定位城市: 北京"));
    ListView list = cities.findViewById(R.id.sCity);
    TestSupport.waitUntil(() -> list.getAdapter() != null);
    StringBuilder rows = new StringBuilder();
    for (int i = 0; i < list.getAdapter().getCount(); i++) rows.append(TestSupport.texts(list.getAdapter().getView(i, null, list))).append(" / ");
    // A letter header shows only on the first city of its letter, which is why 深圳市 follows 上海市
    // without its own S.
    assertEquals("B | 北京市 / C | 成都市 / G | 广州市 / H | 杭州市 / S | 上海市 / 深圳市 / ", rows.toString());
    // Position 4 is the fifth row, 上海市; clicking it posts the city and finishes the city screen.
    list.performItemClick(list.getAdapter().getView(4, null, list), 4, 4);
    assertTrue(cities.isFinishing());

    // Resuming makes the unit screen take up the city the picker posted and reload units for it.
    c.pause().resume();
    TestSupport.waitUntil(() -> TestSupport.texts(units).contains("上海城投水务"));
    assertEquals("上海市", right.getText().toString());
    // Tapping the first unit posts it with the city as tag and AppPaymentUnitActivity as flag, the
    // shape the bind screen's test feeds in.
    units.getChildAt(0).performClick();
    assertTrue(a.isFinishing());
    EventBean picked = sticky();
    assertEquals("上海城投水务", ((ResPaymentUnitBean.ResultBean) picked.getObject()).getItemName());
    assertEquals("上海市", picked.getTag());
    assertEquals("AppPaymentUnitActivity", picked.getFlag());
  }

  @Test public void failedFix() {
    open(false);
    // With no last known location the screen only toasts 定位失败; nothing else is asserted.
    TestSupport.waitUntil(() -> "定位失败".equals(ShadowToast.getTextOfLatestToast()));
  }

  @Test public void cityWithoutUnitsClearsTheList() {
    ActivityController<AppPaymentUnitActivity> c = open(true);
    RecyclerView units = c.get().findViewById(R.id.mRecycler);
    TestSupport.waitUntil(() -> units.getAdapter() != null);
    SortCityModel guangzhou = new SortCityModel();
    guangzhou.setName("广州市");
    // A city model with an empty tag and flag "city" is the form in which the unit screen takes a
    // picked city.
    EventBus.getDefault().postSticky(new EventBean(guangzhou, "", "city"));
    c.pause().resume();
    // Guangzhou has no units on the stub server, so the toast appears and the adapter is removed
    // instead of keeping Beijing's row.
    TestSupport.waitUntil(() -> "暂无相关数据".equals(ShadowToast.getTextOfLatestToast()));
    assertEquals(null, units.getAdapter());
  }
}
