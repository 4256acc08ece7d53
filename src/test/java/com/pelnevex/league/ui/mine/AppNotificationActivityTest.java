/*
 * Exercises the notification list against the stub server. Two added notices appear with the
 * later-added one first, each flagged unread. Tapping one opens its text in a dialog and clears
 * its flag, and confirming a long-press deletion removes that notice from both the list and the
 * server. A second test checks that a user with no notices gets the empty view. The holder builds
 * a freshly set-up activity each time one is constructed.
 */
package com.pelnevex.league.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.pelnevex.league.R;
import com.pelnevex.league.TestSupport;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stub.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AppNotificationActivityTest {

  /**
   * Measures and lays out the list at a fixed 1080 by 2000 before each lookup. This way
   * findViewByPosition has laid-out rows that reflect the adapter's current data.
   */
  private static View row(RecyclerView list, int i) {
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 2000);
    return list.getLayoutManager().findViewByPosition(i);
  }

  @Test public void readingMarksANoticeReadAndALongPressDeletesOne() {
    String phone = "13800046001";
    TestSupport.login(phone);
    ApiServer.addNotice(phone, "活动通知", "周末积分翻倍");
    ApiServer.addNotice(phone, "系统通知", "欢迎使用");
    NotificationActivityHolder h = new NotificationActivityHolder();
    RecyclerView list = h.a.findViewById(R.id.mNoticeList);
    TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 2);
    // Row text reads title, then " | ", then text containing the content. The regex escapes the
    // pipe and allows anything around the content.
    assertTrue(TestSupport.texts(row(list, 0)).matches("系统通知 \\| .*欢迎使用.*"));
    assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.mNoticeFlag).getVisibility());

    // The dialog with the full text appears at once, but the read flag clears only later, hence
    // the wait. Row 1, never opened, keeps its flag.
    row(list, 0).findViewById(R.id.mNoticeItem).performClick();
    assertTrue(TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("欢迎使用"));
    TestSupport.waitUntil(() -> row(list, 0).findViewById(R.id.mNoticeFlag).getVisibility() == View.GONE);
    assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.mNoticeFlag).getVisibility());

    assertTrue(row(list, 1).findViewById(R.id.mNoticeItem).performLongClick());   // consumed: no click on release
    Dialog ask = ShadowDialog.getLatestDialog();
    assertTrue(TestSupport.texts(ask.getWindow().getDecorView()).contains("确定要删除该通知吗?"));
    // Confirming sends the delete. Afterwards the count drops to one, and the server keeps only
    // the notice that was read.
    ask.findViewById(R.id.confirm_dialog).performClick();
    TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 1);
    assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    assertTrue(ApiServer.userJson(phone).contains("欢迎使用") && !ApiServer.userJson(phone).contains("周末积分翻倍"));
  }

  /**
   * A user with no notices must get the mNoticeEmpty view made visible once the list reply has
   * been handled.
   */
  @Test public void noNoticesShowsTheEmptyHint() {
    TestSupport.login("13800046002");
    NotificationActivityHolder h = new NotificationActivityHolder();
    TestSupport.waitUntil(() -> h.a.findViewById(R.id.mNoticeEmpty).getVisibility() == View.VISIBLE);
  }

  /**
   * Builds the activity through Robolectric's full setup in a field initializer, so creating a
   * holder is enough to get a running screen.
   */
  private static final class NotificationActivityHolder {
    final AppNotificationActivity a = Robolectric.buildActivity(AppNotificationActivity.class).setup().get();
  }
}
