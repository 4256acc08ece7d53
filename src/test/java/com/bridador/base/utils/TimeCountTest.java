/*
 * On the login screen a send click with a valid number is expected to start the SMS button's
 * countdown. The button is disabled and shows seconds from 60. It must read between 20 and 39
 * seconds after 30 seconds of main-looper time, and be enabled again with "重新获取" after 61 seconds
 * in all.
 */
package com.bridador.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import com.pelnevex.league.R;
import com.pelnevex.league.TestSupport;
import com.pelnevex.league.ui.system.AppLoginActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The SMS button's countdown, as the login screen starts it after a sent code. */
@RunWith(RobolectricTestRunner.class)
public class TimeCountTest {

  @Test public void sendButtonCountsDownDisabledThenOffersToSendAgain() {
    TestSupport.startServer();
    AppLoginActivity a = Robolectric.buildActivity(AppLoginActivity.class).setup().get();
    Button send = a.findViewById(R.id.mSendVerify);
    ((EditText) a.findViewById(R.id.sMobile)).setText("13800000704");
    send.performClick();
    // The countdown starts only after the server has answered the send request, so the test waits
    // for the first "Ns" text.
    TestSupport.waitUntil(() -> send.getText().toString().endsWith("s"));
    // A first tick may already have passed, which is why 59 down to 50 are accepted along with 60.
    assertTrue(send.getText().toString(), send.getText().toString().matches("(60|5\\d)s"));
    assertFalse(send.isEnabled());

    // idleFor moves Robolectric's clock, so the countdown advances without real waiting: starting
    // from 50 to 60, it reads 20 to 30 after 30 seconds.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
    assertTrue(send.getText().toString(), send.getText().toString().matches("[23]\\ds"));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
    assertEquals("重新获取", send.getText().toString());
    assertTrue(send.isEnabled());
  }
}
