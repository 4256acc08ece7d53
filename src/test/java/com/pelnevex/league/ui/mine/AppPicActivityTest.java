/*
 * Checks the picture screen, which takes its URL and title from a sticky EventBean. The title bar
 * shows the title and the X5WebView loads the URL. A tel: link given to the inner web view's
 * client starts a dial intent for that number. An http link given through the request-based
 * callback returns false, leaving it for the page to load.
 */
package com.pelnevex.league.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;
import com.bridador.base.bean.EventBean;
import com.pelnevex.league.R;
import com.pelnevex.league.view.X5WebView;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import java.lang.reflect.Proxy;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppPicActivityTest {

  @Test public void showsThePageUnderItsTitleAndATelLinkOpensTheDialer() {
    // The event is posted sticky before the activity is built, so it is already waiting when the
    // screen starts.
    EventBus.getDefault().postSticky(new EventBean(null, "http://127.0.0.1/img/poster1.png", "活动海报"));
    AppPicActivity a = Robolectric.buildActivity(AppPicActivity.class).setup().get();
    assertEquals("活动海报", ((TextView) a.findViewById(R.id.base_title_text)).getText().toString());
    X5WebView web = a.findViewById(R.id.mWebView);
    assertEquals("http://127.0.0.1/img/poster1.png", web.getUrl());
    // getView exposes the platform WebView inside the wrapper. Its shadow holds the client that
    // string URLs are passed to.
    android.webkit.WebView inner = (android.webkit.WebView) web.getView();
    shadowOf(inner).getWebViewClient().shouldOverrideUrlLoading(inner, "tel:10086");
    Intent dial = shadowOf(a).getNextStartedActivity();
    assertEquals(Intent.ACTION_DIAL, dial.getAction());
    assertEquals("tel:10086", dial.getData().toString());
    // a web link, on the request callback, is left to the page
    WebResourceRequest link = (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
        new Class<?>[] {WebResourceRequest.class}, (p, m, args) -> Uri.parse("http://127.0.0.1/img/poster2.png"));
    assertFalse(web.getWebViewClient().shouldOverrideUrlLoading(web, link));
  }
}
