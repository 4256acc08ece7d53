package com.pelnevex.league;

import com.bridador.base.http.rxjava.RxJavaManager;
import com.bridador.base.manager.SharedManager;
import com.facebook.soloader.SoLoader;
import com.pelnevex.league.base.MyApp;
import java.lang.reflect.Field;
import org.greenrobot.eventbus.EventBus;

/** Robolectric's application (robolectric.properties): SoLoader's test mode, then MyApp's own onCreate.
 *  Robolectric starts each test with a new application but keeps static state, so what a previous
 *  test left in the app's singletons goes first, as on a fresh install. */
public class TestApp extends MyApp {
  @Override public void onCreate() {
    // Test mode is set before super.onCreate, because MyApp's startup initialises Fresco and
    // Fresco loads its native code through SoLoader.
    SoLoader.setInTestMode();
    // Wiping SharedManager means every test starts logged out and with no client id, unless it
    // logs in itself.
    SharedManager.getInstance(this).clear();
    EventBus.getDefault().removeAllStickyEvents();
    RxJavaManager.getInstance().hideProgressDialog();
    try { // ButterKnife's click gate: its re-enable post died with the previous test's looper
      Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
      enabled.setAccessible(true);
      enabled.setBoolean(null, true);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
    // This runs last, so MyApp's startup sees only the cleared state.
    super.onCreate();
  }
}
