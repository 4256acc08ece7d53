/*
 * Checks the find tab of the main screen. With the online flag off all three articles list, with
 * it on only two, and tapping an article opens the web screen with its title and URL. openFindTab
 * clicks the tab and waits until the list has drawn rows, since the articles arrive from ApiServer
 * on OkHttp's threads.
 */
package com.pelnevex.league.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import com.bridador.base.manager.SharedManager;
import com.pelnevex.league.Constant;
import com.pelnevex.league.R;
import com.pelnevex.league.TestSupport;
import com.pelnevex.league.bean.HomeMsg;
import com.pelnevex.league.ui.system.AppMainActivity;
import com.pelnevex.league.ui.web.AppWebActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppFindFragmentTest {

  private static ListView openFindTab(AppMainActivity a) {
    a.findViewById(R.id.mTabFind).performClick();
    // The list may not exist until the tab's fragment is made, so the null check comes before the
    // children are counted.
    TestSupport.waitUntil(() -> a.findViewById(R.id.sFindList) != null
        && ((ListView) a.findViewById(R.id.sFindList)).getChildCount() > 0);
    return a.findViewById(R.id.sFindList);
  }

  @Test public void articlesListAndOpenTheirPage() {
    TestSupport.startServer();
    // The flag is set before the activity is built so the first article request sees it; false
    // gives all three articles.
    SharedManager.getInstance(RuntimeEnvironment.getApplication()).putBoolean(Constant.ON_LINE, false);
    AppMainActivity a = Robolectric.buildActivity(AppMainActivity.class).setup().get();
    ListView list = openFindTab(a);
    assertEquals(3, list.getCount());
    assertEquals("省钱攻略: 领券再下单", ((HomeMsg.ResultBean) list.getItemAtPosition(0)).getTitle());
    // Position 1 is the second article, and its title and URL go into the web screen's extras.
    list.performItemClick(list.getChildAt(1), 1, 1);
    Intent next = shadowOf(a).getNextStartedActivity();
    assertEquals(AppWebActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("加油如何更优惠", next.getStringExtra("title"));
    assertTrue(next.getStringExtra("url").endsWith("html/article2.html"));
  }

  @Test public void onlineOnlyShownArticles() {
    TestSupport.startServer();
    SharedManager.getInstance(RuntimeEnvironment.getApplication()).putBoolean(Constant.ON_LINE, true);
    AppMainActivity a = Robolectric.buildActivity(AppMainActivity.class).setup().get();
    ListView list = openFindTab(a);
    assertEquals(2, list.getCount());
    assertEquals("加油如何更优惠", ((HomeMsg.ResultBean) list.getItemAtPosition(1)).getTitle());
  }
}
