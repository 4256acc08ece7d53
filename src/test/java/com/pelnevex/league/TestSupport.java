package com.pelnevex.league;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import stub.server.ApiServer;

/** The tests' one shared helper: the backend stand-in, logging in through it, and idling the looper. */
public final class TestSupport {
  private TestSupport() {}

  public static void startServer() {
    ApiServer.start();
  }

  /** Runs the main looper, its clock going on with real time, until the condition holds; answers
   *  arrive from OkHttp's threads. */
  public static void waitUntil(BooleanSupplier done) {
    for (int i = 0; i < 400; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
      if (done.getAsBoolean()) return;
      try {
        Thread.sleep(25);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
    throw new AssertionError("timed out waiting");
  }

  /** The visible texts under a view, joined with " | ". */
  public static String texts(View v) {
    StringBuilder out = new StringBuilder();
    collect(v, out);
    return out.toString();
  }

  private static void collect(View v, StringBuilder out) {
    if (v.getVisibility() != View.VISIBLE) return;
    if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
      out.append(out.length() > 0 ? " | " : "").append(((TextView) v).getText());
    }
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
  }
}
