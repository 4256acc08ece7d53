/*
 * Checks the general web screen, which takes its address and title from a sticky EventBean. A
 * filled event shows the title and loads the address into the system WebView nested in the X5
 * view. An empty address gives an error toast instead.
 */
package com.pelnevex.league.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import com.bridador.base.AppConstant;
import com.bridador.base.bean.EventBean;
import com.pelnevex.league.R;
import com.pelnevex.league.TestSupport;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppSystemWebActivityTest {

  @Test public void loadsTheEntrysLinkUnderItsTitle() {
    TestSupport.startServer();
    EventBus.getDefault().postSticky(new EventBean(null, AppConstant.BASE_HTTP + "html/help.html", "新手指南"));
    AppSystemWebActivity a = Robolectric.buildActivity(AppSystemWebActivity.class).setup().get();
    assertTrue(TestSupport.texts(a.getWindow().getDecorView()).contains("新手指南"));
    WebView web = systemWebView(a.findViewById(R.id.mWebView));
    // The load is read from the WebView shadow, because only the inner system view records what it
    // last loaded.
    assertEquals(AppConstant.BASE_HTTP + "html/help.html", shadowOf(web).getLastLoadedUrl());
  }

  /** The X5 web view draws through a system WebView inside it. */
  private static WebView systemWebView(View v) {
    // A depth-first search returns the first WebView found in the tree, or null if there is none.
    if (v instanceof WebView) return (WebView) v;
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        WebView w = systemWebView(((ViewGroup) v).getChildAt(i));
        if (w != null) return w;
      }
    }
    return null;
  }

  @Test public void anEmptyLinkIsRefused() {
    EventBus.getDefault().postSticky(new EventBean(null, "", "新手指南"));
    Robolectric.buildActivity(AppSystemWebActivity.class).setup();
    assertEquals("链接地址有误", ShadowToast.getTextOfLatestToast());
  }
}
