/*
 * Drives the main activity through its five bottom tabs and checks which fragment each tab brings
 * up and what two buttons inside those fragments start. Sticky EventBus events, shared preferences
 * and any leftover loading dialog are wiped before logging in, so nothing from earlier tests leaks
 * in. Fragments are looked up by tag, where the tag is the tab's index as a string. The checks
 * therefore rely on the activity tagging fragments that way, and on it hiding a fragment rather
 * than removing it when another tab is picked.
 */
package com.pelnevex.league.ui.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import com.bridador.base.http.rxjava.RxJavaManager;
import com.bridador.base.manager.SharedManager;
import com.pelnevex.league.R;
import com.pelnevex.league.TestSupport;
import com.pelnevex.league.fragment.AppFindFragment;
import com.pelnevex.league.fragment.AppHomeFragment;
import com.pelnevex.league.fragment.AppMainFragment;
import com.pelnevex.league.fragment.AppMineFragment;
import com.pelnevex.league.fragment.AppRefuelFragment;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppMainActivityTest {

  @Test public void fiveTabsSwitchAndOpenTheirScreens() {
    EventBus.getDefault().removeAllStickyEvents();
    SharedManager.getInstance(RuntimeEnvironment.getApplication()).clear();
    RxJavaManager.getInstance().hideProgressDialog(); // a loading dialog an earlier test's unanswered request left
    TestSupport.login("13800001301");
    AppMainActivity a = Robolectric.buildActivity(AppMainActivity.class).setup().get();
    FragmentManager fm = a.getSupportFragmentManager();
    int[] tabs = {R.id.mTabMain, R.id.mTabHome, R.id.mTabFind, R.id.mTabRefuel, R.id.mTabMine};
    Class<?>[] types = {AppMainFragment.class, AppHomeFragment.class, AppFindFragment.class,
        AppRefuelFragment.class, AppMineFragment.class};
    // After tab i is clicked and the main looper is drained, every tab clicked so far (0 to i)
    // must still have a fragment of the matching class, and only tab i's fragment may be visible.
    // For example, at i = 2 the fragments tagged "0" and "1" exist but are hidden, and "2" is
    // shown.
    for (int i = 0; i < tabs.length; i++) {
      a.findViewById(tabs[i]).performClick();
      shadowOf(Looper.getMainLooper()).idle();
      for (int j = 0; j <= i; j++) {
        Fragment f = fm.findFragmentByTag(String.valueOf(j));
        assertTrue(types[j].isInstance(f));
        assertEquals(j == i, f.isVisible());
      }
    }
    // Tag "4" belongs to the fifth tab, the last one the loop selected, so its view is attached
    // and a click on its avatar can start the settings screen.
    fm.findFragmentByTag("4").getView().findViewById(R.id.sAvatar).performClick();
    assertEquals(AppSettingActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

    a.findViewById(R.id.mTabMain).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    Fragment main = fm.findFragmentByTag("0");
    // Returning to tab 0 shows the existing fragment again, while the fifth one is only hidden,
    // not removed.
    assertTrue(main.isVisible() && fm.findFragmentByTag("4").isHidden());
    main.getView().findViewById(R.id.mSearch).performClick();
    assertEquals(AppSearchActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
  }
}
