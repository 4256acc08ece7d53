/*
 * Walks the video goods list through sorting, paging and a failing refresh. It first sorts by
 * price and then by sales, each reloaded from page one. Next it switches from the grid to a list
 * and scrolls to the end, which appends the last page. After that, a pull to refresh fails and
 * must still end the refreshing state. Finally the comprehensive sort is chosen again with its
 * popup dismissed, which must restore the original first item.
 */
package com.pelnevex.league.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import com.baoyz.widget.PullRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelnevex.league.R;
import com.pelnevex.league.TestSupport;
import com.pelnevex.league.bean.VideoListBean;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stub.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class VideoListActivityTest {

  private static String first(RecyclerView rv) {
    // Returns "" while nothing is laid out, so the waits below can poll before the first row
    // exists without failing on a missing child.
    return rv.getChildCount() == 0 ? "" : TestSupport.texts(rv.getChildAt(0));
  }

  @Test public void videoGoodsArePagedSortedAndSwitchLayout() {
    TestSupport.login("13800021081");
    VideoListActivity a = Robolectric.buildActivity(VideoListActivity.class).setup().get();
    RecyclerView rv = a.findViewById(R.id.recyc);
    // The adapter count and a laid-out child are both awaited, because the next checks read the
    // first row's texts.
    TestSupport.waitUntil(() -> rv.getAdapter().getItemCount() == 10 && rv.getChildCount() > 0);
    assertTrue(TestSupport.texts(a.getWindow().getDecorView()).contains("视频购"));
    assertTrue(rv.getLayoutManager() instanceof GridLayoutManager);
    // The first card shows title, coupon, commission, price and monthly sales, in that order.
    assertTrue(TestSupport.texts(rv.getChildAt(0)).contains("夏季碎花连衣裙女 | 30元券 | 赚4.95元 | ¥99.00 | 月销量 2310"));
    a.findViewById(R.id.btnPrice).performClick();   // price, low to high, again from page 1
    TestSupport.waitUntil(() -> rv.getAdapter().getItemCount() == 10 && first(rv).contains("手机壳透明防摔"));
    a.findViewById(R.id.btnXL).performClick();      // sales, least first
    TestSupport.waitUntil(() -> rv.getAdapter().getItemCount() == 10 && first(rv).contains("高腰阔腿牛仔裤"));
    a.findViewById(R.id.ivState).performClick();    // list
    // Switching the layout makes the list show its goods again, so only the count of at least 10
    // is awaited before the layout manager is checked.
    TestSupport.waitUntil(() -> rv.getAdapter().getItemCount() >= 10);
    assertEquals(false, rv.getLayoutManager() instanceof GridLayoutManager);
    // Page one held 10 goods. Reaching position 9 loads the last page of 4, giving 14.
    rv.scrollToPosition(9);                  // reaching the end loads the next (last) page
    TestSupport.waitUntil(() -> rv.getAdapter().getItemCount() == 14);

    PullRefreshLayout pull = a.findViewById(R.id.pullRefreshLayout);
    ApiServer.failNext("App/Index/haodanku_goods");   // a pull to refresh that fails
    pull.setRefreshing(true);
    // onRefresh is called directly, as the layout's listener would be. Ending the refreshing state
    // after the failed request is what the wait checks.
    a.onRefresh();
    TestSupport.waitUntil(() -> !pull.isRefreshing());
    a.findViewById(R.id.btnZH).performClick();        // comprehensive again, the popup closed without a pick
    shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
    // The first item is read from the adapter rather than from a row, so the check does not depend
    // on layout.
    TestSupport.waitUntil(() -> ((VideoListBean.ResultBean) ((BaseQuickAdapter) rv.getAdapter()).getItem(0))
        .getItemtitle().equals("夏季碎花连衣裙女"));
  }
}
