/*
 * Checks the balance screen and its paged bill. Twelve cards worth 5 each are recharged through
 * ApiServer, which gives a balance of 60.00 and twelve records. The first screen shows ten, and
 * the record screen loads ten and then two more on load-more. With a stale token, both the balance
 * and the bill requests fail, each in its own dialog.
 */
package com.pelnevex.league.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;
import com.bridador.base.manager.SharedManager;
import com.pelnevex.league.R;
import com.pelnevex.league.TestSupport;
import com.pelnevex.league.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import stub.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AppAccountActivityTest {

  @Test public void balanceFirstRecordsThenPagedBill() {
    String token = TestSupport.login("13800033001");
    // Twelve cards of 5 each: 12 × 5 = 60.00, the balance awaited below.
    for (int i = 0; i < 12; i++) {
      ApiServer.addCard("V3300" + i, "pw", "voucher", 5);
      TestSupport.post("app/card/recharge?card_number=V3300" + i + "&card_password=pw&token=" + token);
    }
    AppAccountActivity a = Robolectric.buildActivity(AppAccountActivity.class).setup().get();
    ListView first = a.findViewById(R.id.sRecordList);
    TestSupport.waitUntil(() -> ((TextView) a.findViewById(R.id.sMoney)).getText().toString().equals("60.00")
        && first.getAdapter() != null);
    assertEquals(10, first.getAdapter().getCount());
    a.findViewById(R.id.sLessMore).performClick();
    assertEquals(AppAccountRecordActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

    AppAccountRecordActivity r = Robolectric.buildActivity(AppAccountRecordActivity.class).setup().get();
    ListView list = r.findViewById(R.id.sRecordList);
    TestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
    // The first row is the last card recharged, V330011, so records come newest first.
    assertTrue(TestSupport.texts(list.getAdapter().getView(0, null, list)).contains("卡密充值 V330011 | "));
    ((SmartRefreshLayout) r.findViewById(R.id.sRefreshLayout)).autoLoadMore();
    // Load-more asks for page 2, which holds the remaining 2 of 12.
    TestSupport.waitUntil(() -> list.getAdapter().getCount() == 12);
  }

  @Test public void refusedTokenShowsBalanceAndBillFailures() {
    TestSupport.startServer();
    // Both stores get the same stale token, so whichever one the screen reads, the server refuses
    // it.
    SharedManager.getInstance(RuntimeEnvironment.getApplication()).putString("TOKEN", "stale");
    SPUtils.saveToken("stale");
    Robolectric.buildActivity(AppAccountActivity.class).setup();
    // Every shown dialog is searched, so the check does not depend on which failure arrives last.
    TestSupport.waitUntil(() -> ShadowDialog.getShownDialogs().size() >= 2);
    StringBuilder all = new StringBuilder();
    for (Dialog d : ShadowDialog.getShownDialogs()) all.append(TestSupport.texts(d.getWindow().getDecorView()));
    assertTrue(all.toString(), all.toString().contains("获取余额失败") && all.toString().contains("明细获取失败"));
  }
}
