/*
 * Checks the VIP upgrade screen: one button starts VIP recharge and another starts card recharge.
 * Posting a sticky EventBean tagged "close" makes the screen finish.
 */
package com.pelnevex.league.ui.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.bridador.base.bean.EventBean;
import com.pelnevex.league.R;
import com.pelnevex.league.ui.mine.AppRechargeActivity;
import com.pelnevex.league.ui.mine.AppVipRechargeActivity;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppUpVIPActivityTest {

  @Test public void offersPayingOrACardAndClosesOnClose() {
    AppUpVIPActivity a = Robolectric.buildActivity(AppUpVIPActivity.class).setup().get();
    a.findViewById(R.id.sPayUpgrade).performClick();
    assertEquals(AppVipRechargeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    a.findViewById(R.id.sCardUpgrade).performClick();
    assertEquals(AppRechargeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    // The event is posted after the screen is running, so the screen must react to a post that
    // arrives while it is open.
    EventBus.getDefault().postSticky(new EventBean(null, "close"));
    assertTrue(a.isFinishing());
  }
}
