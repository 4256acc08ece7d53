/*
 * Tests the goods list screen. It is opened through intent extras, either with a url to load from
 * or with a keyword plus goods_type and search flags. The RecyclerView holds a BaseQuickAdapter
 * that the sort buttons and platform radios reload, and the waits check the joined texts of the
 * visible rows and the item count. Clicking a row needs a login; once logged in, it starts the
 * detail screen with a sticky event. A request that fails must still end a pull-to-refresh that
 * was started by hand.
 */
package com.pelnevex.league.ui.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.baoyz.widget.PullRefreshLayout;
import com.bridador.base.AppConstant;
import com.bridador.base.bean.EventBean;
import com.bridador.base.manager.SharedManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelnevex.league.R;
import com.pelnevex.league.TestSupport;
import com.pelnevex.league.ui.home.AppShopDetailActivity;
import java.util.function.BooleanSupplier;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stub.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AppShopListActivityTest {

  private static AppShopListActivity open(Intent extras) {
    Intent i = new Intent(RuntimeEnvironment.getApplication(), AppShopListActivity.class).putExtras(extras);
    return Robolectric.buildActivity(AppShopListActivity.class, i).setup().get();
  }

  private static String shown(RecyclerView rv) {
    // A list with no adapter yet counts as empty, so waits can call this before the first load.
    return rv.getAdapter() == null ? "" : TestSupport.texts(rv);
  }

  @Test public void aListByLinkSortsAndItsGoodsNeedLogin() {
    TestSupport.startServer();
    // Login is switched off first, so the first row click is refused with the "请先登录" toast.
    SharedManager.getInstance(RuntimeEnvironment.getApplication()).putBoolean("IS_LOGIN", false);
    AppShopListActivity a = open(new Intent().putExtra("keyword", "美食")
        .putExtra("url", AppConstant.BASE_HTTP + "App/SpendMoney/hdkcategoods?cate_id=2"));
    RecyclerView rv = a.findViewById(R.id.recyc);
    // All three items and at least one laid-out child must be present before a row can be clicked.
    TestSupport.waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 3 && rv.getChildCount() > 0);
    assertTrue(shown(rv), shown(rv).startsWith("螺蛳粉5袋装"));   // newest first
    assertTrue(TestSupport.texts(a.getWindow().getDecorView()).contains("美食"));
    rv.getChildAt(0).performClick();
    assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

    a.findViewById(R.id.btnPrice).performClick();    // price, low to high
    TestSupport.waitUntil(() -> shown(rv).startsWith("手撕面包整箱早餐") && rv.getAdapter().getItemCount() == 3);
    a.findViewById(R.id.btnXL).performClick();       // sales, least first
    // Least-sold-first happens to start with the same row as the default order. The relative
    // position of "每日坚果" and "手撕面包" is what proves the sort changed.
    TestSupport.waitUntil(() -> shown(rv).startsWith("螺蛳粉5袋装") && rv.getAdapter().getItemCount() == 3
        && shown(rv).indexOf("每日坚果") < shown(rv).indexOf("手撕面包"));
    a.findViewById(R.id.btnXL).performClick();       // sales, most first
    TestSupport.waitUntil(() -> shown(rv).startsWith("手撕面包整箱早餐") && rv.getAdapter().getItemCount() == 3);
    // After logging in, the first row in most-sold-first order opens the detail screen, and the
    // sticky event it posts carries the tag "10005".
    TestSupport.login("13800021061");
    rv.getChildAt(0).performClick();
    assertEquals(AppShopDetailActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    assertEquals("10005", EventBus.getDefault().getStickyEvent(EventBean.class).getTag());

    // The list must reach its load-more end before the comprehensive sort is tried again.
    TestSupport.waitUntil(() -> ((BaseQuickAdapter) rv.getAdapter()).isLoadMoreEnd());
    a.findViewById(R.id.btnZH).performClick();       // comprehensive again, the popup closed without a pick
    // Dismissing the popup without a pick must still reload in the default order, with "螺蛳粉5袋装"
    // first.
    shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
    TestSupport.waitUntil(() -> shown(rv).startsWith("螺蛳粉5袋装") && rv.getAdapter().getItemCount() == 3);
  }

  @Test public void aLinkWithoutCursorSortsThroughThatLink() {
    TestSupport.login("13800021063");
    AppShopListActivity a = open(new Intent().putExtra("keyword", "美食")
        .putExtra("url", AppConstant.BASE_HTTP + "App/index/goodthing?cate_id=2"));
    RecyclerView rv = a.findViewById(R.id.recyc);
    // Through this link the same three items keep the same order whatever sort is chosen, so one
    // condition serves all three waits.
    BooleanSupplier listed = () -> rv.getAdapter().getItemCount() == 3 && shown(rv).startsWith("每日坚果混合装30包")
        && ((BaseQuickAdapter) rv.getAdapter()).isLoadMoreEnd();    // its empty next page came too
    TestSupport.waitUntil(listed);
    a.findViewById(R.id.btnPrice).performClick();
    TestSupport.waitUntil(listed);
    a.findViewById(R.id.btnXL).performClick();
    TestSupport.waitUntil(listed);
  }

  @Test public void aFailedRequestEndsThePullToRefresh() {
    TestSupport.login("13800021064");
    AppShopListActivity byLink = open(new Intent().putExtra("keyword", "美食")
        .putExtra("url", "http://127.0.0.1:1/App/index/goodthing"));   // a link no server answers
    PullRefreshLayout pull = byLink.findViewById(R.id.pullRefreshLayout);
    // Refreshing is turned on by hand and onRefresh is called directly, so the wait shows that the
    // failed request turned it off.
    pull.setRefreshing(true);
    byLink.onRefresh();
    TestSupport.waitUntil(() -> !pull.isRefreshing());

    // A keyword search with goods_type 1 and search 1 loads two items; failNext then makes its
    // refresh request to the translate endpoint fail.
    AppShopListActivity search = open(new Intent().putExtra("keyword", "女").putExtra("goods_type", "1").putExtra("search", "1"));
    RecyclerView rv = search.findViewById(R.id.recyc);
    TestSupport.waitUntil(() -> rv.getAdapter().getItemCount() == 2
        && ((BaseQuickAdapter) rv.getAdapter()).isLoadMoreEnd());     // its empty next page came too
    PullRefreshLayout pull2 = search.findViewById(R.id.pullRefreshLayout);
    ApiServer.failNext("App/spendMoney/translate");
    pull2.setRefreshing(true);
    search.onRefresh();
    TestSupport.waitUntil(() -> !pull2.isRefreshing());
  }

  @Test public void aSearchByKeywordFollowsThePlatformRadios() {
    TestSupport.login("13800021062");
    AppShopListActivity a = open(new Intent().putExtra("keyword", "女").putExtra("goods_type", "1").putExtra("search", "1"));
    RecyclerView rv = a.findViewById(R.id.recyc);
    // Keyword searches show the platform radio group.
    assertEquals(View.VISIBLE, a.findViewById(R.id.llRG).getVisibility());
    TestSupport.waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
    a.findViewById(R.id.rbQuan).performClick();        // Tmall only
    TestSupport.waitUntil(() -> rv.getAdapter().getItemCount() == 1 && shown(rv).startsWith("夏季碎花连衣裙女"));
    a.findViewById(R.id.ivState).performClick();       // grid
    // Switching to the grid layout keeps the single filtered item.
    TestSupport.waitUntil(() -> rv.getAdapter().getItemCount() == 1);
    a.findViewById(R.id.rbPDD).performClick();         // Pinduoduo: none
    TestSupport.waitUntil(() -> rv.getAdapter().getItemCount() == 0);
  }
}
