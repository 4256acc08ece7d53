/*
 * Checks the membership order history screen. Orders are placed directly through the stub server
 * with the logged-in token, and the activity must then list them. A user with no orders gets a
 * hint dialog, after which the screen closes itself.
 */
package com.pelnevex.league.ui.system;

import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import com.pelnevex.league.R;
import com.pelnevex.league.TestSupport;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppMediaRecordActivityTest {

  @Test public void listsMembershipOrders() {
    String token = TestSupport.login("13800004206");
    // Two recharges with different product ids and phones give two rows that the list must tell
    // apart.
    TestSupport.post("app/video/recharge?id=101&phone=13912345678&token=" + token);
    TestSupport.post("app/video/recharge?id=201&phone=13912345679&token=" + token);
    AppMediaRecordActivity a = Robolectric.buildActivity(AppMediaRecordActivity.class).setup().get();
    RecyclerView list = a.findViewById(R.id.mMediaRecord);
    TestSupport.waitUntil(() -> list.getAdapter() != null);
    String shown = TestSupport.texts(list);
    assertTrue(shown, list.getAdapter().getItemCount() == 2 && shown.contains("13912345678") && shown.contains("13912345679"));
    // new orders are unpaid until paid
    assertTrue(shown, shown.contains("未付款") && !shown.contains("充值中"));
  }

  @Test public void noOrdersHintsThenCloses() {
    // A phone with no earlier recharges gives a user whose order list is empty.
    TestSupport.login("13800004216");
    AppMediaRecordActivity a = Robolectric.buildActivity(AppMediaRecordActivity.class).setup().get();
    TestSupport.waitUntil(() -> TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("暂无订单"));
    TestSupport.waitUntil(a::isFinishing);
  }
}
