/*
 * Checks the main screen's category tabs: a recommended tab comes first, then one tab per category
 * from ApiServer. listtype 2 pages show a top picture and a grid, and listtype 1 pages show a
 * plain list. A tap posts a sticky EventBean and starts the media products, privilege or login
 * screen, depending on the item and the login state. A category with an unknown listtype gets no
 * tab. currentGrid reaches a page's sCateList through the pager's adapter and answers null before
 * the page's view exists.
 */
package com.pelnevex.league.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.AbsListView;
import com.bridador.base.bean.EventBean;
import com.bridador.base.http.rxjava.RxJavaManager;
import com.bridador.base.manager.SharedManager;
import com.pelnevex.league.R;
import com.pelnevex.league.TestSupport;
import com.pelnevex.league.ui.system.AppLoginActivity;
import com.pelnevex.league.ui.system.AppMainActivity;
import com.pelnevex.league.ui.system.AppMediaProductActivity;
import com.pelnevex.league.ui.system.AppVipPrivilegeActivity;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stub.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AppMainFragmentTest {

  @Test public void tabsAreRecommendThenEachCategoryWithItsPrivileges() {
    TestSupport.login("13800021001");
    AppMainActivity a = Robolectric.buildActivity(AppMainActivity.class).setup().get();
    TabLayout tabs = a.findViewById(R.id.sTabLayout);
    ViewPager pager = a.findViewById(R.id.sMainPager);
    // Three tabs mean the categories answer has arrived: the recommend tab plus two categories.
    TestSupport.waitUntil(() -> tabs.getTabCount() == 3);
    assertEquals("精选推荐", tabs.getTabAt(0).getText());
    assertEquals("影音会员", tabs.getTabAt(1).getText());
    assertEquals("生活服务", tabs.getTabAt(2).getText());

    // listtype "2": picture + grid; a grid item with is_confing "1" opens the media products
    tabs.getTabAt(1).select();
    // The wait needs both the top picture and the first grid text, so the page's data is bound
    // before the click.
    TestSupport.waitUntil(() -> pager.findViewById(R.id.sTopImg) != null
        && TestSupport.texts(pager).contains("腾讯视频 | VIP月卡低至19.8元"));
    AbsListView grid = currentGrid(pager, 1);
    grid.performItemClick(grid.getChildAt(0), 0, 0);
    Intent next = shadowOf(a).getNextStartedActivity();
    assertEquals(AppMediaProductActivity.class.getName(), next.getComponent().getClassName());
    // The tapped grid item's sticky EventBean carries "1" in its tag.
    assertEquals("1", EventBus.getDefault().getStickyEvent(EventBean.class).getTag());

    // listtype "1": a list whose items always open the privilege page
    tabs.getTabAt(2).select();
    TestSupport.waitUntil(() -> TestSupport.texts(currentGrid(pager, 2)).contains("电影票"));
    AbsListView list = currentGrid(pager, 2);
    list.performItemClick(list.getChildAt(0), 0, 0);
    next = shadowOf(a).getNextStartedActivity();
    assertEquals(AppVipPrivilegeActivity.class.getName(), next.getComponent().getClassName());
    // For list pages, the item's title goes in the EventBean's flag.
    assertEquals("电影票", EventBus.getDefault().getStickyEvent(EventBean.class).getFlag());
  }

  @Test public void aCategoryOfAnUnknownListTypeGetsNoTab() {
    TestSupport.login("13800019001");
    // Failing this request keeps the server's own answer from adding tabs, so the hand-fed
    // response below alone shapes them.
    ApiServer.failNext("app/index/classthird");
    AppMainActivity a = Robolectric.buildActivity(AppMainActivity.class).setup().get();
    TabLayout tabs = a.findViewById(R.id.sTabLayout);
    AppMainFragment main = null;
    for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
      if (f instanceof AppMainFragment) main = (AppMainFragment) f;
    }
    // The listtype 3 category is skipped, leaving the recommend tab and the listtype 2 category:
    // two tabs, with the category at index 1.
    main.response("{\"code\":\"200\",\"result\":[{\"id\":\"9\",\"title\":\"新栏目\",\"listtype\":\"3\"},"
        + "{\"id\":\"1\",\"title\":\"影音会员\",\"listtype\":\"2\"}]}", "tab_cate");
    assertEquals(2, tabs.getTabCount());
    assertEquals("影音会员", tabs.getTabAt(1).getText());
    // Waiting until the progress dialog is gone lets the pages' own requests finish before the
    // test ends.
    TestSupport.waitUntil(() -> RxJavaManager.getInstance().mProgressDialog == null);   // the pages' requests answered
  }

  @Test public void loggedOutPrivilegeTapOpensLogin() {
    TestSupport.startServer();
    // With IS_LOGIN false, tapping a grid item goes to login instead of the products screen.
    SharedManager.getInstance(RuntimeEnvironment.getApplication()).putBoolean("IS_LOGIN", false);
    AppMainActivity a = Robolectric.buildActivity(AppMainActivity.class).setup().get();
    TabLayout tabs = a.findViewById(R.id.sTabLayout);
    ViewPager pager = a.findViewById(R.id.sMainPager);
    TestSupport.waitUntil(() -> tabs.getTabCount() == 3);
    tabs.getTabAt(1).select();
    // Three drawn cells show the grid is filled before the tap.
    TestSupport.waitUntil(() -> currentGrid(pager, 1) != null && currentGrid(pager, 1).getChildCount() == 3);
    currentGrid(pager, 1).performItemClick(currentGrid(pager, 1).getChildAt(0), 0, 0);
    assertEquals(AppLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
  }

  private static AbsListView currentGrid(ViewPager pager, int position) {
    android.support.v4.app.Fragment f = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter())
        .getItem(position);
    return f.getView() == null ? null : f.getView().findViewById(R.id.sCateList);
  }
}
