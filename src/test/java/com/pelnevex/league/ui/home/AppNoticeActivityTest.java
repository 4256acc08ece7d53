/*
 * Checks that the notice screen lists the logged-in user's messages from the stub server as "title
 * | date" lines, and that tapping one opens the web page with that message's URL and title in the
 * Intent extras.
 */
package com.pelnevex.league.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import com.pelnevex.league.R;
import com.pelnevex.league.TestSupport;
import com.pelnevex.league.ui.web.AppWebActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppNoticeActivityTest {

  @Test public void messagesListAndOpenTheirPage() {
    TestSupport.login("13800021091");
    AppNoticeActivity a = Robolectric.buildActivity(AppNoticeActivity.class).setup().get();
    ListView list = a.findViewById(R.id.list);
    // The adapter only appears after the reply, so the count is asserted after this wait.
    TestSupport.waitUntil(() -> list.getAdapter() != null);
    assertEquals(2, list.getCount());
    String shown = TestSupport.texts(a.getWindow().getDecorView());
    assertTrue(shown, shown.contains("我的消息"));
    assertTrue(shown, shown.contains("系统维护通知 | 2024-05-06"));
    assertTrue(shown, shown.contains("五一活动开始啦 | 2024-04-28"));
    // Position 1 is the second message, so the extras must carry its URL and title.
    list.performItemClick(list.getChildAt(1), 1, 1);
    Intent next = shadowOf(a).getNextStartedActivity();
    assertEquals(AppWebActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(next.getStringExtra("url").endsWith("html/notice2.html"));
    assertEquals("五一活动开始啦", next.getStringExtra("title"));
  }
}
