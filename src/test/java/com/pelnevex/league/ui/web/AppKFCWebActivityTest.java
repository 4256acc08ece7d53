/*
 * Follows the main screen's 肯德基 category entry to the KFC web screen and checks the signed address
 * it passes on. The address is sent as a sticky EventBean tag and carries the phone, a timestamp
 * and an uppercase MD5 sign. The web screen is then built from that sticky event and must load the
 * same address. An event with an empty address gives an error toast.
 */
package com.pelnevex.league.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.widget.AbsListView;
import com.bridador.base.AppConstant;
import com.bridador.base.bean.EventBean;
import com.pelnevex.league.R;
import com.pelnevex.league.TestSupport;
import com.pelnevex.league.ui.system.AppMainActivity;
import com.pelnevex.league.view.X5WebView;
import com.zzhoujay.richtext.ext.MD5;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppKFCWebActivityTest {

  @Test public void kfcEntryOpensSignedPage() {
    TestSupport.login("13800004209");
    AppMainActivity m = Robolectric.buildActivity(AppMainActivity.class).setup().get();
    AbsListView entries = m.findViewById(R.id.sCateList);
    // The category list fills from the server, so the test waits for more than 14 entries before
    // searching them.
    TestSupport.waitUntil(() -> entries.getCount() > 14);
    int kfc = 0;
    while (!TestSupport.texts(entries.getAdapter().getView(kfc, null, entries)).equals("肯德基")) kfc++;
    entries.getAdapter().getView(kfc, null, entries).findViewById(R.id.sItem).performClick();
    assertEquals(AppKFCWebActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());

    EventBean e = EventBus.getDefault().getStickyEvent(EventBean.class);
    Uri url = Uri.parse(e.getTag());
    assertTrue(e.getTag(), e.getTag().startsWith(AppConstant.BASE_HTTP + "html/kfc.html?phone=13800004209&timestamp="));
    // Recomputes the sign the way the address is built: the MD5 of the phone, timestamp and
    // secretKey parameters, in uppercase. It uses the timestamp the address itself carries.
    String sign = MD5.generate("phone=13800004209&timestamp=" + url.getQueryParameter("timestamp") + "&secretKey=").toUpperCase();
    assertEquals(sign, url.getQueryParameter("sign"));

    // The activity is built after the click, so it reads the sticky event the click left behind.
    AppKFCWebActivity a = Robolectric.buildActivity(AppKFCWebActivity.class).setup().get();
    assertTrue(TestSupport.texts(a.getWindow().getDecorView()).contains("肯德基"));
    assertEquals(e.getTag(), ((X5WebView) a.findViewById(R.id.mWebView)).getUrl());
  }

  @Test public void noLinkIsRefused() {
    EventBus.getDefault().postSticky(new EventBean(null, "", "肯德基"));
    Robolectric.buildActivity(AppKFCWebActivity.class).setup();
    assertEquals("链接地址有误", ShadowToast.getTextOfLatestToast());
  }
}
