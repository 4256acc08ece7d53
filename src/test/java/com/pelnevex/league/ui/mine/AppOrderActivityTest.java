/*
 * Tests paging in the order list against the stub server. Twelve posted orders arrive as a first
 * page of ten and then a page of two, and a failed page can be requested again. Switching to the
 * mJd tab with no orders shows a toast and removes the adapter. A load-more after an empty first
 * page still shows the later orders, and a refresh that fails still ends.
 */
package com.pelnevex.league.ui.mine;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import com.pelnevex.league.R;
import com.pelnevex.league.TestSupport;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import stub.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AppOrderActivityTest {

  @Test public void taobaoOrdersPageAndAnEmptyTabSaysSo() {
    String token = TestSupport.login("13800034001");
    // Orders numbered TB340 through TB3411 are posted in that order. Row 0 holds TB3411, so the
    // list shows the newest first, and the first page holds ten.
    for (int i = 0; i < 12; i++) TestSupport.post("app/my/taobao_order?order_sn=TB34" + i + "&token=" + token);
    AppOrderActivity a = Robolectric.buildActivity(AppOrderActivity.class).setup().get();
    ListView list = a.findViewById(R.id.sOrderList);
    TestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
    assertTrue(TestSupport.texts(list.getAdapter().getView(0, null, list)).contains("淘宝订单 TB3411"));
    SmartRefreshLayout more = a.findViewById(R.id.sRefresh);
    ApiServer.failNext("app/youfind/neworder"); // a failed page is asked for again
    more.autoLoadMore();
    // The failed request must end before the retry. The retry then brings the count from ten to
    // twelve, which shows the failed page was not counted as loaded.
    TestSupport.waitUntil(() -> !more.isLoading());
    more.autoLoadMore();
    TestSupport.waitUntil(() -> list.getAdapter().getCount() == 12);
    a.findViewById(R.id.mJd).performClick();
    TestSupport.waitUntil(() -> "暂无相关订单".equals(ShadowToast.getTextOfLatestToast()));
    // An empty tab sets the adapter to null rather than keeping the previous tab's rows.
    assertNull(list.getAdapter());
  }

  @Test public void loadMoreAfterAnEmptyFirstPageShowsItsOrdersAndAFailedRefreshStops() {
    String token = TestSupport.login("13800034002");
    AppOrderActivity a = Robolectric.buildActivity(AppOrderActivity.class).setup().get();
    ListView list = a.findViewById(R.id.sOrderList);
    SmartRefreshLayout refresh = a.findViewById(R.id.sRefresh);
    TestSupport.waitUntil(() -> "暂无相关订单".equals(ShadowToast.getTextOfLatestToast()));
    // Orders are posted only after the first page came back empty. The load-more therefore asks
    // for page two and, with ten per page, gets just two of the twelve.
    for (int i = 0; i < 12; i++) TestSupport.post("app/my/taobao_order?order_sn=TC34" + i + "&token=" + token);
    refresh.autoLoadMore();
    TestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
    ApiServer.failNext("app/youfind/neworder");
    // autoRefresh returning true shows a refresh really started. The wait then shows that a failed
    // reply still ends the refreshing state.
    assertTrue(refresh.autoRefresh());
    TestSupport.waitUntil(() -> !refresh.isRefreshing());
  }
}
