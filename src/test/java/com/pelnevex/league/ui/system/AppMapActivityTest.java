/*
 * Tests the map picker activity with the platform geocoder swapped for a shadow that reports a
 * geocoder as present and answers one fixed address. The open helper optionally plants a last
 * known GPS location, logs in and posts a sticky EventBean before building the activity. With a
 * fix, the first list row must be the geocoded feature name, and tapping it must finish the
 * activity and leave a sticky "map" event carrying a PoiItem. That PoiItem must have the geocoded
 * city and the planted coordinates. Without a fix, the test waits for the failure toast.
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
import android.widget.ListView;
import com.amap.api.services.core.PoiItem;
import com.bridador.base.bean.EventBean;
import com.pelnevex.league.R;
import com.pelnevex.league.TestSupport;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppMapActivityTest.TongzhouGeocoder.class)
public class AppMapActivityTest {

  /** The device's geocoder names every position 北京市通州区 新华大街. */
  @Implements(Geocoder.class)
  public static class TongzhouGeocoder {
    /**
     * Reporting true lets code that checks Geocoder.isPresent go on to call getFromLocation.
     */
    @Implementation
    protected static boolean isPresent() {
      return true;
    }

    /**
     * lat, lng and max are ignored, so the row text and city checked below are fixed values. The
     * coordinates are checked against the planted location instead.
     */
    @Implementation
    protected List<Address> getFromLocation(double lat, double lng, int max) {
      Address a = new Address(Locale.CHINA);
      a.setLocality("北京市");
      a.setSubLocality("通州区");
      a.setFeatureName("新华大街");
      return Collections.singletonList(a);
    }
  }

  private static AppMapActivity open(boolean fix) {
    if (fix) {
      // The handed-back PoiItem must carry these same coordinates, within 1e-6.
      Location l = new Location(LocationManager.GPS_PROVIDER);
      l.setLatitude(39.909);
      l.setLongitude(116.657);
      shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
          .setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }
    TestSupport.login("13800004219");
    // Posted sticky before the activity is built, so the event is already waiting when the
    // activity starts.
    EventBus.getDefault().postSticky(new EventBean(null, "native_oil"));
    return Robolectric.buildActivity(AppMapActivity.class).setup().get();
  }

  @Test public void locatedPlaceIsListedAndHandedBack() {
    AppMapActivity a = open(true);
    ListView list = a.findViewById(R.id.sAddressList);
    TestSupport.waitUntil(() -> list.getAdapter().getCount() > 0);
    String row = TestSupport.texts(list.getAdapter().getView(0, null, list));
    assertEquals("新华大街", row);
    // Clicking row 0 sends the place back. The activity finishes, and the latest sticky EventBean
    // becomes one tagged "map" whose object is the chosen PoiItem.
    list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
    assertTrue(a.isFinishing());
    EventBean e = EventBus.getDefault().getStickyEvent(EventBean.class);
    assertEquals("map", e.getTag());
    PoiItem place = (PoiItem) e.getObject();
    assertEquals("北京市", place.getCityName());
    assertEquals(39.909, place.getLatLonPoint().getLatitude(), 1e-6);
    assertEquals(116.657, place.getLatLonPoint().getLongitude(), 1e-6);
  }

  @Test public void failedFix() {
    // No last known location is planted, so there is no fix and the only outcome checked is the
    // failure toast.
    open(false);
    TestSupport.waitUntil(() -> "定位失败".equals(ShadowToast.getTextOfLatestToast()));
  }
}
