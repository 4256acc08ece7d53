package com.pelnevex.league;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.bridador.base.AppConstant;
import com.bridador.base.manager.SharedManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelnevex.league.utils.SPUtils;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.robolectric.RuntimeEnvironment;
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
    // It gives up after 400 rounds. That is at least 10 s of real sleep, plus 10 s of advance on
    // the looper clock.
    for (int i = 0; i < 400; i++) {
      // Idling comes before the check, so answers posted to the main thread from other threads
      // have run when the condition is read.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
      if (done.getAsBoolean()) return;
      try {
        // The real sleep gives the network threads time to post before the next idle.
        Thread.sleep(25);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
    throw new AssertionError("timed out waiting");
  }

  /** Logs the phone in through the backend stand-in (SMS code, quick login) and stores what
   *  AppLoginActivity stores on success; answers the token. */
  public static String login(String phone) {
    // Starting the server here means callers of login need not start it themselves.
    startServer();
    // The send must come first: the login below posts the code that lastSmsCode reports for this
    // phone.
    post("app/login/send?type=1&phone=" + phone);
    JsonObject r = new JsonParser().parse(post("app/login/a_quick_login?clientid=&phone=" + phone
        + "&code=" + ApiServer.lastSmsCode(phone))).getAsJsonObject().getAsJsonObject("result");
    String token = r.get("token").getAsString();
    // These are the keys and values a successful login stores. USER_LEVEL is the level the server
    // had for this phone at login time, so a setLevel call must come before login to take effect.
    SharedManager s = SharedManager.getInstance(RuntimeEnvironment.getApplication());
    s.putBoolean("IS_LOGIN", true);
    s.putString("TOKEN", token);
    s.putString("USER_ID", r.get("id").getAsString());
    s.putInt("USER_LEVEL", r.get("level").getAsInt());
    SPUtils.saveToken(token);
    SPUtils.savePhone(phone);
    return token;
  }

  /** A POST to the backend stand-in; answers the body. */
  public static String post(String pathAndQuery) {
    try {
      // BASE_HTTP is prefixed as it stands, so pathAndQuery takes no leading slash. A non-2xx
      // answer makes getInputStream throw, which surfaces as an AssertionError.
      HttpURLConnection c = (HttpURLConnection) new URL(AppConstant.BASE_HTTP + pathAndQuery).openConnection();
      c.setRequestMethod("POST");
      try (InputStream in = c.getInputStream()) {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
      }
    } catch (IOException e) {
      throw new AssertionError(e);
    }
  }

  /** The visible texts under a view, joined with " | ". */
  public static String texts(View v) {
    StringBuilder out = new StringBuilder();
    collect(v, out);
    return out.toString();
  }

  private static void collect(View v, StringBuilder out) {
    // A hidden or gone view is skipped together with all of its children.
    if (v.getVisibility() != View.VISIBLE) return;
    // Empty texts add no separator: texts "A", "" and "B" give "A | B".
    if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
      out.append(out.length() > 0 ? " | " : "").append(((TextView) v).getText());
    }
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
  }
}
