/*
 * Tests the charge records screen, which shows fuel-card records for the sticky tag "oil" and
 * phone records for "tel". The first test seeds the stub server by direct requests: one card, 12
 * recharges on it and a single phone top-up. It then checks that the fuel list pages 10 and then
 * 12, while the phone list holds only its 1. The second test shows that a failed second page is
 * fetched again on the next load-more.
 */
package com.pelnevex.league.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import com.bridador.base.bean.EventBean;
import com.pelnevex.league.R;
import com.pelnevex.league.TestSupport;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stub.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AppChargeRecordActivityTest {

  private static ListView open(String tag, String title, int count) {
    // The screen takes its record kind from the sticky event's tag, so the event is posted before
    // the activity is built.
    EventBus.getDefault().postSticky(new EventBean(null, tag));
    AppChargeRecordActivity a = Robolectric.buildActivity(AppChargeRecordActivity.class).setup().get();
    assertTrue(TestSupport.texts(a.getWindow().getDecorView()).contains(title));
    ListView list = a.findViewById(R.id.sChargeRecodeList);
    TestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
    return list;
  }

  @Test public void oilRecordsArePagedAndPhoneRecordsKeptApart() {
    String phone = "13800010121";
    String token = TestSupport.login(phone);
    TestSupport.post("app/oilcard/changeoilcard?token=" + token + "&type=1&card_number=1000111234567890123&name=zhang&phone=13912345678&id=");
    // Pulls the first oil card's id out of the stored user JSON. (?s) lets .* run across line
    // breaks, and the capture keeps only the digits.
    String cardId = ApiServer.userJson(phone).replaceAll("(?s).*\"oil_cards\":\\[\\{\"id\":\"(\\d+)\".*", "$1");
    // Twelve recharges make one full page of 10 plus 2 on page two.
    for (int i = 0; i < 12; i++) TestSupport.post("app/oilcard/recharge?token=" + token + "&id=1&card_id=" + cardId);
    TestSupport.post("app/oilcard/rechargemobile?token=" + token + "&id=2&phone=" + phone + "&show=1");

    ListView oil = open("oil", "油卡充值记录", 10);
    assertTrue(TestSupport.texts(oil.getAdapter().getView(0, null, oil)).contains("1000111234567890123"));
    ((SmartRefreshLayout) ((android.app.Activity) oil.getContext()).findViewById(R.id.sRefresh)).autoLoadMore();
    // Page two adds the remaining 2, so 10 becomes 12.
    TestSupport.waitUntil(() -> oil.getAdapter().getCount() == 12);

    // The fuel recharges must not appear here, so the phone list holds just its 1 record.
    ListView tel = open("tel", "话费充值记录", 1);
    assertTrue(TestSupport.texts(tel.getAdapter().getView(0, null, tel)).contains(phone));
  }

  @Test public void aFailedSecondPageIsAskedAgain() {
    String phone = "13800010122";
    String token = TestSupport.login(phone);
    for (int i = 0; i < 12; i++) TestSupport.post("app/oilcard/rechargemobile?token=" + token + "&id=2&phone=" + phone + "&show=1");
    ListView tel = open("tel", "话费充值记录", 10);
    SmartRefreshLayout refresh = ((android.app.Activity) tel.getContext()).findViewById(R.id.sRefresh);
    // Only the next records request fails, so the first load-more ends with no new rows.
    ApiServer.failNext("app/oilcard/myorderlist");
    refresh.autoLoadMore();
    TestSupport.waitUntil(() -> !refresh.isLoading());
    // The retry must fetch page two again: with 12 records the list reaches 12. Had the failed
    // load advanced the page, page three would be empty and the list would stay at 10.
    refresh.autoLoadMore();
    TestSupport.waitUntil(() -> tel.getAdapter().getCount() == 12);
  }
}
