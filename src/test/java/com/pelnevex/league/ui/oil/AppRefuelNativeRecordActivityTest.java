/*
 * Tests for the refuel order list. Orders are created through the stub's pay endpoint, then the
 * screen loads them in pages of 10 through a SmartRefreshLayout. The tests cover retrying a failed
 * page, a load-more after a failed first load, and an empty refresh clearing the list.
 */
package com.pelnevex.league.ui.oil;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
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
public class AppRefuelNativeRecordActivityTest {

  @Test public void listsRefuelOrdersPageByPage() {
    String token = TestSupport.login("13800004214");
    // Eleven orders alternate between two gas ids and cycle guns 1 to 4; i=2 gives gun 3, which
    // the list later shows. Eleven is one more than a page.
    for (int i = 0; i < 11; i++) TestSupport.post("app/oil/pay?gas_id=G00" + (i % 2 + 1) + "&gun_no=" + (i % 4 + 1) + "&token=" + token);
    AppRefuelNativeRecordActivity a = Robolectric.buildActivity(AppRefuelNativeRecordActivity.class).setup().get();
    RecyclerView list = a.findViewById(R.id.mRecycler);
    // The first page shows 10.
    TestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
    String shown = TestSupport.texts(list);
    assertTrue(shown, shown.contains("中石化朝阳门站") && shown.contains("中石油东直门站") && shown.contains("待支付")
        && shown.contains("加油信息：3号枪"));
    SmartRefreshLayout more = a.findViewById(R.id.mRefresh);
    ApiServer.failNext("app/oil/my_oil"); // a failed page is asked for again
    // The first load-more fails; the second must ask for the same page again, making 11.
    more.autoLoadMore();
    TestSupport.waitUntil(() -> !more.isLoading());
    more.autoLoadMore();
    TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 11);
  }

  @Test public void loadMoreAfterAFailedFirstPageShowsItsOrdersAndAnEmptyRefreshClearsThem() {
    String token = TestSupport.login("13800018001");
    for (int i = 0; i < 11; i++) TestSupport.post("app/oil/pay?gas_id=G001&gun_no=1&token=" + token);
    // The first load fails, and the screen toasts an error text containing 500.
    ApiServer.failNext("app/oil/my_oil");
    AppRefuelNativeRecordActivity a = Robolectric.buildActivity(AppRefuelNativeRecordActivity.class).setup().get();
    RecyclerView list = a.findViewById(R.id.mRecycler);
    SmartRefreshLayout refresh = a.findViewById(R.id.mRefresh);
    TestSupport.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("500"));
    // A load-more right after the failed first load shows 1 order, the size of page two for 11
    // orders.
    refresh.autoLoadMore();
    TestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
    // An empty answer to a refresh leaves the adapter null instead of keeping the old orders.
    ApiServer.emptyNext("app/oil/my_oil");
    refresh.autoRefresh();
    TestSupport.waitUntil(() -> !refresh.isRefreshing());
    assertNull(list.getAdapter());
  }
}
