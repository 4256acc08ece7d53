/*
 * Checks that the invite-progress screen picks its status picture from the sticky event's tag:
 * icon_invite_0 for "0" and icon_invite_3 for "3". It also checks that the privilege text is
 * dimmed below full opacity at "0" and fully opaque at "3".
 */
package com.pelnevex.league.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.bridador.base.bean.EventBean;
import com.pelnevex.league.R;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppVipInviteActivityTest {

  private static AppVipInviteActivity open(String tag) {
    // The tag is posted sticky before the screen is built, so it is already there during setup.
    EventBus.getDefault().postSticky(new EventBean(null, tag));
    return Robolectric.buildActivity(AppVipInviteActivity.class).setup().get();
  }

  @Test public void tagPicksThePictureAndOnlyThreeLightsThePrivilegeText() {
    AppVipInviteActivity zero = open("0");
    assertEquals(R.drawable.icon_invite_0, shadowOf(zero.findViewById(R.id.sVipStatus).getBackground()).getCreatedFromResId());
    assertTrue(zero.findViewById(R.id.sVipPrivilege).getAlpha() < 1f);
    AppVipInviteActivity three = open("3");
    assertEquals(R.drawable.icon_invite_3, shadowOf(three.findViewById(R.id.sVipStatus).getBackground()).getCreatedFromResId());
    // A delta of zero demands an alpha of exactly 1.
    assertEquals(1f, three.findViewById(R.id.sVipPrivilege).getAlpha(), 0f);
  }
}
