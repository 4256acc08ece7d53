/*
 * Checks the booking-record list. With no bookings it shows a toast. After two appointments posted
 * straight to ApiServer, a new instance lists both, and the first row carries the booked date. The
 * level and travel card are set on ApiServer before login.
 */
package com.pelnevex.league.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import com.pelnevex.league.R;
import com.pelnevex.league.TestSupport;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import stub.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AppSubscribeRecodeActivityTest {

  @Test public void emptyThenListsTheBookings() {
    String phone = "13800010061";
    ApiServer.setLevel(phone, 2);
    ApiServer.setTravelCard(phone, "张三", "男", "110101199001011234");
    String token = TestSupport.login(phone);
    Robolectric.buildActivity(AppSubscribeRecodeActivity.class).setup();
    TestSupport.waitUntil(() -> "暂无相关预约记录".equals(ShadowToast.getTextOfLatestToast()));

    // Two days ahead, formatted by %tF as yyyy-MM-dd. The same string is sent for both bookings
    // and must reappear in the row.
    Calendar c = Calendar.getInstance();
    c.add(Calendar.DATE, 2);
    String date = String.format("%tF", c);
    // The same date, scenic spot and visitor are booked under each of the two svt ids, which gives
    // the two rows counted below.
    for (String svt : new String[] {"3011", "3012"}) {
      TestSupport.post("app/newtravel/appointment?token=" + token + "&svt_id=" + svt + "&scenic_id=201&date=" + date
          + "&num=1&name=%E5%BC%A0%E4%B8%89&id_card=110101199001011234&phone=13912345678");
    }
    // A new instance is built because the list is only requested when the activity is created.
    AppSubscribeRecodeActivity a = Robolectric.buildActivity(AppSubscribeRecodeActivity.class).setup().get();
    ListView list = a.findViewById(R.id.mRecodeList);
    TestSupport.waitUntil(() -> list.getAdapter() != null);
    assertEquals(2, list.getAdapter().getCount());
    String row = TestSupport.texts(list.getAdapter().getView(0, null, list));
    assertTrue(row, row.contains("故宫博物院 儿童票") && row.contains(date));
  }
}
