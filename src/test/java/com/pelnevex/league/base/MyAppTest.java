package com.pelnevex.league.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import com.bridador.base.manager.SharedManager;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.igexin.sdk.PushManager;
import com.pelnevex.league.receiver.XNoticeService;
import com.pelnevex.league.receiver.XPushService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyAppTest {

  @Test public void startsWithFrescoAndKeepsThePushRegistrationWhoseClientIdIsStored() {
    Application app = RuntimeEnvironment.getApplication();
    assertSame(app, MyApp.getInstance());
    assertSame(app, MyApp.context);
    assertTrue(Fresco.hasBeenInitialized());

    PushManager push = PushManager.getInstance();
    assertEquals(XNoticeService.class, push.getPushServiceClass());
    assertEquals(XPushService.class, push.getPushIntentServiceClass());
    shadowOf(Looper.getMainLooper()).idle();
    String id = SharedManager.getInstance(app).getString("clientid");
    assertTrue(id, id.matches("[0-9a-f]{32}") && id.equals(push.getClientid(app)));
  }
}
