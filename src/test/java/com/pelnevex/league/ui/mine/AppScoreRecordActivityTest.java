/*
 * Tests the points record list. Twelve redemptions posted through the API show as a first page of
 * ten and then, after a failed and a repeated load-more, as all twelve. A second test opens the
 * list before any record exists and then posts twelve. It checks that load-more shows only the two
 * on page two, and that a refresh with an empty reply clears the adapter.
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
import org.robolectric.shadows.ShadowDialog;
import stub.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AppScoreRecordActivityTest {

  @Test public void pagedPointsRecords() {
    String phone = "13800039001";
    String token = TestSupport.login(phone);
    ApiServer.setScore(phone, 5000);
    // The score is set before redeeming so the twelve redemptions of goods 7 have points to draw
    // on. Each one writes a record.
    for (int i = 0; i < 12; i++) TestSupport.post("app/index/exchange?id=7&phone=" + phone + "&address=x&token=" + token);
    AppScoreRecordActivity a = Robolectric.buildActivity(AppScoreRecordActivity.class).setup().get();
    ListView list = a.findViewById(R.id.sRecordList);
    TestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
    // The first row's text begins with the redeem label, so a record's kind leads its row.
    assertTrue(TestSupport.texts(list.getAdapter().getView(0, null, list)).startsWith("兑换"));
    SmartRefreshLayout more = a.findViewById(R.id.sRefreshLayout);
    ApiServer.failNext("app/index/integral_detailed"); // a failed page is asked for again
    more.autoLoadMore();
    // The failed request must end before the retry. The retry then takes the count from ten to
    // twelve.
    TestSupport.waitUntil(() -> !more.isLoading());
    more.autoLoadMore();
    TestSupport.waitUntil(() -> list.getAdapter().getCount() == 12);
  }

  @Test public void loadMoreAfterAnEmptyFirstPageShowsItsRecordsAndAnEmptyRefreshClearsThem() {
    String phone = "13800039002";
    String token = TestSupport.login(phone);
    ApiServer.setScore(phone, 5000);
    AppScoreRecordActivity a = Robolectric.buildActivity(AppScoreRecordActivity.class).setup().get();
    ListView list = a.findViewById(R.id.sRecordList);
    SmartRefreshLayout refresh = a.findViewById(R.id.sRefreshLayout);
    // Waiting for the loading dialog to close means the empty first reply has been handled before
    // any records are posted.
    TestSupport.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    for (int i = 0; i < 12; i++) TestSupport.post("app/index/exchange?id=7&phone=" + phone + "&address=x&token=" + token);
    // Page one came back empty, so load-more requests page two and gets records eleven and twelve
    // only.
    refresh.autoLoadMore();
    TestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
    ApiServer.emptyNext("app/index/integral_detailed");
    refresh.autoRefresh();
    TestSupport.waitUntil(() -> !refresh.isRefreshing());
    assertNull(list.getAdapter());
  }
}
