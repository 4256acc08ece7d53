package com.pelnevex.league.ui.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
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
import org.robolectric.shadows.ShadowToast;

/**
 * AMap's tips and POI search need AMap's servers, which cannot be reached here: the test covers the
 * current area handed over from the caller's location fix, and the error answer of the tips search.
 */
@RunWith(RobolectricTestRunner.class)
public class AppSwitchCityActivityTest {

  private static String nextScreen(android.app.Activity a) {
    return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
  }

  @Test public void currentAreaGoesBackToTheRefuelPage() {
    EventBus.getDefault().removeAllStickyEvents();
    SharedManager.getInstance(RuntimeEnvironment.getApplication()).clear();
    RxJavaManager.getInstance().hideProgressDialog(); // a loading dialog an earlier test's unanswered request left
    TestSupport.startServer();
    AppRefuelActivity loggedOut = Robolectric.buildActivity(AppRefuelActivity.class).setup().get();
    loggedOut.findViewById(R.id.mSwitchCity).performClick();
    assertEquals(AppLoginActivity.class.getName(), nextScreen(loggedOut));

    TestSupport.login("13800001601");
    ActivityController<AppRefuelActivity> refuel = Robolectric.buildActivity(AppRefuelActivity.class).setup();
    refuel.get().findViewById(R.id.mSwitchCity).performClick();
    assertEquals(AppSwitchCityActivity.class.getName(), nextScreen(refuel.get()));
    // no location fix reached the refuel page here: no current area is offered
    AppSwitchCityActivity noFix = Robolectric.buildActivity(AppSwitchCityActivity.class).setup().get();
    assertEquals(View.GONE, noFix.findViewById(R.id.sCurrentCity).getVisibility());

    // with a fix (what the refuel page posts once AMap located the device)
    AMapLocation fix = new AMapLocation("gps");
    fix.setLatitude(39.9925);
    fix.setLongitude(116.4810);
    fix.setCity("北京市");
    fix.setDistrict("朝阳区");
    fix.setAoiName("望京SOHO");
    EventBus.getDefault().postSticky(new EventBean(fix, "", "AppRefuelFragment"));
    AppSwitchCityActivity a = Robolectric.buildActivity(AppSwitchCityActivity.class).setup().get();
    TextView current = a.findViewById(R.id.sCurrentCity);
    assertEquals("当前区域: 朝阳区", current.getText().toString());
    // the tips search for the fix's area, and for typed words, answers AMap's error code (no AMap server here)
    TestSupport.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("erroCode "));
    ShadowToast.reset();
    ((TextView) a.findViewById(R.id.sKeyWord)).setText("望京");
    TestSupport.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("erroCode "));

    current.performClick();
    EventBean back = EventBus.getDefault().getStickyEvent(EventBean.class);
    assertEquals("北京市", back.getTag());
    assertEquals(39.9925, ((LatLng) back.getObject()).latitude, 1e-9);
    assertTrue(a.isFinishing());
    refuel.pause().resume();
    assertEquals("北京市", ((TextView) refuel.get().findViewById(R.id.sCity)).getText().toString());
  }
}
