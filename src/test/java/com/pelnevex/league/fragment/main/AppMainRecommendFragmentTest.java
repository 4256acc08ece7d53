/*
 * Covers the main tab's recommend page, whose category entries, recommend cards and paged goods
 * each open a screen. Arguments are handed over in a sticky EventBus EventBean that the test reads
 * back right after each click. Other tests cover these cases: a failed first goods page recovered
 * by load-more, the banner's application lifecycle callback being added and removed, dot sizes
 * taken from dp attributes, web and phone top-up entries whose target depends on a stub-server
 * switch, and logged-out taps being routed to login. The helpers entries, click and assertOpened
 * wait for the 15 entries, tap an item's sItem view and pop the next started intent.
 */
package com.pelnevex.league.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import com.bridador.base.AppConstant;
import com.bridador.base.banner.XBanner;
import com.bridador.base.banner.XBannerView;
import com.bridador.base.bean.EventBean;
import com.bridador.base.http.rxjava.RxJavaManager;
import com.pelnevex.league.R;
import com.pelnevex.league.TestSupport;
import com.pelnevex.league.adapter.BannerAdapter;
import com.pelnevex.league.ui.home.AppMainCateListActivity;
import com.pelnevex.league.ui.home.AppShopDetailActivity;
import com.pelnevex.league.ui.home.AppShopTypeAllActivity;
import com.pelnevex.league.ui.home.AppTelChargeActivity;
import com.pelnevex.league.ui.system.AppLoginActivity;
import com.pelnevex.league.ui.system.AppMainActivity;
import com.pelnevex.league.ui.system.AppMediaProductActivity;
import com.pelnevex.league.ui.web.AppSystemWebActivity;
import com.pelnevex.league.ui.web.AppTelWebActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.util.Arrays;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import stub.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AppMainRecommendFragmentTest {

  @Test public void entriesRecommendAndPagedGoodsOpenTheirScreens() {
    TestSupport.login("13800021002");
    AppMainActivity a = Robolectric.buildActivity(AppMainActivity.class).setup().get();
    TestSupport.waitUntil(() -> a.findViewById(R.id.sCateList) != null); // the tabs come with the categories' answer
    AbsListView entries = a.findViewById(R.id.sCateList);
    AbsListView recommend = a.findViewById(R.id.sRecommendList);
    AbsListView goods = a.findViewById(R.id.sRecommend);
    // Page one has 15 entries, 4 recommend cards and 10 goods. The three answers come separately,
    // so all three counts are awaited at once.
    TestSupport.waitUntil(() -> entries.getCount() == 15 && recommend.getCount() == 4 && goods.getCount() == 10);
    assertTrue(TestSupport.texts(entries).startsWith("会员特权 | 加油优惠 | 生活服务"));
    assertTrue(TestSupport.texts(goods).contains("夏季碎花连衣裙女"));

    // entry "2" (生活服务): the category list with its id and list type
    click(entries, 2);
    assertOpened(a, AppMainCateListActivity.class);
    EventBean e = EventBus.getDefault().getStickyEvent(EventBean.class);
    assertEquals("生活服务", e.getObject());
    assertEquals("2", e.getTag());
    assertEquals("1", e.getFlag());
    // entry "4": the Taobao/Tmall goods
    click(entries, 4);
    assertOpened(a, AppShopTypeAllActivity.class);
    assertEquals("淘宝/天猫", EventBus.getDefault().getStickyEvent(EventBean.class).getTag());
    // recommend card with is_confing "1": the media products of its type
    recommend.getChildAt(0).findViewById(R.id.cardView).performClick();
    assertOpened(a, AppMediaProductActivity.class);
    assertEquals("1", EventBus.getDefault().getStickyEvent(EventBean.class).getTag());
    // a goods: its detail, as a Taobao goods
    goods.getChildAt(0).findViewById(R.id.sItem).performClick();
    assertOpened(a, AppShopDetailActivity.class);
    assertEquals("10001", EventBus.getDefault().getStickyEvent(EventBean.class).getTag());

    // paging: the second page appends the last 4 goods, the third is empty and ends the paging
    SmartRefreshLayout refresh = a.findViewById(R.id.sRefresh);
    // Page two appends the last 4 goods to the first 10, giving 14. Page three is empty, so it
    // only sets no-more-data and the count stays 14.
    refresh.autoLoadMore();
    TestSupport.waitUntil(() -> goods.getAdapter().getCount() == 14);
    refresh.autoLoadMore();
    TestSupport.waitUntil(refresh::isNoMoreData);
    assertEquals(14, goods.getAdapter().getCount());
  }

  @Test public void afterAFailedFirstPageMoreGoodsStartTheList() {
    TestSupport.login("13800019002");
    // The next request for the first goods page fails. The list ends at 10, the size of a first
    // page, so the load-more fetched page one again rather than appending after an empty list.
    ApiServer.failNext("App/spendMoney/hdkcategoods/leixing/3/go/1");
    AppMainActivity a = Robolectric.buildActivity(AppMainActivity.class).setup().get();
    TestSupport.waitUntil(() -> a.findViewById(R.id.sRecommend) != null);
    AbsListView goods = a.findViewById(R.id.sRecommend);
    ((SmartRefreshLayout) a.findViewById(R.id.sRefresh)).autoLoadMore();
    TestSupport.waitUntil(() -> goods.getAdapter() != null && goods.getAdapter().getCount() == 10);
  }

  /** The banner's lifecycle callbacks the application holds. */
  private static long bannerCallbacks() {
    // Reads the application's private list of registered activity lifecycle callbacks by
    // reflection. It counts those whose class is nested in XBannerView, which is how the banner's
    // own anonymous or inner callback is recognised.
    List<?> all = ReflectionHelpers.getField(RuntimeEnvironment.getApplication(), "mActivityLifecycleCallbacks");
    return all.stream().filter(cb -> cb.getClass().getEnclosingClass() == XBannerView.class).count();
  }

  @Test public void theBannerWatchesItsScreenOnceAndLetsGoWhenItCloses() {
    TestSupport.login("13800019003");
    ActivityController<AppMainActivity> c = Robolectric.buildActivity(AppMainActivity.class).setup();
    // Waits until the page has built its banner and given the banner view an adapter, so the
    // test's setAdapter comes after the page's own setup.
    TestSupport.waitUntil(() -> c.get().findViewById(R.id.mBanner) != null
        && ((XBannerView) c.get().findViewById(R.id.mBannerView)).getAdapter() != null);
    XBanner banner = c.get().findViewById(R.id.mBanner);
    banner.setAdapter(new BannerAdapter(c.get(), Arrays.asList(AppConstant.BASE_HTTP + "img/goods10001.png")));
    // Exactly one banner callback must be held after this setAdapter.
    assertEquals(1, bannerCallbacks());
    TestSupport.waitUntil(() -> RxJavaManager.getInstance().mProgressDialog == null);   // closes with no request open
    // The controller runs pause, stop and destroy. After this the banner's callback must be gone
    // from the application, so the count drops from 1 to 0.
    c.pause().stop().destroy();
    assertEquals(0, bannerCallbacks());
  }

  /**
   * At xhdpi one dp is two pixels: 10dp gives a dot width of 20 and 3dp gives a left margin of 6.
   * This shows that the styled dimensions are resolved to pixels before use.
   */
  @Test @Config(qualifiers = "xhdpi") public void aStyledDotSizeAndDistanceAreTakenAsPixels() {
    Activity a = Robolectric.buildActivity(Activity.class).setup().get();
    // The banner is built directly from an attribute set rather than inflated, so only these two
    // styled values differ from the defaults.
    XBanner banner = new XBanner(a, Robolectric.buildAttributeSet()
        .addAttribute(R.attr.dotSize, "10dp").addAttribute(R.attr.dotDistance, "3dp").build());
    banner.setAdapter(new BannerAdapter(a, Arrays.asList(AppConstant.BASE_HTTP + "img/goods10001.png")));
    LinearLayout.LayoutParams dot = (LinearLayout.LayoutParams)
        ((LinearLayout) banner.findViewById(R.id.mIndicatorDot)).getChildAt(0).getLayoutParams();
    assertEquals(20, dot.width);
    assertEquals(6, dot.leftMargin);
  }

  @Test public void webEntryOpensItsLink() {
    TestSupport.login("13800021003");
    AppMainActivity a = Robolectric.buildActivity(AppMainActivity.class).setup().get();
    AbsListView entries = entries(a);
    // Position 10 is a web entry. The tag carries the link ending in html/help.html, and the flag
    // carries the page title.
    click(entries, 10);
    assertOpened(a, AppSystemWebActivity.class);
    EventBean e = EventBus.getDefault().getStickyEvent(EventBean.class);
    assertTrue(e.getTag().endsWith("html/help.html"));
    assertEquals("新手指南", e.getFlag());
  }

  @Test public void phoneTopUpEntryOpensTheNativeScreenOrTheProvidersPage() {
    TestSupport.login("13800021004");
    AppMainActivity a = Robolectric.buildActivity(AppMainActivity.class).setup().get();
    AbsListView entries = entries(a);
    click(entries, 7);
    // The start is awaited because this entry first waits for a server answer. With the switch
    // off, it opens the native top-up screen.
    TestSupport.waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
    assertOpened(a, AppTelChargeActivity.class);
    // With the switch on, the same entry opens the provider's web page. The finally block turns
    // the static server switch off again, so later tests still get the native screen.
    ApiServer.setPhoneWeb(true);
    try {
      click(entries, 7);
      TestSupport.waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
      assertOpened(a, AppTelWebActivity.class);
      EventBean e = EventBus.getDefault().getStickyEvent(EventBean.class);
      assertTrue(e.getTag().endsWith("html/phone.html"));
      assertEquals("话费充值", e.getFlag());
    } finally {
      ApiServer.setPhoneWeb(false);
    }
  }

  @Test public void loggedOutTapsOpenLogin() {
    // Only the server is started and there is no login, so a tap on entry 4 must open login with
    // the flag "un_new_main" instead.
    TestSupport.startServer();
    AppMainActivity a = Robolectric.buildActivity(AppMainActivity.class).setup().get();
    AbsListView entries = entries(a);
    click(entries, 4);
    assertOpened(a, AppLoginActivity.class);
    assertEquals("un_new_main", EventBus.getDefault().getStickyEvent(EventBean.class).getFlag());
  }

  /** The main tab's entries, once the categories' answer has built the tabs and the entries have come. */
  private static AbsListView entries(AppMainActivity a) {
    TestSupport.waitUntil(() -> a.findViewById(R.id.sCateList) != null);
    AbsListView entries = a.findViewById(R.id.sCateList);
    TestSupport.waitUntil(() -> entries.getCount() == 15);
    return entries;
  }

  /**
   * Builds the item view for the position from the adapter rather than taking the list's child, so
   * rows not yet laid out can still be clicked. The listener is on its sItem view.
   */
  private static void click(AbsListView list, int position) {
    View item = list.getAdapter().getView(position, null, list);
    item.findViewById(R.id.sItem).performClick();
  }

  private static void assertOpened(AppMainActivity a, Class<?> screen) {
    // Pops the next started intent. If nothing was started it is null, and the following line
    // throws instead of failing the assertion.
    Intent next = shadowOf(a).getNextStartedActivity();
    assertEquals(screen.getName(), next.getComponent().getClassName());
  }
}
