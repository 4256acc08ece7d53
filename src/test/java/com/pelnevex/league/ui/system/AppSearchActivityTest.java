/*
 * Tests the search screen. Typed words, hot-word tags and history tags each start the results
 * list, passing the keyword as a sticky EventBean's tag and a channel code as its flag. The
 * channel follows whichever platform radio is checked at the time, so each check reads the sticky
 * event right after the action that started the screen. History appears after the activity passes
 * through pause and resume, and the delete icon hides it again.
 */
package com.pelnevex.league.ui.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import com.bridador.base.bean.EventBean;
import com.pelnevex.league.R;
import com.pelnevex.league.TestSupport;
import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppSearchActivityTest {

  @Before public void open() {
    EventBus.getDefault().removeAllStickyEvents();
    TestSupport.startServer();
  }

  /** Checks that the results screen was opened with this keyword and channel. */
  private static void openedResults(AppSearchActivity a, String keyword, String channel) {
    assertEquals(AppListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    EventBean sent = EventBus.getDefault().getStickyEvent(EventBean.class);
    assertEquals(keyword, sent.getTag());
    assertEquals(channel, sent.getFlag());
  }

  /** The first tag (a TextView) inside a tag block. */
  private static View firstTag(AppSearchActivity a, int block) {
    return ((ViewGroup) ((ViewGroup) a.findViewById(block)).getChildAt(0)).getChildAt(0);
  }

  /** A click on a ButterKnife @OnClick view: its debouncing listener takes the next click only after
   *  its re-enable runnable has run on the main looper (a static flag another test may have left off). */
  private static void click(View v) {
    try {
      // The flag is static, so it is written with a null target before every click. A reflection
      // failure fails the test instead of clicking with a stale flag.
      java.lang.reflect.Field on = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
      on.setAccessible(true);
      on.setBoolean(null, true);
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
    v.performClick();
    // Idling runs the runnable the click posted to re-enable the listener, so the next click is
    // taken too.
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test public void wordsOpenTheResultsAndJoinTheHistory() {
    ActivityController<AppSearchActivity> c = Robolectric.buildActivity(AppSearchActivity.class).setup();
    AppSearchActivity a = c.get();
    // The hot words come from the stub server; the wait expects the first two in this order.
    TestSupport.waitUntil(() -> TestSupport.texts(a.findViewById(R.id.ll_search)).contains("连衣裙 | 坚果"));
    assertEquals(View.GONE, a.findViewById(R.id.ll_histroy).getVisibility());
    EditText search = a.findViewById(R.id.etSearch);
    search.setText("手机");
    // As the checks below show, the JD radio sends channel "6", PDD sends "3" and the Quan radio
    // sends "2".
    a.findViewById(R.id.rbJD).performClick();
    click(a.findViewById(R.id.tvSearch));
    openedResults(a, "手机", "6");
    search.setText("耳机");
    a.findViewById(R.id.rbPDD).performClick();
    // Enter on the field searches just as the button does, using the radio that is checked at that
    // moment.
    search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    openedResults(a, "耳机", "3");
    // A hot-word tag also follows the current radio: PDD is still checked, so the channel is "3".
    firstTag(a, R.id.ll_search).performClick();
    openedResults(a, "连衣裙", "3");

    // Pausing and resuming refreshes the history block, which lists the latest word first: "耳机"
    // before "手机".
    c.pause().resume();
    assertTrue(TestSupport.texts(a.findViewById(R.id.ll_histroy)).contains("耳机 | 手机"));
    a.findViewById(R.id.rbQuan).performClick();
    firstTag(a, R.id.ll_histroy).performClick();
    openedResults(a, "耳机", "2");
    // Deleting the history hides its block, just as it was hidden before any search.
    click(a.findViewById(R.id.iv_del));
    assertEquals(View.GONE, a.findViewById(R.id.ll_histroy).getVisibility());
  }

  /**
   * With an empty field, both the button and Enter only show the prompt toast, and no activity is
   * started. The reset between them makes the second check prove that a second toast was shown.
   */
  @Test public void emptySearchOnlyAsks() {
    AppSearchActivity a = Robolectric.buildActivity(AppSearchActivity.class).setup().get();
    click(a.findViewById(R.id.tvSearch));
    assertEquals("请先输入搜索内容", ShadowToast.getTextOfLatestToast());
    ShadowToast.reset();
    ((EditText) a.findViewById(R.id.etSearch)).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    assertEquals("请先输入搜索内容", ShadowToast.getTextOfLatestToast());
    assertNull(shadowOf(a).getNextStartedActivity());
  }
}
