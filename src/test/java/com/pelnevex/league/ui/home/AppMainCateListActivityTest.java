/*
 * Tests the category list screen, which takes its category from a sticky EventBean posted before
 * the activity is built. Depending on that bean, the entries arrive in the list or in the grid. A
 * list entry opens the privilege page and a grid entry opens the media product page, and each
 * hands its target on by replacing the sticky EventBean. An unknown category makes the server's
 * hint appear in a dialog.
 */
package com.pelnevex.league.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AbsListView;
import com.bridador.base.bean.EventBean;
import com.pelnevex.league.R;
import com.pelnevex.league.TestSupport;
import com.pelnevex.league.ui.system.AppMediaProductActivity;
import com.pelnevex.league.ui.system.AppVipPrivilegeActivity;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppMainCateListActivityTest {

  @Test public void listModeItemsOpenThePrivilegePage() {
    TestSupport.login("13800021004");
    // Posted sticky before the activity is built, so it is already there when the screen starts
    // and reads its category.
    EventBus.getDefault().postSticky(new EventBean("生活服务", "2", "1"));
    AppMainCateListActivity a = Robolectric.buildActivity(AppMainCateListActivity.class).setup().get();
    AbsListView list = a.findViewById(R.id.sList);
    // The adapter is only set once the server replies, so both conditions are checked; this
    // category has two entries.
    TestSupport.waitUntil(() -> list.getAdapter() != null && list.getCount() == 2);
    assertTrue(TestSupport.texts(list).contains("电影票"));
    list.performItemClick(list.getChildAt(0), 0, 0);
    Intent next = shadowOf(a).getNextStartedActivity();
    assertEquals(AppVipPrivilegeActivity.class.getName(), next.getComponent().getClassName());
    // The click replaced the sticky bean, so the page URL and title are read back from it rather
    // than from the Intent.
    EventBean e = EventBus.getDefault().getStickyEvent(EventBean.class);
    assertTrue(e.getTag().endsWith("html/movie.html"));
    assertEquals("电影票", e.getFlag());
  }

  @Test public void gridModeItemsOpenTheMediaProducts() {
    TestSupport.login("13800021005");
    EventBus.getDefault().postSticky(new EventBean("影音会员", "1", "2"));
    AppMainCateListActivity a = Robolectric.buildActivity(AppMainCateListActivity.class).setup().get();
    AbsListView grid = a.findViewById(R.id.sGrid);
    TestSupport.waitUntil(() -> grid.getAdapter() != null && grid.getCount() == 3);
    grid.performItemClick(grid.getChildAt(1), 1, 1);
    Intent next = shadowOf(a).getNextStartedActivity();
    assertEquals(AppMediaProductActivity.class.getName(), next.getComponent().getClassName());
    // A grid entry passes a plain tag rather than a page URL.
    assertEquals("2", EventBus.getDefault().getStickyEvent(EventBean.class).getTag());
  }

  @Test public void unknownCategoryShowsTheServersHint() {
    TestSupport.login("13800021006");
    EventBus.getDefault().postSticky(new EventBean("?", "99", "1"));
    Robolectric.buildActivity(AppMainCateListActivity.class).setup();
    // Waits for the hint text itself rather than any dialog, since the dialog text only matters
    // once the server has answered.
    TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null
        && TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("分类不存在"));
  }
}
