/*
 * Robolectric tests that start AppPaymentCityActivity with the local server running. The first
 * posts a sticky EventBean before the screen is built, then checks the title and the located city,
 * that picking the first city finishes the screen, and that the next screen instance gets that
 * city in its bean under the flag "city". The second stores a token through the login helper, then
 * expects the screen to hold it and report a login. After the store is emptied, it expects both
 * values to be read again on resume.
 */
package com.bridador.base.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import com.bridador.base.AppConstant;
import com.bridador.base.bean.EventBean;
import com.bridador.base.manager.SharedManager;
import com.pelnevex.league.R;
import com.pelnevex.league.TestSupport;
import com.pelnevex.league.ui.payment.AppPaymentCityActivity;
import com.pelnevex.league.view.sortABCListView.SortCityModel;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** BaseActivity's rules as a real screen (the payment city picker) meets them. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
  /**
   * Sticky events stay on the default bus from one test to the next, so without this a later
   * screen could receive this test's event.
   */
  @After public void dropStickyEvents() {
    EventBus.getDefault().removeAllStickyEvents();
  }

  @Test public void stickyEventReachesInitDataAndAPostedOneTheNextScreen() {
    TestSupport.startServer();
    EventBus.getDefault().postSticky(new EventBean(null, "杭州"));
    AppPaymentCityActivity a = Robolectric.buildActivity(AppPaymentCityActivity.class).setup().get();
    String shown = TestSupport.texts(a.getWindow().getDecorView());
    assertTrue(shown, shown.contains("选择城市") && shown.contains("当前定位城市: 杭州"));

    ListView list = a.findViewById(R.id.sCity);
    // The adapter only appears once the city list has come back from the server, so the test waits
    // for it before reading row 0.
    TestSupport.waitUntil(() -> list.getAdapter() != null);
    String first = ((SortCityModel) list.getAdapter().getItem(0)).getName();
    list.performItemClick(null, 0, 0);
    assertTrue(a.isFinishing());

    // The test posts nothing before this second screen, so what it finds in its bean can only come
    // from the item click above.
    AppPaymentCityActivity next = Robolectric.buildActivity(AppPaymentCityActivity.class).setup().get();
    assertEquals("city", next.bean.getFlag());
    assertEquals(first, ((SortCityModel) next.bean.getObject()).getName());
    next.findViewById(R.id.mBaseBack).performClick();
    assertTrue(next.isFinishing());
  }

  @Test public void tokenAndLoginComeFromTheStoreAndTheTokenIsReadAgainOnResume() {
    String token = TestSupport.login("13800000703");
    ActivityController<AppPaymentCityActivity> c = Robolectric.buildActivity(AppPaymentCityActivity.class).setup();
    assertEquals(token, c.get().TOKEN);
    assertTrue(c.get().isLogin());

    SharedManager s = SharedManager.getInstance(RuntimeEnvironment.getApplication());
    s.putString(AppConstant.TOKEN, "");
    s.putBoolean(AppConstant.IS_LOGIN, false);
    // The store is changed while the screen is running; pause then resume is what must make the
    // screen pick up the empty token and the false login flag.
    c.pause().resume();
    assertEquals("", c.get().TOKEN);
    assertFalse(c.get().isLogin());
  }
}
