/*
 * Checks the bill-order list screen against the stub server. Orders are created through
 * app/water/addorder, then the screen's RecyclerView and SmartRefreshLayout are driven page by
 * page. One test checks a full first page of ten and the row text. It also checks that a page
 * request failing once is asked for again by the next load-more. The other checks that load-more
 * after an empty first page shows what arrived, and that an empty refresh drops the adapter.
 */
package com.pelnevex.league.ui.payment;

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
import org.robolectric.shadows.ShadowDialog;
import stub.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AppPaymentOrderActivityTest {

  @Test public void listsBillOrdersPageByPage() {
    String token = TestSupport.login("13800004204");
    // Eleven orders, accounts 880001 to 8800011 and amounts 1 to 11, are one more than a first
    // page of ten, so a second page exists.
    for (int i = 1; i <= 11; i++) {
      TestSupport.post("app/water/addorder?type=3&pid=c2681&item_id=U1003&account=88000" + i
          + "&money=" + i + "&token=" + token);
    }
    AppPaymentOrderActivity a = Robolectric.buildActivity(AppPaymentOrderActivity.class).setup().get();
    RecyclerView list = a.findViewById(R.id.mRecycler);
    // Exactly ten rows means the first page is full; it includes the eleventh order, so listing
    // does not start from the oldest.
    TestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
    String shown = TestSupport.texts(list);
    // Account 8800011 is "88000" + 11, and money 11 is shown with two decimals as 11.00.
    assertTrue(shown, shown.contains("燃气费 - 8800011") && shown.contains("缴费金额：11.00") && shown.contains("待支付"));
    SmartRefreshLayout more = a.findViewById(R.id.mRefresh);
    ApiServer.failNext("app/water/orderlist"); // a failed page is asked for again
    more.autoLoadMore();
    // Loading must stop after the failure; the second load-more then has to bring the eleventh
    // row, which shows the failed page number was not skipped.
    TestSupport.waitUntil(() -> !more.isLoading());
    more.autoLoadMore();
    TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 11);
  }

  @Test public void loadMoreAfterAnEmptyFirstPageShowsItsOrdersAndAnEmptyRefreshClearsThem() {
    String token = TestSupport.login("13800018002");
    AppPaymentOrderActivity a = Robolectric.buildActivity(AppPaymentOrderActivity.class).setup().get();
    RecyclerView list = a.findViewById(R.id.mRecycler);
    SmartRefreshLayout refresh = a.findViewById(R.id.mRefresh);
    // Waiting for the first request's loading dialog to close keeps that first page empty before
    // any order exists.
    TestSupport.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    for (int i = 1; i <= 11; i++) {
      TestSupport.post("app/water/addorder?type=3&pid=c2681&item_id=U1003&account=1&money=1&token=" + token);
    }
    // With the first page empty, load-more asks for the next page, which of eleven orders holds
    // only one, so the list shows that single row.
    refresh.autoLoadMore();
    TestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
    // An empty refresh response removes the adapter rather than leaving the earlier row on screen.
    ApiServer.emptyNext("app/water/orderlist");
    refresh.autoRefresh();
    TestSupport.waitUntil(() -> !refresh.isRefreshing());
    assertNull(list.getAdapter());
  }
}
