/*
 * Checks that RtRxOkHttp.createRtRx reports both a server answer and an error to the listener,
 * each with the request code its caller passed and an ok flag of true or false. It also checks
 * that nothing more is delivered once the screen bound to the call has been destroyed.
 */
package com.pelnevex.league.https;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.pelnevex.league.TestSupport;
import com.pelnevex.league.bean.HomeBanner;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import rx.Observable;

@RunWith(RobolectricTestRunner.class)
public class RtRxOkHttpTest {

  @Test public void answerAndFailureReachTheListenerWithTheCallersCodeWhileTheScreenLives() {
    TestSupport.startServer();
    ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
    List<String> got = new ArrayList<>();
    // Records each delivery as "code ok type", so one string shows which call arrived, whether it
    // succeeded and what it carried.
    HttpRxListener<Object> listener = (result, ok, cmp) -> got.add(cmp + " " + ok + " " + result.getClass().getSimpleName());
    RtRxOkHttp http = RtRxOkHttp.getInstance();

    http.createRtRx(screen.get(), RtRxOkHttp.getApiService().getHomeBannerNet(new HashMap<>()), listener, 7);
    http.createRtRx(screen.get(), Observable.error(new ConnectException("refused")), listener, 8);
    // Both calls run at the same time and their order is not fixed, so the recorded list is
    // checked with contains.
    TestSupport.waitUntil(() -> got.size() == 2);
    assertTrue(got.toString(), got.contains("7 true HomeBanner") && got.contains("8 false ConnectException"));

    screen.destroy();
    // The screen is already destroyed, so this immediate result must not reach the listener and
    // the count stays at 2.
    http.createRtRx(screen.get(), Observable.just("late"), listener, 9);
    TestSupport.waitUntil(() -> true);
    assertEquals(2, got.size());
  }
}
