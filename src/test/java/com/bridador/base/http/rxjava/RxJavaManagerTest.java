/*
 * Exercises the RxJavaManager.http overloads with a loading text, without one, and with a false
 * flag. They run against the local server, an address where nothing listens, a hand-made server
 * answering 500, and an already failed Observable. setUp starts the server, hides any loading
 * dialog left open and builds a fresh activity for each test. The tests expect three things. A
 * refused answer (code 0) goes to error only when a loading text was given. Transport failures
 * reach error prefixed by the key, or by a default prefix for an empty key. A request made with
 * false keeps a server error away from the callback.
 */
package com.bridador.base.http.rxjava;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.bridador.base.AppConstant;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.pelnevex.league.TestSupport;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import rx.Observable;

@RunWith(RobolectricTestRunner.class)
public class RxJavaManagerTest {
  private final List<String> got = new ArrayList<>();
  private final RxJavaCallBack callBack = new RxJavaCallBack() {
    @Override public void response(Object t, String key) { got.add(key + "=" + t); }
    @Override public void error(String e) { got.add("error " + e); }
  };
  private Activity activity;
  private final RxJavaManager manager = RxJavaManager.getInstance();

  @Before public void setUp() {
    TestSupport.startServer();
    manager.hideProgressDialog(); // a loading dialog an earlier test's unanswered request left
    activity = Robolectric.buildActivity(Activity.class).setup().get();
  }

  /**
   * The verify and login body: the given phone and type "1". The phone "12" is the one the server
   * refuses with code 0.
   */
  private static HashMap<String, String> phone(String phone) {
    HashMap<String, String> map = new HashMap<>();
    map.put("phone", phone);
    map.put("type", "1");
    return map;
  }

  private String next() {
    int n = got.size();
    TestSupport.waitUntil(() -> got.size() > n);
    return got.get(n);
  }

  /**
   * The same refused request is sent twice. With a loading text it must show the text, reach error
   * with the server's message and hide the dialog. Without one, the same body must come to
   * response, with "code":0 in it.
   */
  @Test public void codeZeroReachesErrorThroughTheActionCallOnly() {
    manager.http(activity, manager.getApi().verify(phone("12")), "verify", "发送中", callBack);
    assertTrue(TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("发送中"));
    assertEquals("error 手机号不合法", next());
    assertFalse(ShadowDialog.getLatestDialog().isShowing());

    manager.http(activity, manager.getApi().verify(phone("13800000701")), "verify", "发送中", callBack);
    String ok = next();
    assertTrue(ok, ok.startsWith("verify={") && ok.contains("发送成功"));

    manager.http(activity, manager.getApi().verify(phone("12")), "verify", callBack);
    String refused = next();
    assertTrue(refused, refused.startsWith("verify={") && refused.contains("\"code\":0"));
  }

  @Test public void failedRequestReachesErrorWithTheTypePrefix() {
    manager.http(activity, manager.getApi().login(phone("13800000701")), "login", "登录中", callBack);
    // The server is expected to answer this login call with 404, and the error text carries the
    // HTTP status after the key prefix.
    assertEquals("error login请求----->HTTP 404 Not Found", next());

    // Nothing listens on port 1, so the connection fails and the error is expected under the
    // "verify" prefix.
    RxJavaApi nobody = new RxJavaManager().getApi("http://127.0.0.1:1/");
    manager.http(activity, nobody.verify(phone("13800000701")), "verify", callBack);
    assertTrue(next().startsWith("error verify请求----->"));
    // With an empty key and a loading text, the expected prefix is "默认该网络请求"; the empty-key call
    // without a text at the end of the class expects "默认网络请求" instead.
    manager.http(activity, nobody.verify(phone("13800000701")), "", "发送中", callBack);
    assertTrue(next().startsWith("error 默认该网络请求----->"));
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
  }

  @Test public void aFailureWithoutMessageStillReachesError() {
    // The IOException has no message, so the expected text ends in "null".
    manager.http(activity, Observable.error(new IOException()), "client_id", false, callBack);
    assertEquals("error client_id请求----->null", next());
  }

  @Test public void theSharedManagerBuildsItsApiForEachBaseUrl() {
    // Building the API for another base URL first must not change what getApi(BASE_HTTP) returns,
    // so the verify call still reaches the local server.
    manager.getApi("http://127.0.0.1:1/");
    manager.http(activity, manager.getApi(AppConstant.BASE_HTTP).verify(phone("13800019006")), "verify", callBack);
    String ok = next();
    assertTrue(ok, ok.startsWith("verify={") && ok.contains("发送成功"));
  }

  @Test public void aQuietRequestKeepsAServerErrorToItself() throws Exception {
    AtomicInteger hits = new AtomicInteger();
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", ex -> { ex.sendResponseHeaders(500, -1); ex.close(); hits.incrementAndGet(); });
    server.start();
    RxJavaApi failing = new RxJavaManager().getApi("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    manager.http(activity, failing.verify(phone("13800000701")), "client_id", false, callBack);
    // The test waits until the 500 has been served, then gives any callback 300 ms to arrive.
    TestSupport.waitUntil(() -> hits.get() == 1);
    Thread.sleep(300);
    // The second quiet request goes where nothing listens. Once its error arrives, a list of size
    // 1 shows that the 500 from the first request never reached the callback.
    manager.http(activity, new RxJavaManager().getApi("http://127.0.0.1:1/").verify(phone("1")), "", false, callBack);
    assertTrue(next().startsWith("error 默认网络请求----->"));
    assertEquals(1, got.size());
    server.stop(0);
  }
}
