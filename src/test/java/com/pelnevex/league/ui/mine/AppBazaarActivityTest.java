/*
 * Checks the two-market team list. The header counts are totals, while the list pages ten members
 * at a time. A failed page is asked for again rather than skipped, and switching tabs shows the
 * second market. The second test adds members after an empty first page and checks that load-more
 * still shows the new page.
 */
package com.pelnevex.league.ui.mine;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.pelnevex.league.R;
import com.pelnevex.league.TestSupport;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stub.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AppBazaarActivityTest {

  @Test public void bothMarketsCountAndPageTheirMembers() {
    String phone = "13800035001";
    TestSupport.login(phone);
    // Twelve members go to the first market and one, marked true, to the second.
    for (int i = 0; i < 12; i++) ApiServer.addTeamMember(phone, "甲" + i, false);
    ApiServer.addTeamMember(phone, "乙", true);
    AppBazaarActivity a = Robolectric.buildActivity(AppBazaarActivity.class).setup().get();
    ListView list = a.findViewById(R.id.sList);
    TestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
    // The header shows totals (12 and 1) while the list holds only the first page of 10.
    assertEquals("第一市场:  12人", ((TextView) a.findViewById(R.id.sFirstMarket)).getText().toString());
    assertEquals("第二市场:  1人", ((TextView) a.findViewById(R.id.sSecondMarket)).getText().toString());
    SmartRefreshLayout more = a.findViewById(R.id.sRefreshLayout);
    ApiServer.failNext("app/team/my_team_list_new"); // a failed page is asked for again
    more.autoLoadMore();
    // The failed load must finish before load-more is asked for again.
    TestSupport.waitUntil(() -> !more.isLoading());
    more.autoLoadMore();
    // 10 + 2 = 12 shows the retry fetched page 2 instead of skipping past it.
    TestSupport.waitUntil(() -> list.getAdapter().getCount() == 12);
    TabLayout tabs = a.findViewById(R.id.sTabLayout);
    tabs.getTabAt(1).select();
    TestSupport.waitUntil(() -> list.getAdapter().getCount() == 1);
    assertEquals("乙 | 普通会员 | 成功邀请0人", TestSupport.texts(list.getAdapter().getView(0, null, list)));
  }

  @Test public void loadMoreAfterAnEmptyFirstPageShowsItsMembers() {
    String phone = "13800035002";
    TestSupport.login(phone);
    AppBazaarActivity a = Robolectric.buildActivity(AppBazaarActivity.class).setup().get();
    ListView list = a.findViewById(R.id.sList);
    // A count of 0 shows the empty first load is done before members are added.
    TestSupport.waitUntil(() -> ((TextView) a.findViewById(R.id.sFirstMarket)).getText().toString().equals("第一市场:  0人"));
    for (int i = 0; i < 11; i++) ApiServer.addTeamMember(phone, "丙" + i, false);
    ((SmartRefreshLayout) a.findViewById(R.id.sRefreshLayout)).autoLoadMore();
    // Eleven members now exist. Load-more asks for page 2, which holds 11 − 10 = 1, and the list
    // shows just that member.
    TestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
  }
}
