/*
 * Tests for the station detail screen. open() fetches the first page of the nearby-station list
 * from the stub at a fixed point for grade 92, decodes it with Gson and posts the first station as
 * a sticky EventBean. It then builds the activity and waits for the grade list's adapter. One test
 * picks a grade and a gun, pays, and checks the sticky event handed to the refuel screen and the
 * stored record. The other checks that a gun is required and that changing the grade clears it.
 */
package com.pelnevex.league.ui.oil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.TextView;
import com.bridador.base.bean.EventBean;
import com.google.gson.Gson;
import com.pelnevex.league.R;
import com.pelnevex.league.TestSupport;
import com.pelnevex.league.bean.ResNativeOilBean;
import com.pelnevex.league.ui.home.AppRefuelActivity;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppRefuelDetailActivityTest {

  /** Opens the detail of the nearest station (中石化朝阳门站, 92#) as the station list hands it on. */
  private static AppRefuelDetailActivity open(String token) {
    // With type=0 the first result is the same station the list test finds at row 0.
    ResNativeOilBean.ResultBean station = new Gson().fromJson(TestSupport.post(
        "app/oil/newlist_data?lat=39.925&lng=116.434&type=0&oil_num=92&page=1&token=" + token), ResNativeOilBean.class)
        .getResult().get(0);
    EventBus.getDefault().postSticky(new EventBean(station));
    AppRefuelDetailActivity a = Robolectric.buildActivity(AppRefuelDetailActivity.class).setup().get();
    // The grade adapter being set marks the station data as bound.
    TestSupport.waitUntil(() -> ((RecyclerView) a.findViewById(R.id.mOilType)).getAdapter() != null);
    return a;
  }

  @Test public void paysWithGradeAndGunOnTheStationsPayPage() {
    String token = TestSupport.login("13800004211");
    AppRefuelDetailActivity a = open(token);
    TextView price = a.findViewById(R.id.mOilPrice);
    // The price label follows the selected grade in the form ¥price/升/grade.
    assertEquals("¥6.60/升/92#", price.getText().toString());
    RecyclerView grades = a.findViewById(R.id.mOilType);
    // Three grades in this order, so child 1 is 95#.
    assertEquals("92# | 95# | 0#", TestSupport.texts(grades));
    grades.getChildAt(1).performClick();
    assertEquals("¥7.06/升/95#", price.getText().toString());
    GridView guns = a.findViewById(R.id.mOilGunType);
    // Position 1 is the second gun, which the stored record names 2号枪.
    guns.performItemClick(guns.getChildAt(1), 1, 1);
    a.findViewById(R.id.mPay).performClick();
    // Paying goes through the stub asynchronously, so this waits for the started activity.
    TestSupport.waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
    assertEquals(AppRefuelActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    // The sticky event for the refuel screen carries the pay page URL as its tag and the caller's
    // name as its flag.
    EventBean e = EventBus.getDefault().getStickyEvent(EventBean.class);
    assertTrue(e.getTag(), e.getTag().contains("html/oilpay.html?sn="));
    assertEquals("AppRefuelDetailActivity", e.getFlag());
    String records = TestSupport.post("app/oil/my_oil?page=1&token=" + token);
    assertTrue(records, records.contains("中石化朝阳门站") && records.contains("2号枪"));

    a.findViewById(R.id.mNavigation).performClick();
    // Picking this map option while that app is not installed leads to a dialog saying so.
    ShadowDialog.getLatestDialog().findViewById(R.id.sBaiDu).performClick();
    assertTrue(TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("未安装百度地图"));
  }

  @Test public void gunIsNeededAndAGradeChangeDropsIt() {
    AppRefuelDetailActivity a = open(TestSupport.login("13800004211"));
    a.findViewById(R.id.mPay).performClick();
    assertEquals("请选择油枪号！", ShadowToast.getTextOfLatestToast());
    GridView guns = a.findViewById(R.id.mOilGunType);
    // Gun 0 is chosen, then grade 2 is tapped. The second pay tap gets the same toast, showing the
    // grade change dropped the gun.
    guns.performItemClick(guns.getChildAt(0), 0, 0);
    ((RecyclerView) a.findViewById(R.id.mOilType)).getChildAt(2).performClick();
    // Resetting means the assertion below can only see a toast from the second tap.
    ShadowToast.reset();
    a.findViewById(R.id.mPay).performClick();
    assertEquals("请选择油枪号！", ShadowToast.getTextOfLatestToast());
  }
}
