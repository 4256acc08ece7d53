/*
 * Stand-in for the app's backend (http://api.example/ in the code; the app reaches this one through the
 * `api.base` system property). A small HTTP server on the JDK's com.sun.net.httpserver, started
 * in-process on loopback by the tests and by the Launcher. Seed data comes from seed.json beside this
 * file; users, tokens, SMS codes, orders, cards and balances are kept in memory for the run.
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class ApiServer {
  /** One path's handler: reads the request, answers an object that Gson writes as the body. */
  public interface Route {
    Object handle(Req req);
  }

  static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
  static final Map<String, Route> ROUTES = new HashMap<>();
  static final Store STORE = new Store();
  static JsonObject seed;
  private static final Set<String> FAIL_NEXT = ConcurrentHashMap.newKeySet();
  private static final Set<String> EMPTY_NEXT = ConcurrentHashMap.newKeySet();
  private static HttpServer server;

  private ApiServer() {}

  /** Starts the server once, on the port of the `api.base` property (a loopback address). */
  public static synchronized void start() {
    if (server != null) return;
    try {
      seed = new JsonParser().parse(new String(Files.readAllBytes(
          Paths.get("stubs/server/stub/server/seed.json")), StandardCharsets.UTF_8)).getAsJsonObject();
      Routes.register();
      URI base = URI.create(base());
      server = HttpServer.create(new InetSocketAddress("127.0.0.1", base.getPort()), 0);
      server.createContext("/", ApiServer::serve);
      server.start();
      log("backend stand-in listening on " + base);
    } catch (IOException e) {
      throw new IllegalStateException("backend stand-in could not start", e);
    }
  }

  /** The last SMS code sent to this phone (the gateway's log), for tests. */
  public static String lastSmsCode(String phone) {
    return STORE.smsCodes.get(phone);
  }

  /** Test-only: sets a user's VIP level (2 = VIP for a year from today, 1 = ordinary). */
  public static void setLevel(String phone, int level) {
    Store.User u = STORE.user(phone);
    u.level = level;
    u.vipEnd = level >= 2 ? Routes.dateAfter(Calendar.YEAR, 1) : "";
  }

  /** Test-only: sets a user's balance. */
  public static void setBalance(String phone, double money) {
    STORE.user(phone).money = money;
  }

  /** Test-only: sets a user's points. */
  public static void setScore(String phone, int score) {
    STORE.user(phone).score = score;
  }

  /**
   * Test-only: adds an activation/recharge card (app/card/recharge). kind "vip" makes its user VIP
   * for a year; kind "voucher" adds value to the user's vouchers. Each card works once.
   */
  public static void addCard(String number, String password, String kind, double value) {
    Map<String, Object> card = new LinkedHashMap<>();
    card.put("password", password);
    card.put("kind", kind);
    card.put("value", value);
    STORE.cards.put(number, card);
  }

  /** Test-only, the push gateway's stand-in: sends the user a notice (unread), as app/push/pushlist lists it. */
  public static void addNotice(String phone, String name, String content) {
    Routes.add(STORE.user(phone), "notices", "id", STORE.newId(), "name", name, "contont", content,
        "time", Store.now(), "is_read", 0);
  }

  /** Test-only: someone joins the user's team (first market, or the second when second is true). */
  public static void addTeamMember(String phone, String nickName, boolean second) {
    Routes.add(STORE.user(phone), second ? "team2" : "team1", "weixin_avatar", "", "nick_name", nickName,
        "level_name", "普通会员", "fans", "0");
  }

  /** Test-only: gives the user a valid electronic guide card (travelstatus "2") for a year. */
  public static void setTravelCard(String phone, String name, String sex, String idnum) {
    Store.User u = STORE.user(phone);
    u.travelStatus = "2";
    u.travelName = name;
    u.travelSex = sex;
    u.travelIdnum = idnum;
    u.travelStart = Routes.dateAfter(Calendar.DATE, 0);
    u.travelEnd = Routes.dateAfter(Calendar.YEAR, 1);
  }

  /** Test-only: makes the version check say an update is due (force: qianggeng). */
  public static void setUpdateDue(boolean due, int force) {
    JsonObject v = seed.getAsJsonObject("version");
    v.addProperty("update", due);
    v.addProperty("qianggeng", force);
  }

  /** Test-only: makes the phone top-up entry answer the provider's web page (is_newrecharge 1). */
  public static void setPhoneWeb(boolean on) {
    seed.getAsJsonObject("phone_web").addProperty("is_newrecharge", on ? 1 : 0);
  }

  /** Test-only: the next request to this path (e.g. "app/user/info") fails with HTTP 500, as a server
   *  or network error would reach the app. */
  public static void failNext(String path) {
    FAIL_NEXT.add(path.toLowerCase());
  }

  /** Test-only: the seed data the answers come from, for a test that needs one to differ (it puts it back). */
  public static JsonObject seed() {
    return seed;
  }

  /** Test-only: what the server holds for this phone's user, as JSON (null when there is none). */
  public static String userJson(String phone) {
    Store.User u = STORE.byPhone.get(phone);
    return u == null ? null : GSON.toJson(u);
  }

  /** Test-only: the next request to this path answers success with an empty list, as a list with no
   *  rows (any more) would. */
  public static void emptyNext(String path) {
    EMPTY_NEXT.add(path.toLowerCase());
  }

  /** The address the app reaches this server at, e.g. "http://127.0.0.1:18080/". */
  static String base() {
    return System.getProperty("api.base", "http://127.0.0.1:18080/");
  }

  static void log(String line) {
    System.out.println("[backend] " + line);
  }

  private static void serve(HttpExchange ex) throws IOException {
    Req req = new Req(ex);
    String path = ex.getRequestURI().getPath().replaceAll("^/+", "").toLowerCase();
    Route route = ROUTES.get(path);
    Object answer;
    int status = 200;
    if (path.startsWith("img/") || path.startsWith("html/")) {
      answer = Routes.file(path);
    } else if (FAIL_NEXT.remove(path)) {
      status = 500;
      answer = Req.fail(500, "服务器异常");
    } else if (EMPTY_NEXT.remove(path)) {
      answer = Req.ok(new ArrayList<>());
    } else if (route == null) {
      status = 404;
      answer = Req.fail(404, "not found: " + path);
    } else {
      try {
        answer = route.handle(req);
      } catch (Req.Refusal r) {
        answer = Req.fail(r.code, r.getMessage());
      } catch (RuntimeException e) {
        e.printStackTrace();
        status = 500;
        answer = Req.fail(500, "服务器异常");
      }
    }
    log(ex.getRequestMethod() + " /" + path + " " + req.params + " -> " + status);
    String type = "application/json; charset=utf-8";
    byte[] body;
    if (answer instanceof byte[]) {
      body = (byte[]) answer;
      type = "image/png";
    } else {
      String text = answer instanceof String ? (String) answer : GSON.toJson(answer);
      if (text.startsWith("<")) type = "text/html; charset=utf-8";
      body = text.replace("{base}", base()).getBytes(StandardCharsets.UTF_8);
    }
    ex.getResponseHeaders().set("Content-Type", type);
    ex.sendResponseHeaders(status, body.length);
    try (OutputStream os = ex.getResponseBody()) {
      os.write(body);
    }
  }

  /** A request: its query and form parameters (and a multipart body's text fields), and its user. */
  public static final class Req {
    public final Map<String, String> params = new LinkedHashMap<>();
    /** A multipart body's file parts, by field name. */
    public final Map<String, byte[]> files = new HashMap<>();
    public final String method;

    Req(HttpExchange ex) throws IOException {
      method = ex.getRequestMethod();
      parse(ex.getRequestURI().getRawQuery());
      byte[] raw = readAll(ex.getRequestBody());
      String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
      if (type.startsWith("application/x-www-form-urlencoded")) {
        parse(new String(raw, StandardCharsets.UTF_8));
      } else if (type.startsWith("multipart/")) {
        parseMultipart(new String(raw, StandardCharsets.ISO_8859_1), type.replaceAll(".*boundary=", ""));
      }
    }

    private void parse(String q) {
      if (q == null || q.isEmpty()) return;
      for (String pair : q.split("&")) {
        int i = pair.indexOf('=');
        String k = i < 0 ? pair : pair.substring(0, i);
        String v = i < 0 ? "" : pair.substring(i + 1);
        params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
      }
    }

    private void parseMultipart(String body, String boundary) {
      for (String part : body.split("--" + boundary)) {
        int head = part.indexOf("\r\n\r\n");
        if (head < 0) continue;
        String headers = part.substring(0, head);
        String value = part.substring(head + 4).replaceAll("\r\n$", "");
        String name = headers.replaceAll("(?s).*?[; ]name=\"([^\"]*)\".*", "$1");
        if (headers.contains("filename=")) {
          params.put(name, "file:" + headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"));
          files.put(name, value.getBytes(StandardCharsets.ISO_8859_1));
        } else {
          params.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
      }
    }

    private static byte[] readAll(InputStream in) throws IOException {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buf = new byte[8192];
      for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
      return out.toByteArray();
    }

    public String get(String name) {
      String v = params.get(name);
      return v == null ? "" : v;
    }

    /** A parameter that must be there. */
    public String need(String name, String msg) {
      String v = get(name).trim();
      if (v.isEmpty()) throw new Refusal(0, msg);
      return v;
    }

    public int page() {
      try {
        return Math.max(1, Integer.parseInt(get("page")));
      } catch (NumberFormatException e) {
        return 1;
      }
    }

    /** The user of the token sent, or a refusal the app shows. */
    public Store.User user() {
      Store.User u = STORE.byToken.get(get("token"));
      if (u == null) throw new Refusal(0, "请先登录");
      return u;
    }

    public static Map<String, Object> ok(Object result) {
      Map<String, Object> m = new LinkedHashMap<>();
      m.put("code", 200);
      m.put("msg", "成功");
      m.put("result", result);
      m.put("data", result);
      return m;
    }

    public static Map<String, Object> fail(int code, String msg) {
      Map<String, Object> m = new LinkedHashMap<>();
      m.put("code", code);
      m.put("msg", msg);
      return m;
    }

    /** Thrown by a handler to refuse a request with a code and a message. */
    public static final class Refusal extends RuntimeException {
      final int code;

      public Refusal(int code, String msg) {
        super(msg);
        this.code = code;
      }
    }
  }
}
