package com.pelnevex.league.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import com.bridador.base.bean.EventBean;
import com.pelnevex.league.R;
import com.pelnevex.league.TestSupport;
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
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
    refresh.autoLoadMore();
    TestSupport.waitUntil(() -> goods.getAdapter().getCount() == 14);
    refresh.autoLoadMore();
    TestSupport.waitUntil(refresh::isNoMoreData);
    assertEquals(14, goods.getAdapter().getCount());
  }

  @Test public void webEntryOpensItsLink() {
    TestSupport.login("13800021003");
    AppMainActivity a = Robolectric.buildActivity(AppMainActivity.class).setup().get();
    AbsListView entries = entries(a);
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
    TestSupport.waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
    assertOpened(a, AppTelChargeActivity.class);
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

  private static void click(AbsListView list, int position) {
    View item = list.getAdapter().getView(position, null, list);
    item.findViewById(R.id.sItem).performClick();
  }

  private static void assertOpened(AppMainActivity a, Class<?> screen) {
    Intent next = shadowOf(a).getNextStartedActivity();
    assertEquals(screen.getName(), next.getComponent().getClassName());
  }
}
