/*
 * Tests the goods search list. A sticky EventBean carries the keyword, and the screen loads pages
 * from the stub server into a RecyclerView that switches between list and grid. The tests cover
 * the grid adapter hiding the rebate label, price and sales sorting, an empty next page, and
 * platform tabs. They also cover opening a goods detail, a platform with no goods, and load-more
 * after failed first pages. The last test checks that a goods tap opens login when the user is
 * logged out. item() reads rows by binding fresh holders, so rows off screen can be checked
 * without scrolling.
 */
package com.pelnevex.league.ui.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.bridador.base.bean.EventBean;
import com.bridador.base.manager.SharedManager;
import com.bridador.base.recycler.XRecyclerHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnevex.league.R;
import com.pelnevex.league.TestSupport;
import com.pelnevex.league.adapter.ShopGridsAdapter;
import com.pelnevex.league.bean.ResShopListsBean;
import com.pelnevex.league.ui.home.AppShopDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stub.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AppListActivityTest {

  private static String item(RecyclerView rv, int position) {
    // Creates and binds a holder for this position outside the layout, so the text is read even
    // where no view is on screen.
    RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, rv.getAdapter().getItemViewType(position));
    rv.getAdapter().bindViewHolder(h, position);
    return TestSupport.texts(h.itemView);
  }

  private static AppListActivity open(String keyword) {
    // The keyword goes in as the tag and "1" as the flag, before the activity is built.
    EventBus.getDefault().postSticky(new EventBean(null, keyword, "1"));
    return Robolectric.buildActivity(AppListActivity.class).setup().get();
  }

  @Test public void aGridGoodsWithoutRebateHidesTheRebateLabel() {
    // Both goods have coupon_money 0; one has an empty fanli_money and the other none, and each
    // must leave the rebate label hidden.
    List<ResShopListsBean.ResultBean> goods = new Gson().fromJson("[{\"title\":\"保温杯\",\"coupon_money\":\"0\",\"fanli_money\":\"\"},"
        + "{\"title\":\"雨伞\",\"coupon_money\":\"0\"}]", new TypeToken<List<ResShopListsBean.ResultBean>>() {}.getType());
    // The detached RecyclerView only serves as parent for createViewHolder; no layout pass is
    // needed to bind.
    RecyclerView rv = new RecyclerView(RuntimeEnvironment.getApplication());
    rv.setLayoutManager(new GridLayoutManager(RuntimeEnvironment.getApplication(), 2));
    ShopGridsAdapter adapter = new ShopGridsAdapter(RuntimeEnvironment.getApplication(), goods, R.layout.app_shop_item_layout);
    for (int i = 0; i < goods.size(); i++) {
      XRecyclerHolder h = adapter.createViewHolder(rv, 0);
      adapter.bindViewHolder(h, i);
      assertEquals(View.GONE, h.itemView.findViewById(R.id.tvFanLi).getVisibility());
    }
  }

  @Test public void sortsPlatformsPagingAndDetail() {
    TestSupport.login("13800021051");
    AppListActivity a = open("装");
    RecyclerView rv = a.findViewById(R.id.mRecycler);
    // The stub has three goods matching 装; in the default order the nut pack comes first.
    TestSupport.waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 3);
    assertTrue(item(rv, 0).contains("每日坚果混合装30包"));

    a.findViewById(R.id.btnPrice).performClick();   // price, low to high
    TestSupport.waitUntil(() -> item(rv, 0).contains("螺蛳粉5袋装"));
    a.findViewById(R.id.btnPrice).performClick();   // price, high to low
    // The same price button reverses the order on a second tap, so the cheapest goods move to the
    // last row.
    TestSupport.waitUntil(() -> item(rv, 0).contains("每日坚果混合装30包") && item(rv, 2).contains("螺蛳粉5袋装"));
    a.findViewById(R.id.btnXL).performClick();      // sales, most first
    TestSupport.waitUntil(() -> item(rv, 0).contains("洗衣液家庭装10斤"));

    // the next page is empty: the list stays
    ((SmartRefreshLayout) a.findViewById(R.id.mRefresh)).autoLoadMore();
    // Load-more finishes asynchronously, so the row count is read only after isLoading turns
    // false.
    TestSupport.waitUntil(() -> !((SmartRefreshLayout) a.findViewById(R.id.mRefresh)).isLoading());
    assertEquals(3, rv.getAdapter().getItemCount());

    TabLayout tabs = a.findViewById(R.id.mShopTypeTab);
    tabs.getTabAt(2).select();                      // 天猫
    TestSupport.waitUntil(() -> rv.getAdapter().getItemCount() == 2);
    RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, rv.getAdapter().getItemViewType(0));
    rv.getAdapter().bindViewHolder(h, 0);
    // The click target is sItem inside a freshly bound holder; it opens the detail screen with
    // sticky flag "1".
    h.itemView.findViewById(R.id.sItem).performClick();
    assertEquals(AppShopDetailActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    assertEquals("1", EventBus.getDefault().getStickyEvent(EventBean.class).getFlag());

    a.findViewById(R.id.ivState).performClick();    // grid
    // ivState switches the layout manager to a grid.
    assertTrue(rv.getLayoutManager() instanceof GridLayoutManager);
    tabs.getTabAt(3).select();                      // 拼多多: none
    // A platform with no goods removes the adapter and toasts 暂无相关数据.
    TestSupport.waitUntil(() -> rv.getAdapter() == null);
    assertEquals("暂无相关数据", ShadowToast.getTextOfLatestToast());
    a.findViewById(R.id.ivState).performClick();    // list again: still none
    assertNull(rv.getAdapter());
  }

  @Test public void loadingMoreWithNoFirstPageAddsNothing() {
    TestSupport.login("13800021052");
    // failNext makes only the next call to App/spend/translate fail, so the first page errors with
    // one toast.
    ApiServer.failNext("App/spend/translate");
    AppListActivity a = open(" ");                  // every goods, but the first page fails
    TestSupport.waitUntil(() -> ShadowToast.shownToastCount() == 1);
    ApiServer.failNext("App/spend/translate");
    ((TabLayout) a.findViewById(R.id.mShopTypeTab)).getTabAt(1).select();   // 全网: fails too
    TestSupport.waitUntil(() -> ShadowToast.shownToastCount() == 2);
    SmartRefreshLayout refresh = a.findViewById(R.id.mRefresh);
    refresh.autoLoadMore();                         // its second page has goods
    TestSupport.waitUntil(() -> !refresh.isLoading());
    // Load-more after two failed first pages adds nothing: no third toast, and the adapter stays
    // null although the stub's second page has goods.
    assertEquals(2, ShadowToast.shownToastCount());
    assertNull(((RecyclerView) a.findViewById(R.id.mRecycler)).getAdapter());
  }

  @Test public void aGoodsNeedsLogin() {
    TestSupport.startServer();
    // The server runs without a login, and IS_LOGIN is set false so the screen treats the user as
    // logged out.
    SharedManager.getInstance(RuntimeEnvironment.getApplication()).putBoolean("IS_LOGIN", false);
    AppListActivity a = open("女");
    RecyclerView rv = a.findViewById(R.id.mRecycler);
    TestSupport.waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
    RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, rv.getAdapter().getItemViewType(0));
    rv.getAdapter().bindViewHolder(h, 0);
    h.itemView.findViewById(R.id.sItem).performClick();
    assertEquals(AppLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    // The tap starts only AppLoginActivity; the second read returning null shows no detail screen
    // was started as well.
    assertNull(shadowOf(a).getNextStartedActivity());
  }
}
