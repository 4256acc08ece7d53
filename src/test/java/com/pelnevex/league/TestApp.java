package com.pelnevex.league;

import com.facebook.soloader.SoLoader;
import com.pelnevex.league.base.MyApp;

/** Robolectric's application (robolectric.properties): SoLoader's test mode, then MyApp's own onCreate. */
public class TestApp extends MyApp {
  @Override public void onCreate() {
    SoLoader.setInTestMode();
    super.onCreate();
  }
}
