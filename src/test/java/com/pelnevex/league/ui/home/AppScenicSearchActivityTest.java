/*
 * Tests the spot search screen, which runs a search on each change of the query text and fills a
 * grid page by page. The screen takes the coordinates from a sticky EventBean posted before it is
 * built, with latitude and longitude as tag and flag strings. Results arrive from ApiServer
 * asynchronously, so each check waits for an expected count. The second test makes one load-more
 * request fail, then checks that loading stops and that a repeated load-more fetches the same
 * page.
 */
package com.pelnevex.league.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.GridView;
import com.bridador.base.bean.EventBean;
import com.pelnevex.league.R;
import com.pelnevex.league.TestSupport;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import stub.server.ApiServer;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppScenicSearchActivityTest {

  @Test public void eachKeystrokeSearchesEmptyClearsAndASpotOpensItsDetail() {
    TestSupport.login("13800010011");
    EventBus.getDefault().postSticky(new EventBean(null, "31.23", "121.47"));
    AppScenicSearchActivity a = Robolectric.buildActivity(AppScenicSearchActivity.class).setup().get();
    EditText box = a.findViewById(R.id.mSearchContent);
    GridView grid = a.findViewById(R.id.mScenicGrid);

    box.setText("市");
    // 市 matches more than one page: 10 results first, then 12 after load-more.
    TestSupport.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 10);
    ((SmartRefreshLayout) a.findViewById(R.id.mRefresh)).autoLoadMore();
    TestSupport.waitUntil(() -> grid.getAdapter().getCount() == 12);
    // A new keyword replaces the list instead of adding to it, so the count drops from 12 to 4.
    box.setText("北京");
    TestSupport.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 4);
    box.setText("故宫");
    TestSupport.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
    assertTrue(TestSupport.texts(grid.getAdapter().getView(0, null, grid)).contains("故宫博物院"));

    // The spot found for 故宫 has id 201 and opens its detail with low_price as flag.
    grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
    assertEquals(AppScenicDetailActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    EventBean sent = EventBus.getDefault().getStickyEvent(EventBean.class);
    assertEquals("201", sent.getTag());
    assertEquals("low_price", sent.getFlag());

    box.setText("");
    // Empty text removes the adapter at once, with no wait, so clearing needs no request.
    assertNull(grid.getAdapter());
    box.setText("不存在的景区");
    // A keyword with no match also leaves the grid without an adapter rather than with an empty
    // one.
    TestSupport.waitUntil(() -> grid.getAdapter() == null);
  }

  @Test public void aFailedPageClosesTheFooterAndIsAskedAgain() {
    TestSupport.login("13800010012");
    EventBus.getDefault().postSticky(new EventBean(null, "31.23", "121.47"));
    AppScenicSearchActivity a = Robolectric.buildActivity(AppScenicSearchActivity.class).setup().get();
    GridView grid = a.findViewById(R.id.mScenicGrid);
    ((EditText) a.findViewById(R.id.mSearchContent)).setText("市");
    TestSupport.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 10);
    SmartRefreshLayout refresh = a.findViewById(R.id.mRefresh);
    // The list path is handed to ApiServer.failNext so the load-more that follows gets an error.
    ApiServer.failNext("app/newtravel/sceniclist");
    refresh.autoLoadMore();
    // Loading must stop after the error, otherwise the next autoLoadMore would not start a new
    // request.
    TestSupport.waitUntil(() -> !refresh.isLoading());
    refresh.autoLoadMore();
    // The retry reaches 12, so the failed page was not counted and page two was requested again.
    TestSupport.waitUntil(() -> grid.getAdapter().getCount() == 12);
  }
}
