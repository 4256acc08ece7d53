/*
 * Tests the VIP screen, whose pay bar depends on the stored user level and an optional tag on a
 * sticky event. At level 1 the screen shows the 99.00 price and the bar, whose buttons open the
 * upgrade and activation screens, and a later close event finishes it. At level 2 the bar is
 * hidden unless the tag is bottom_show, which also shows the renewal label.
 */
package com.pelnevex.league.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;
import com.bridador.base.bean.EventBean;
import com.bridador.base.manager.SharedManager;
import com.pelnevex.league.R;
import com.pelnevex.league.TestSupport;
import com.pelnevex.league.ui.system.AppUpVIPActivity;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppVipActivityTest {

  /**
   * The level is stored before the screen is built, and the flag is posted as the event's third
   * argument, so both are in place during setup.
   */
  private static AppVipActivity open(int level, String flag) {
    SharedManager.getInstance(RuntimeEnvironment.getApplication()).putInt("USER_LEVEL", level);
    EventBus.getDefault().postSticky(new EventBean(null, "", flag));
    return Robolectric.buildActivity(AppVipActivity.class).setup().get();
  }

  @Test public void ordinaryUserSeesPriceAndPayBarWhichOpenUpgradeAndActivation() {
    TestSupport.login("13800040001");
    AppVipActivity a = open(1, null);
    // The price arrives asynchronously, hence the wait before the bar and buttons are checked.
    TestSupport.waitUntil(() -> ((TextView) a.findViewById(R.id.sPrice)).getText().toString().equals("99.00"));
    assertEquals(View.VISIBLE, a.findViewById(R.id.sBottomPay).getVisibility());
    a.findViewById(R.id.sGoDredge).performClick();
    assertEquals(AppUpVIPActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    a.findViewById(R.id.mActivate).performClick();
    assertEquals(AppActivateActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    // Posting a sticky close event while the screen is running finishes it at once, as the
    // immediate assert requires.
    EventBus.getDefault().postSticky(new EventBean(null, "close"));
    assertTrue(a.isFinishing());
  }

  @Test public void vipSeesTheBarOnlyForRenewal() {
    TestSupport.login("13800040002");
    assertEquals(View.GONE, open(2, null).findViewById(R.id.sBottomPay).getVisibility());
    // A fresh screen is built for each case. The second relies on the bottom_show event replacing
    // the earlier sticky event of the same type.
    AppVipActivity renew = open(2, "bottom_show");
    assertEquals(View.VISIBLE, renew.findViewById(R.id.sBottomPay).getVisibility());
    assertEquals("立即续费", ((TextView) renew.findViewById(R.id.mTextHint)).getText().toString());
  }
}
