/*
 * Drives the home tab of the main screen under Robolectric with a logged-in test user, and waits
 * for its asynchronous first page before checking the entries, notice, banner and coupons. Each
 * tappable element is then clicked in turn, and the intent it started is popped from the
 * activity's shadow. Because each pop removes the intent, every check sees only the start caused
 * by the click just before it. Last, the coupon list is paged with load-more until an empty page
 * sets the layout's no-more-data state.
 */
package com.pelnevex.league.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import com.bridador.base.banner.XBanner;
import com.pelnevex.league.R;
import com.pelnevex.league.TestSupport;
import com.pelnevex.league.bean.HomeMsg;
import com.pelnevex.league.ui.VideoListActivity;
import com.pelnevex.league.ui.home.AppHomeBrandActivity;
import com.pelnevex.league.ui.home.AppLotteryActivity;
import com.pelnevex.league.ui.home.AppShopDetailActivity1;
import com.pelnevex.league.ui.home.BrandActivity;
import com.pelnevex.league.ui.system.AppMainActivity;
import com.pelnevex.league.ui.system.AppShopListActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

  @Test public void firstPageShowsBannerEntriesNoticeAndCouponsAndOpensThem() {
    TestSupport.login("13800021012");
    AppMainActivity a = Robolectric.buildActivity(AppMainActivity.class).setup().get();
    a.findViewById(R.id.mTabHome).performClick();
    // The lists and the notice fill from separate answers that arrive asynchronously, so all four
    // conditions are awaited together. The null check guards the casts, because the coupon list
    // exists only once the home page has been inflated.
    TestSupport.waitUntil(() -> a.findViewById(R.id.mCouponList) != null
        && ((AbsListView) a.findViewById(R.id.mCouponList)).getCount() == 10
        && ((AbsListView) a.findViewById(R.id.mTJList)).getCount() == 4
        && a.findViewById(R.id.mNotice).getVisibility() == View.VISIBLE);
    // The first child of the pager is the home page. The expected strings are the visible texts in
    // layout order, joined by " | ", so a contains check also checks their order.
    View page = ((ViewPager) a.findViewById(R.id.vp)).getChildAt(0);
    AbsListView entries = a.findViewById(R.id.mTJList);
    AbsListView coupons = a.findViewById(R.id.mCouponList);
    assertTrue(TestSupport.texts(entries).equals("女装 | 美食 | 数码 | 居家"));
    assertTrue(TestSupport.texts(page).contains("系统维护通知 | 品牌馆 | 视频购 | 幸运抽奖 | 最新优惠券 | 夏季碎花连衣裙女"));
    assertTrue(((XBanner) a.findViewById(R.id.mBanner)).getChildCount() > 0);

    // an entry opens its goods list by link
    entries.performItemClick(entries.getChildAt(1), 1, 1);
    // getNextStartedActivity removes the intent from the shadow's queue, so each later call sees
    // only starts made after it.
    Intent next = shadowOf(a).getNextStartedActivity();
    assertEquals(AppShopListActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("美食", next.getStringExtra("keyword"));
    assertTrue(next.getStringExtra("url").endsWith("App/SpendMoney/hdkcategoods?cate_id=2"));
    // a coupon opens the second detail screen as a Taobao goods
    coupons.getAdapter().getView(1, null, coupons).findViewById(R.id.sItem).performClick();
    next = shadowOf(a).getNextStartedActivity();
    assertEquals(AppShopDetailActivity1.class.getName(), next.getComponent().getClassName());
    // The detail screen takes the goods id, the title and a type flag of "1" as extras keyed by
    // the screen's own names.
    assertEquals("10002", next.getStringExtra("AppShopDetailActivity"));
    assertEquals("纯棉短袖T恤女宽松", next.getStringExtra("AppShopDetailActivity1"));
    assertEquals("1", next.getStringExtra("AppShopDetailActivity2"));
    // the notice opens its detail; the brand hall, video and lottery entries their screens
    a.findViewById(R.id.mNotice).performClick();
    next = shadowOf(a).getNextStartedActivity();
    assertEquals(BrandActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("系统维护通知", ((HomeMsg.ResultBean) next.getSerializableExtra("data")).getTitle());
    a.findViewById(R.id.mBrand).performClick();
    assertEquals(AppHomeBrandActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    a.findViewById(R.id.mVideo).performClick();
    assertEquals(VideoListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    a.findViewById(R.id.mLottery).performClick();
    assertEquals(AppLotteryActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

    // coupons page on: 4 more, then an empty page ends the paging
    SmartRefreshLayout refresh = a.findViewById(R.id.mRefresh);
    // The first page gave 10 coupons and the second adds 4, making 14. The third answer is empty:
    // it sets isNoMoreData and leaves the count at 14.
    refresh.autoLoadMore();
    TestSupport.waitUntil(() -> coupons.getAdapter().getCount() == 14);
    refresh.autoLoadMore();
    TestSupport.waitUntil(refresh::isNoMoreData);
    assertEquals(14, coupons.getAdapter().getCount());
  }
}
