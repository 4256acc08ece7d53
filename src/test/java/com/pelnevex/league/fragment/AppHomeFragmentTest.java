/*
 * Drives the home tab of the main screen after a login through ApiServer. The categories answer
 * becomes one pager page and one tab each; the first page is a HomeFragment and the later ones are
 * TwoHomeFragment. A category page's goods list reorders with its sort tabs and keeps its rows
 * when the next page comes back empty. A second test fails the first goods request and then hands
 * a page response tagged "more" straight to the fragment. goods and item read the RecyclerView
 * through its adapter and bind a fresh holder per row, so no layout pass is needed.
 */
package com.pelnevex.league.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.bridador.base.bean.EventBean;
import com.pelnevex.league.R;
import com.pelnevex.league.TestSupport;
import com.pelnevex.league.fragment.home.HomeFragment;
import com.pelnevex.league.fragment.home.TwoHomeFragment;
import com.pelnevex.league.ui.home.AppShopDetailActivity;
import com.pelnevex.league.ui.system.AppMainActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import stub.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AppHomeFragmentTest {

  @Test public void categoriesGiveTabsFirstHomePageThenCategoryGoods() {
    TestSupport.login("13800021011");
    AppMainActivity a = Robolectric.buildActivity(AppMainActivity.class).setup().get();
    a.findViewById(R.id.mTabHome).performClick();
    // The wait covers both the pager being inflated and its adapter being set.
    TestSupport.waitUntil(() -> a.findViewById(R.id.vp) != null
        && ((ViewPager) a.findViewById(R.id.vp)).getAdapter() != null);
    ViewPager vp = a.findViewById(R.id.vp);
    TabLayout tabs = a.findViewById(R.id.cateTab);
    assertEquals(4, vp.getAdapter().getCount());
    assertEquals("女装", tabs.getTabAt(0).getText());
    assertEquals("居家", tabs.getTabAt(3).getText());
    FragmentPagerAdapter pages = (FragmentPagerAdapter) vp.getAdapter();
    assertTrue(pages.getItem(0) instanceof HomeFragment);
    assertTrue(pages.getItem(2) instanceof TwoHomeFragment);

    // 数码 (category 3): 推荐 keeps the server order, 最新 the newest first, 销量 the best sellers first
    vp.setCurrentItem(2);
    // goods answers null until the page's list has an adapter, so this waits for the page's first
    // goods answer.
    TestSupport.waitUntil(() -> pages.getItem(2).getView() != null && goods(pages.getItem(2).getView()) != null);
    RecyclerView rv = goods(pages.getItem(2).getView());
    assertEquals(4, rv.getAdapter().getItemCount());
    assertTrue(item(rv, 0).contains("蓝牙耳机无线降噪"));
    TabLayout sorts = pages.getItem(2).getView().findViewById(R.id.mTabLayout);
    sorts.getTabAt(1).select();
    // Each sort tab brings a new answer; the waits poll the first row, or the second one for
    // sales, until the new order shows.
    TestSupport.waitUntil(() -> item(goods(pages.getItem(2).getView()), 0).contains("手机壳透明防摔"));
    sorts.getTabAt(2).select();
    TestSupport.waitUntil(() -> item(goods(pages.getItem(2).getView()), 1).contains("快充数据线三合一"));
    // an empty next page keeps the list
    ((SmartRefreshLayout) pages.getItem(2).getView().findViewById(R.id.mRefresh)).autoLoadMore();
    // autoLoadMore asks for the next page; the wait ends when loading stops, and a count still at
    // 4 shows that the empty page did not clear the rows.
    TestSupport.waitUntil(() -> !((SmartRefreshLayout) pages.getItem(2).getView().findViewById(R.id.mRefresh)).isLoading());
    rv = goods(pages.getItem(2).getView());
    assertEquals(4, rv.getAdapter().getItemCount());

    // a goods opens its detail with its id and goods type
    RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, rv.getAdapter().getItemViewType(0));
    rv.getAdapter().bindViewHolder(h, 0);
    h.itemView.findViewById(R.id.all).performClick();
    Intent next = shadowOf(a).getNextStartedActivity();
    assertEquals(AppShopDetailActivity.class.getName(), next.getComponent().getClassName());
    // The detail screen gets the goods as a sticky EventBean, with the goods id in the tag and its
    // goods type in the flag.
    EventBean e = EventBus.getDefault().getStickyEvent(EventBean.class);
    assertEquals("10010", e.getTag());
    assertEquals("2", e.getFlag());
  }

  @Test public void aMorePageAfterAFailedFirstPageStartsTheList() {
    TestSupport.login("13800019005");
    // The page's first goods request fails, and the toast text carries the HTTP 500 status.
    ApiServer.failNext("App/SpendMoney/hdkcategoods");
    AppMainActivity a = Robolectric.buildActivity(AppMainActivity.class).setup().get();
    a.findViewById(R.id.mTabHome).performClick();
    TestSupport.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("HTTP 500"));
    ViewPager vp = a.findViewById(R.id.vp);
    TwoHomeFragment page = (TwoHomeFragment) ((FragmentPagerAdapter) vp.getAdapter()).getItem(1);
    // Even with no first page, a "more" answer fills the list, here with page 1's ten rows.
    page.response(TestSupport.post("App/SpendMoney/hdkcategoods?cate_id=&sort=11&page=1"), "more");
    assertEquals(10, goods(page.getView()).getAdapter().getItemCount());
  }

  private static RecyclerView goods(View page) {
    RecyclerView rv = page.findViewById(R.id.mRecycler);
    // Answering null while the adapter is unset lets waitUntil use this as a readiness check.
    return rv.getAdapter() == null ? null : rv;
  }

  private static String item(RecyclerView rv, int position) {
    // An empty string for a missing list or row keeps the waits' contains checks false instead of
    // throwing.
    if (rv == null || rv.getAdapter().getItemCount() <= position) return "";
    RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, rv.getAdapter().getItemViewType(position));
    rv.getAdapter().bindViewHolder(h, position);
    return TestSupport.texts(h.itemView);
  }
}
