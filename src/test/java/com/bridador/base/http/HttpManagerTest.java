/*
 * Calls four HttpManager requests against the local ApiServer for one logged-in phone number and
 * waits for each answer in turn. Each answer must arrive under its key, and the server's stored
 * user record must show the effect of the request. The test also checks which requests put up a
 * loading dialog: the client-id upload shows none, while the version check does.
 */
package com.bridador.base.http;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.bridador.base.http.rxjava.RxJavaManager;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.pelnevex.league.TestSupport;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import stub.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class HttpManagerTest {
  private static final String PHONE = "13800000702";
  /**
   * Answers are recorded as "key=value" and failures as "error ..." in arrival order. next() waits
   * for one entry more than were there when it was called and returns it, so each call pairs with
   * the request just made.
   */
  private final List<String> got = new ArrayList<>();
  private final RxJavaCallBack callBack = new RxJavaCallBack() {
    @Override public void response(Object t, String key) { got.add(key + "=" + t); }
    @Override public void error(String e) { got.add("error " + e); }
  };

  private String next() {
    int n = got.size();
    TestSupport.waitUntil(() -> got.size() > n);
    return got.get(n);
  }

  @Test public void requestsReachTheServerAndAnswerUnderTheirKey() throws Exception {
    String token = TestSupport.login(PHONE);
    Activity a = Robolectric.buildActivity(Activity.class).setup().get();
    HttpManager http = HttpManager.getInstance();
    RxJavaManager.getInstance().hideProgressDialog(); // a loading dialog an earlier test's unanswered request left

    http.upClientId(a, token, "cid-702", callBack);
    // No dialog is expected for this request, so the latest dialog is still null after the
    // leftover one was hidden.
    assertNull(ShadowDialog.getLatestDialog());
    assertTrue(next().startsWith("client_id={"));
    assertTrue(ApiServer.userJson(PHONE).contains("cid-702"));

    http.getVersion(a, "1.0.0", callBack);
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    assertTrue(next().startsWith("get_version={"));

    http.verify(a, PHONE, "1", callBack);
    assertTrue(next().contains("发送成功"));
    assertNotNull(ApiServer.lastSmsCode(PHONE));

    File png = File.createTempFile("avatar", ".png");
    // A few bytes under a .png name are enough for the upload. The server is then expected to
    // store an avatar path in the user record.
    Files.write(png.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
    http.uploadImages(a, token, png, callBack);
    assertTrue(next().startsWith("avatar={") && ApiServer.userJson(PHONE).contains("img/avatar/"));
  }
}
