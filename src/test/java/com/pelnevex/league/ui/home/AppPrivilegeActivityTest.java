/*
 * Tests the privilege screen, whose RecyclerView holds two category groups, each with a grid of
 * entries. tap() lays the list out at a fixed size so a group's row view exists, then clicks an
 * entry built through that grid's adapter. One entry opens the privilege page with a page URL in
 * the sticky EventBean; another opens the media product page with a tag.
 */
package com.pelnevex.league.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import com.bridador.base.bean.EventBean;
import com.pelnevex.league.R;
import com.pelnevex.league.TestSupport;
import com.pelnevex.league.ui.system.AppVipPrivilegeActivity;
import com.pelnevex.league.ui.system.AppMediaProductActivity;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppPrivilegeActivityTest {

  private static void tap(RecyclerView list, int group, int entry) {
    // Without an explicit measure and layout the layout manager has no child views, and
    // findViewByPosition would return null; a 1080 by 4000 area holds both groups.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 4000);
    GridView grid = list.getLayoutManager().findViewByPosition(group).findViewById(R.id.mItemList);
    // getView builds a new item view, so its click goes through the adapter's listener rather than
    // any view already on screen.
    grid.getAdapter().getView(entry, null, grid).findViewById(R.id.sItem).performClick();
  }

  @Test public void categoriesOpenAPrivilegePageOrAMediaProduct() {
    TestSupport.startServer();
    AppPrivilegeActivity a = Robolectric.buildActivity(AppPrivilegeActivity.class).setup().get();
    RecyclerView list = a.findViewById(R.id.mRecycler);
    TestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

    // Group 1, entry 0 leads to the privilege page; group 0, entry 1 leads to the media product.
    tap(list, 1, 0);
    assertEquals(AppVipPrivilegeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    assertTrue(EventBus.getDefault().getStickyEvent(EventBean.class).getTag().endsWith("/html/movie.html"));
    tap(list, 0, 1);
    assertEquals(AppMediaProductActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    assertEquals("2", EventBus.getDefault().getStickyEvent(EventBean.class).getTag());
  }
}
