/*
 * Exercises the goods-list screen opened by a sticky EventBean(null, category name, type): the
 * tabs, paging through SmartRefreshLayout, keyword search, the grid switch and the jump to the
 * detail screen. The helper holder binds a fresh ViewHolder outside the RecyclerView's layout, so
 * item and click checks work at any position, whether or not it is on screen. The helper hint
 * reads the latest dialog, which is where the screen's messages appear.
 */
package com.pelnevex.league.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import com.bridador.base.bean.EventBean;
import com.pelnevex.league.R;
import com.pelnevex.league.TestSupport;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import stub.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AppShopTypeAllActivityTest {

  /**
   * The holder is created and bound by the adapter but never attached, so each call gives a new
   * view showing that position's data.
   */
  private static RecyclerView.ViewHolder holder(RecyclerView rv, int position) {
    RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, rv.getAdapter().getItemViewType(position));
    rv.getAdapter().bindViewHolder(h, position);
    return h;
  }

  private static String item(RecyclerView rv, int position) {
    return TestSupport.texts(holder(rv, position).itemView);
  }

  /**
   * Returning "" before any dialog exists lets waitUntil poll contains() without a null check.
   */
  private static String hint() {
    return ShadowDialog.getLatestDialog() == null ? ""
        : TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
  }

  @Test public void taobaoGoodsByCategoryAndKeywordThenDetail() {
    TestSupport.login("13800021041");
    // The name string is what the title shows; flag "1" selects the Taobao goods type.
    EventBus.getDefault().postSticky(new EventBean(null, "淘宝/天猫", "1"));
    AppShopTypeAllActivity a = Robolectric.buildActivity(AppShopTypeAllActivity.class).setup().get();
    TabLayout tabs = a.findViewById(R.id.mTabLayout);
    RecyclerView rv = a.findViewById(R.id.sRecycler);
    // The tabs and the list are filled by separate asynchronous answers, so the wait covers both
    // before counting eight items on page one.
    TestSupport.waitUntil(() -> tabs.getTabCount() == 4 && rv.getAdapter() != null);
    assertTrue(TestSupport.texts(a.getWindow().getDecorView()).contains("淘宝/天猫"));
    assertEquals(8, rv.getAdapter().getItemCount());
    assertTrue(item(rv, 0).contains("夏季碎花连衣裙女"));

    // the last page was full: the next one is empty
    ((SmartRefreshLayout) a.findViewById(R.id.sRefreshLayout)).autoLoadMore();
    TestSupport.waitUntil(() -> hint().contains("暂无更多数据"));
    // a category: only its Taobao goods; grid view keeps them
    tabs.getTabAt(2).select();
    TestSupport.waitUntil(() -> rv.getAdapter().getItemCount() == 1);
    assertTrue(item(rv, 0).contains("快充数据线三合一"));
    a.findViewById(R.id.mSwitchView).performClick();
    assertTrue(rv.getLayoutManager() instanceof GridLayoutManager);
    assertEquals(1, rv.getAdapter().getItemCount());

    // a keyword searches from the first category
    EditText search = a.findViewById(R.id.etSearch);
    // The keyword search is started from the search button here, and from the keyboard action in
    // the next test.
    search.setText("连衣裙");
    a.findViewById(R.id.tvSearch).performClick();
    TestSupport.waitUntil(() -> item(rv, 0).contains("夏季碎花连衣裙女"));
    assertEquals(1, rv.getAdapter().getItemCount());

    holder(rv, 0).itemView.findViewById(R.id.all).performClick();
    assertEquals(AppShopDetailActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    // The item click leaves a sticky EventBean whose tag is the goods id and whose flag is the
    // type, the same pair AppShopDetailActivity reads.
    EventBean e = EventBus.getDefault().getStickyEvent(EventBean.class);
    assertEquals("10001", e.getTag());
    assertEquals("1", e.getFlag());
  }

  @Test public void emptyKeywordAndNoGoodsShowHints() {
    TestSupport.login("13800021042");
    EventBus.getDefault().postSticky(new EventBean(null, "拼多多", "4"));
    AppShopTypeAllActivity a = Robolectric.buildActivity(AppShopTypeAllActivity.class).setup().get();
    RecyclerView rv = a.findViewById(R.id.sRecycler);
    TestSupport.waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 4);
    assertTrue(item(rv, 0).contains("高腰阔腿牛仔裤"));
    EditText search = a.findViewById(R.id.etSearch);
    // With empty text the hint is shown without a request, so no wait is needed before the assert.
    search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    assertTrue(hint().contains("请输入搜索内容"));
    search.setText("坚果");
    search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    TestSupport.waitUntil(() -> hint().contains("没有此类商品"));
    // the goods still shown open as before
    holder(rv, 0).itemView.findViewById(R.id.all).performClick();
    assertEquals(AppShopDetailActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
  }

  @Test public void aFailedLoadClosesTheFooter() {
    TestSupport.login("13800021043");
    EventBus.getDefault().postSticky(new EventBean(null, "淘宝/天猫", "1"));
    AppShopTypeAllActivity a = Robolectric.buildActivity(AppShopTypeAllActivity.class).setup().get();
    RecyclerView rv = a.findViewById(R.id.sRecycler);
    TestSupport.waitUntil(() -> rv.getAdapter() != null);
    SmartRefreshLayout refresh = a.findViewById(R.id.sRefreshLayout);
    // failNext makes only the next request to that path fail. The wait on isLoading shows the
    // footer closes instead of spinning.
    ApiServer.failNext("app/spend/translate");
    refresh.autoLoadMore();
    TestSupport.waitUntil(() -> !refresh.isLoading());
  }
}
