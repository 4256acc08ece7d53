/*
 * Checks the privilege web screen, which reads a sticky EventBean when it starts. The event's tag
 * is the address to load and its optional third value is the title. Without a title the screen
 * shows its default heading, and an empty address gives an error toast.
 */
package com.pelnevex.league.ui.system;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import com.bridador.base.bean.EventBean;
import com.pelnevex.league.R;
import com.pelnevex.league.TestSupport;
import com.pelnevex.league.view.X5WebView;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppVipPrivilegeActivityTest {

  /**
   * Posts the event before building the activity, because the screen reads the sticky event while
   * it starts.
   */
  private static AppVipPrivilegeActivity open(EventBean event) {
    EventBus.getDefault().postSticky(event);
    return Robolectric.buildActivity(AppVipPrivilegeActivity.class).setup().get();
  }

  private static String title(AppVipPrivilegeActivity a) {
    return ((TextView) a.findViewById(R.id.base_title_text)).getText().toString();
  }

  @Test public void loadsTheEntryPageUnderItsTitleAndRefusesNoAddress() {
    TestSupport.startServer();
    String url = "http://127.0.0.1/html/movie.html";
    AppVipPrivilegeActivity titled = open(new EventBean(null, url, "电影票"));
    assertEquals("电影票", title(titled));
    assertEquals(url, ((X5WebView) titled.findViewById(R.id.mWebView)).getUrl());
    // An event with only an address falls back to the default heading 会员特权.
    assertEquals("会员特权", title(open(new EventBean(null, url))));
    // An empty address is refused with a toast instead of a page load.
    open(new EventBean(null, ""));
    assertEquals("链接地址有误", ShadowToast.getTextOfLatestToast());
  }
}
