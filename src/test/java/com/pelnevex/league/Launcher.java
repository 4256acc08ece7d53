/*
 * Runs the app's launcher screen either from main or as a JUnit test. main runs only the launch
 * method under JUnitCore, prints each failure's trace and exits with 0 on success and 1 otherwise.
 * launch starts ApiServer, finds the manifest's launcher activity through the package manager and
 * builds it. It then waits until that screen starts another activity or shows the privacy dialog,
 * prints what was reached, and renders the visible view into target/launch.png.
 */
package com.pelnevex.league;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import stub.server.ApiServer;

/** "Start the app": starts the backend stand-in, runs the manifest's launcher activity in Robolectric,
 *  lets it go on and prints the screen it reaches, with a screenshot in target/launch.png. */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
  public static void main(String[] args) {
    System.setProperty("robolectric.usePreinstrumentedJars", "false");
    Result r = new JUnitCore().run(Request.method(Launcher.class, "launch"));
    r.getFailures().forEach(f -> System.err.println(f.getTrace()));
    System.exit(r.wasSuccessful() ? 0 : 1);
  }

  private static boolean privacyShown() {
    Dialog d = ShadowDialog.getLatestDialog();
    // The privacy dialog is recognised as the latest dialog that is showing and contains the
    // confirm_dialog view.
    return d != null && d.isShowing() && d.findViewById(R.id.confirm_dialog) != null;
  }

  /**
   * NATIVE graphics mode makes the final draw produce real pixels for the PNG.
   */
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  @Test public void launch() throws Exception {
    ApiServer.start();
    Context app = RuntimeEnvironment.getApplication();
    Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    Class<? extends Activity> cls =
        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
    System.out.println("Started " + cls.getSimpleName());
    // the splash asks the backend for the version, then shows the privacy dialog or moves on
    for (int i = 0; i < 200 && shadowOf(c.get()).peekNextStartedActivity() == null && !privacyShown(); i++) {
      Thread.sleep(25);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
    }
    Dialog d = ShadowDialog.getLatestDialog();
    Intent next = shadowOf(c.get()).getNextStartedActivity();
    // When the dialog is showing, its window is captured instead of the activity's.
    View shown = d != null && d.isShowing() ? d.getWindow().getDecorView() : c.get().getWindow().getDecorView();
    System.out.println("Reached: " + (d != null && d.isShowing() ? "the privacy dialog over " + cls.getSimpleName()
        + " (" + TestSupport.texts(shown) + ")" : next != null ? next.getComponent().getShortClassName() : cls.getSimpleName()));
    // The view is measured at exactly 720 wide and at most 1280 high, then laid out, so it has a
    // size to draw at even outside a real window.
    shown.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
    shown.layout(0, 0, shown.getMeasuredWidth(), shown.getMeasuredHeight());
    // Bitmap.createBitmap rejects zero sizes, so each side is at least 1.
    Bitmap bmp = Bitmap.createBitmap(Math.max(1, shown.getWidth()), Math.max(1, shown.getHeight()), Bitmap.Config.ARGB_8888);
    shown.draw(new Canvas(bmp));
    new File("target").mkdirs();
    try (FileOutputStream os = new FileOutputStream("target/launch.png")) {
      bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
    }
    System.out.println("Screenshot: target/launch.png");
  }
}
