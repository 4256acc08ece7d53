/*
 * Tests the points mall. The header shows the user's points, and goods arrive ten in the first
 * page and twelve after one load-more. Tapping a goods item leaves it as a sticky event and opens
 * its detail screen, and the right-hand title text opens the points records. A second test covers
 * a failed first page, then a load-more that shows the remaining goods, then an empty refresh that
 * clears the grid.
 */
package com.pelnevex.league.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;
import android.widget.TextView;
import com.bridador.base.bean.EventBean;
import com.pelnevex.league.R;
import com.pelnevex.league.TestSupport;
import com.pelnevex.league.bean.ResScoreListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import stub.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AppScoreActivityTest {

  @Test public void pointsAndPagedGoodsAGoodsOpensItsDetailAndRecordsOpen() {
    String phone = "13800036001";
    TestSupport.login(phone);
    ApiServer.setScore(phone, 600);
    AppScoreActivity a = Robolectric.buildActivity(AppScoreActivity.class).setup().get();
    GridView grid = a.findViewById(R.id.sGridList);
    // One wait covers both replies: ten goods in the first page and the 600 score in the header.
    TestSupport.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 10
        && ((TextView) a.findViewById(R.id.mScore)).getText().toString().equals("600"));
    ((SmartRefreshLayout) a.findViewById(R.id.sRefreshLayout)).autoLoadMore();
    TestSupport.waitUntil(() -> grid.getAdapter().getCount() == 12);

    // getView builds a fresh row for position 1 outside the grid's own layout. Its click must
    // still open the detail screen and leave that goods, the umbrella, as the sticky event.
    grid.getAdapter().getView(1, null, grid).findViewById(R.id.sItem).performClick();
    assertEquals(AppScoreDetailActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    EventBean sticky = EventBus.getDefault().getStickyEvent(EventBean.class);
    assertEquals("雨伞", ((ResScoreListBean.ResultBean) sticky.getObject()).getName());

    a.findViewById(R.id.sRightTxt).performClick();
    assertEquals(AppScoreRecordActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
  }

  @Test public void anEmptyRefreshClearsTheGoodsAndLoadMoreAfterAFailedFirstPageShowsItsGoods() {
    TestSupport.login("13800036002");
    ApiServer.failNext("app/index/exchange_goods");
    AppScoreActivity a = Robolectric.buildActivity(AppScoreActivity.class).setup().get();
    GridView grid = a.findViewById(R.id.sGridList);
    SmartRefreshLayout refresh = a.findViewById(R.id.sRefreshLayout);
    // The injected failure is detected by a toast whose text contains 500.
    TestSupport.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("500"));
    // With the first page failed, load-more asks for page two and shows only its two goods, not
    // all twelve.
    refresh.autoLoadMore();
    TestSupport.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
    // An empty refresh reply sets the adapter to null rather than leaving an empty list.
    ApiServer.emptyNext("app/index/exchange_goods");
    refresh.autoRefresh();
    TestSupport.waitUntil(() -> !refresh.isRefreshing());
    assertNull(grid.getAdapter());
  }
}
