/*
 * Part of the backend stand-in (see ApiServer): one handler per path of RxJavaApi and BaseApi. This
 * file holds the shared helpers and the account, money and points paths; RoutesShop the goods and
 * content paths, RoutesServices the scenic, oil, top-up, bill and video paths.
 */
package stub.server;

import static stub.server.ApiServer.ROUTES;
import static stub.server.ApiServer.STORE;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import stub.server.ApiServer.Req;
import stub.server.ApiServer.Route;
import stub.server.Store.User;

final class Routes {
  static final int PAGE_SIZE = 10;
  private static final Random RANDOM = new Random();
  /** A 1x1 PNG, served for every img/ path. */
  private static final byte[] PNG = Base64.getDecoder().decode(
      "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

  private Routes() {}

  static void register() {
    account();
    money();
    points();
    RoutesShop.register();
    RoutesServices.register();
  }

  // ---------------- 登录 / 个人资料 ----------------

  private static void account() {
    // version check: code 200 unless the seed says an update is due (then 201 with the dialog's data)
    ROUTES.put("app/system/control", req -> {
      JsonObject v = ApiServer.seed.getAsJsonObject("version");
      boolean due = v.get("update").getAsBoolean();
      Map<String, Object> m = ok(due ? "有新版本" : "已是最新版本", null);
      if (due) m.put("code", 201);
      m.put("is_show", v.get("is_show").getAsBoolean());
      m.put("qianggeng", v.get("qianggeng").getAsInt());
      m.put("qianggeng_info", str(v, "qianggeng_info"));
      m.put("down_link", str(v, "down_link"));
      return m;
    });
    // SMS code: written to the gateway's log (ApiServer.lastSmsCode reads it); type "1" login, "6" Alipay binding
    ROUTES.put("app/login/send", req -> {
      String phone = req.need("phone", "手机号不能为空");
      if (!phone.matches("1\\d{10}")) throw new Req.Refusal(0, "手机号不合法");
      String code = String.valueOf(100000 + RANDOM.nextInt(900000));
      STORE.smsCodes.put(phone, code);
      ApiServer.log("SMS to " + phone + ": code " + code);
      return ok("发送成功", null);
    });
    // quick login: the right SMS code logs in (creating the user on first login)
    ROUTES.put("app/login/a_quick_login", req -> {
      String phone = req.need("phone", "手机号不能为空");
      String code = req.need("code", "验证码不能为空");
      if (!code.equals(STORE.smsCodes.get(phone))) throw new Req.Refusal(0, "验证码错误");
      STORE.smsCodes.remove(phone);
      User u = STORE.user(phone);
      if (!req.get("clientid").isEmpty()) u.clientId = req.get("clientid");
      String token = STORE.login(u);
      return ok("登录成功", map("id", u.id, "token", token, "level", u.level, "phone", u.phone,
          "nick_name", u.name));
    });
    ROUTES.put("app/push/updatecid", req -> {
      req.user().clientId = req.get("clientid");
      return ok("成功", null);
    });
    // the user's profile (both ResUserInfoBean and UserMessageBean read it)
    ROUTES.put("app/main/show", req -> {
      User u = req.user();
      return ok("成功", map("id", u.id, "phone", u.phone, "nick_name", u.name, "avatar", u.avatar,
          "name", u.aliName, "ali_account", u.aliAccount, "level", u.level,
          "grade_name", u.level >= 2 ? "VIP会员" : "普通会员", "end_time", u.level >= 2 ? u.vipEnd : "",
          "use_newprofit", 1, "travelstatus", u.travelStatus, "n_integral", u.score,
          "voucher", money(u.voucher)));
    });
    ROUTES.put("app/login/cancellation", req -> {
      STORE.remove(req.user());
      return ok("注销成功", null);
    });
    ROUTES.put("app/userdata/username", req -> {
      User u = req.user();
      String name = req.need("name", "昵称不能为空");
      if (name.length() > 8) throw new Req.Refusal(0, "昵称过长");
      u.name = name;
      return ok("修改成功", map("nick_name", name));
    });
    // avatar upload (multipart: token, file); the picture is served back at img/avatar/<id>.png
    ROUTES.put("app/my/saveheadpic", req -> {
      User u = req.user();
      byte[] file = req.files.get("file");
      if (file == null || file.length == 0) throw new Req.Refusal(0, "请选择图片");
      u.avatarBytes = file;
      u.avatar = ApiServer.base() + "img/avatar/" + u.id + ".png?v=" + STORE.newId();
      return ok("头像修改成功", map("avatar", u.avatar));
    });
    // pushed notices (ApiServer.addNotice is the push gateway's stand-in): count of unread, list, read, delete
    ROUTES.put("app/push/is_haveing", req -> {
      int unread = 0;
      for (Map<String, Object> n : req.user().list("notices")) if (Integer.valueOf(0).equals(n.get("is_read"))) unread++;
      return ok("成功", String.valueOf(unread));
    });
    ROUTES.put("app/push/pushlist", req -> ok("成功", req.user().list("notices")));
    ROUTES.put("app/push/updatepush", req -> {
      Map<String, Object> n = find(req.user().list("notices"), req.need("id", "通知不存在"));
      n.put("is_read", 1);
      return ok("成功", null);
    });
    ROUTES.put("app/push/del", req -> {
      User u = req.user();
      Map<String, Object> n = find(u.list("notices"), req.need("id", "通知不存在"));
      synchronized (u) {
        u.list("notices").remove(n);
      }
      return ok("删除成功", null);
    });
    // bind the Alipay receiving account: needs the SMS code sent to tel (type "6")
    ROUTES.put("app/main/zacount", req -> {
      User u = req.user();
      String name = req.need("name", "请完善信息");
      String account = req.need("ali_account", "请完善信息");
      String tel = req.need("tel", "请完善信息");
      String captcha = req.need("captcha", "请完善信息");
      if (!captcha.equals(STORE.smsCodes.get(tel))) throw new Req.Refusal(0, "验证码错误");
      STORE.smsCodes.remove(tel);
      u.aliName = name;
      u.aliAccount = account;
      return ok("绑定成功", null);
    });
    // the Taobao access token after a Taobao login (coupon, orders)
    Route session = req -> {
      User u = req.user();
      u.sessionKey = req.need("sessionkey", "请先授权淘宝");
      return ok("成功", null);
    };
    ROUTES.put("app/main/update_user", session);
    ROUTES.put("app/main/updatetborder", session);
    ROUTES.put("app/login/wechat_new", req -> {
      throw new Req.Refusal(0, "暂不支持微信登录");
    });
    // daily sign-in: kept, no reward
    ROUTES.put("app/index/sine", req -> {
      User u = req.user();
      String today = dateAfter(Calendar.DATE, 0);
      for (Map<String, Object> r : u.list("sign_ins")) {
        if (today.equals(r.get("date"))) throw new Req.Refusal(0, "今天已签到");
      }
      add(u, "sign_ins", "date", today);
      return ok("签到成功", null);
    });
  }

  // ---------------- 余额 / 提现 / 卡密 / 订单 ----------------

  private static void money() {
    ROUTES.put("app/main/hk_account_money", req -> {
      User u = req.user();
      return ok("成功", map("balance", money(u.money), "upmoney", money(u.upmoney),
          "totalbalance", money(u.money + u.withdrawn), "dbalance", "0.00",
          "totalupmoney", money(u.upmoney), "text", seedString("withdraw_text")));
    });
    // withdraw to the bound Alipay account: type "4" from the balance, "13" from the earnings
    ROUTES.put("app/main/withdraw_money", req -> {
      User u = req.user();
      if (u.aliAccount.isEmpty()) throw new Req.Refusal(0, "请先绑定支付宝");
      String text = req.need("money", "请输入提现金额");
      if (!text.matches("\\d{1,7}")) throw new Req.Refusal(0, "提现金额需为整数");
      int m = Integer.parseInt(text);
      if (m <= 0 || m % 5 != 0) throw new Req.Refusal(0, "提现金额需为5的整数倍");
      String type = req.get("type");
      synchronized (u) {
        if ("4".equals(type)) {
          if (m > u.money) throw new Req.Refusal(0, "余额不足");
          u.money -= m;
        } else if ("13".equals(type)) {
          if (m > u.upmoney) throw new Req.Refusal(0, "余额不足");
          u.upmoney -= m;
        } else {
          throw new Req.Refusal(0, "提现类型错误");
        }
        u.withdrawn += m;
      }
      String intro = "提现到支付宝 " + u.aliAccount;
      add(u, "withdrawals", "intro", intro, "money", "-" + money(m), "createtime", Store.now(), "type", type);
      add(u, "records", "intro", intro, "money", "-" + money(m), "createtime", Store.now());
      return ok("提现申请已提交", new ArrayList<>());
    });
    // withdraw records (type "1"); other types are earnings, of which nothing is made here
    ROUTES.put("app/main/sale_logs", req -> {
      User u = req.user();
      return ok("成功", page("1".equals(req.get("type")) ? u.list("withdrawals") : u.list("earnings"), req));
    });
    ROUTES.put("app/card/consumptionlog", req -> ok("成功", page(req.user().list("records"), req)));
    // activation / recharge card: only a card the server holds (a test adds one) is valid
    ROUTES.put("app/card/recharge", req -> {
      User u = req.user();
      String number = req.need("card_number", "请输入卡号");
      String password = req.need("card_password", "请输入密码");
      Map<String, Object> card = STORE.cards.get(number);
      if (card == null || !password.equals(card.get("password"))) throw new Req.Refusal(0, "卡号或密码错误");
      synchronized (card) {
        if (card.containsKey("used_by")) throw new Req.Refusal(0, "该卡已被使用");
        card.put("used_by", u.phone);
      }
      double value = (Double) card.get("value");
      if ("vip".equals(card.get("kind"))) {
        u.level = 2;
        u.vipEnd = dateAfter(Calendar.YEAR, 1);
        add(u, "records", "intro", "VIP卡激活 " + number, "money", "0.00", "createtime", Store.now());
        return ok("激活成功", null);
      }
      u.voucher += value;
      add(u, "records", "intro", "卡密充值 " + number, "money", "+" + money(value), "createtime", Store.now());
      return ok("充值成功", null);
    });
    ROUTES.put("app/pay/getmoney", req -> ok("成功", seedString("vip_price")));
    // VIP upgrade: an unpaid order; the pay SDKs answer unpaid, so the user stays as is
    ROUTES.put("app/pay/wechat_pay", req -> {
      User u = req.user();
      return ok("成功", wxParams(addOrder(u, "vip", "VIP会员", Double.parseDouble(seedString("vip_price")))));
    });
    ROUTES.put("app/pay/zfb_pay", req -> {
      User u = req.user();
      return ok("成功", aliParams(addOrder(u, "vip", "VIP会员", Double.parseDouble(seedString("vip_price")))));
    });
    // paying an order made earlier (type: "1" oil card, "2" phone, "5" guide card, "11" bill)
    ROUTES.put("app/newpay/zfb_pay", req -> ok("成功", aliParams(payable(req))));
    ROUTES.put("app/newpay/wechat_pay", req -> ok("成功", wxParams(payable(req))));
    // the team (people the user invited): nobody joins in this stand-in
    ROUTES.put("app/team/my_team_list_new", req -> {
      User u = req.user();
      List<Map<String, Object>> team = u.list("2".equals(req.get("type")) ? "team1" : "team2");
      return ok("成功", map("re_num", u.list("team1").size(), "two_num", u.list("team2").size(),
          "data", page(team, req)));
    });
    // invite posters and the user's invite QR code (its code is the user's id)
    ROUTES.put("app/team/share_bill_new", req -> {
      User u = req.user();
      List<Map<String, Object>> fen = new ArrayList<>();
      for (int i = 1; i <= 3; i++) fen.add(map("pic", "{base}img/poster" + i + ".png"));
      return ok("成功", map("code", u.id, "qrcode", "{base}img/qr/" + u.id + ".png", "fen", fen));
    });
    // shopping orders by platform (type 1 Taobao, 2 Pinduoduo, 3 JD), recorded by App/My/taobao_order
    ROUTES.put("app/youfind/neworder", req -> {
      User u = req.user();
      List<Map<String, Object>> list = new ArrayList<>();
      for (Map<String, Object> o : u.list("shop_orders")) {
        if (req.get("type").equals(o.get("order_type"))) list.add(o);
      }
      return ok("成功", page(list, req));
    });
    ROUTES.put("app/my/taobao_order", req -> {
      User u = req.user();
      String sn = req.need("order_sn", "订单号不能为空");
      add(u, "shop_orders", "order_sn", sn, "good_title", "淘宝订单 " + sn, "pict_url", "{base}img/order.png",
          "add_time", Store.now(), "order_state", "已付款", "order_type", "1", "amount_pay", "");
      return ok("成功", null);
    });
    ROUTES.put("app/youfind/dd", req -> {
      User u = req.user();
      return ok("成功", map("selfpdd", u.list("shop_orders")));
    });
  }

  // ---------------- 积分 / 抽奖 ----------------

  private static void points() {
    ROUTES.put("app/index/exchange_goods", req -> ok("成功", page(items("points_goods"), req)));
    ROUTES.put("app/index/integral_detailed", req -> ok("成功", page(req.user().list("score_records"), req)));
    // points for goods: needs enough points; the conversion is kept
    ROUTES.put("app/index/exchange", req -> {
      User u = req.user();
      String phone = req.need("phone", "手机号不能为空");
      String address = req.need("address", "请输入详细地址");
      JsonObject goods = find(items("points_goods"), "id", req.get("id"));
      if (goods == null) throw new Req.Refusal(0, "商品不存在");
      int cost = goods.get("integral").getAsInt();
      synchronized (u) {
        if (u.score < cost) throw new Req.Refusal(0, "积分不足");
        u.score -= cost;
      }
      add(u, "score_records", "content", "兑换" + str(goods, "name"), "integral", -cost, "created_at", Store.now());
      add(u, "conversions", "id", str(goods, "id"), "name", str(goods, "name"), "phone", phone,
          "address", address, "integral", cost, "created_at", Store.now());
      return ok("兑换成功", null);
    });
    ROUTES.put("app/index/luck", req -> {
      List<Map<String, Object>> prizes = new ArrayList<>();
      for (JsonElement p : ApiServer.seed.getAsJsonObject("lottery").getAsJsonArray("prizes")) {
        prizes.add(map("name", p.getAsString()));
      }
      return ok("成功", prizes);
    });
    // a draw: a few a day, prizes in the seed's order; points prizes are added to the user
    ROUTES.put("app/index/luck_list", req -> {
      User u = req.user();
      JsonObject lottery = ApiServer.seed.getAsJsonObject("lottery");
      JsonArray draws = lottery.getAsJsonArray("draws");
      String prize;
      synchronized (u) {
        String today = dateAfter(Calendar.DATE, 0);
        if (!today.equals(u.lotteryDay)) {
          u.lotteryDay = today;
          u.lotteryCount = 0;
        }
        if (u.lotteryCount >= lottery.get("daily_limit").getAsInt()) {
          throw new Req.Refusal(0, "今日抽奖次数已达上限，明天再来吧");
        }
        prize = draws.get(u.lotteryCount % draws.size()).getAsString();
        u.lotteryCount++;
      }
      if (prize.matches("\\d+积分")) {
        int n = Integer.parseInt(prize.replace("积分", ""));
        u.score += n;
        add(u, "score_records", "content", "抽奖获得" + prize, "integral", n, "created_at", Store.now());
      }
      add(u, "lottery", "name", prize, "created_at", Store.now());
      return ok(prize.matches("\\d+积分") ? "恭喜您获得" + prize : "谢谢参与", map("name", prize));
    });
  }

  // ---------------- helpers ----------------

  /** {code:200, msg, result, data} with this message. */
  static Map<String, Object> ok(String msg, Object result) {
    Map<String, Object> m = Req.ok(result);
    m.put("msg", msg);
    return m;
  }

  static Map<String, Object> map(Object... kv) {
    Map<String, Object> m = new LinkedHashMap<>();
    for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
    return m;
  }

  /** Adds a record to the front of one of the user's lists (lists show the newest first). */
  static Map<String, Object> add(User u, String list, Object... kv) {
    Map<String, Object> m = map(kv);
    synchronized (u) {
      u.list(list).add(0, m);
    }
    return m;
  }

  /** An unpaid order of the user; order_id in the pay calls is its id. */
  static Map<String, Object> addOrder(User u, String kind, String title, double amount) {
    return add(u, "orders", "id", STORE.newId(), "sn", STORE.newSn(), "kind", kind, "title", title,
        "amount", money(amount), "status", "unpaid", "created", Store.now());
  }

  private static Map<String, Object> payable(Req req) {
    User u = req.user();
    Map<String, Object> order = STORE.order(u, req.need("order_id", "订单不存在"));
    if (order == null) throw new Req.Refusal(0, "订单不存在");
    if (!req.get("type").equals(order.get("kind"))) throw new Req.Refusal(0, "订单类型不符");
    return order;
  }

  /** What the Alipay SDK is handed (it answers unpaid: nothing is paid here). */
  static String aliParams(Map<String, Object> order) {
    return "app_id=2021000000000000&method=alipay.trade.app.pay&out_trade_no=" + order.get("sn")
        + "&total_amount=" + order.get("amount") + "&subject=" + order.get("title");
  }

  /** What the WeChat SDK is handed. */
  static Map<String, Object> wxParams(Map<String, Object> order) {
    return map("appid", "wx0000000000000000", "partnerid", "1900000000", "prepayid", "wx" + order.get("sn"),
        "package", "Sign=WXPay", "noncestr", "n" + order.get("id"), "timestamp", System.currentTimeMillis() / 1000,
        "sign", "STANDIN");
  }

  /** One page (PAGE_SIZE items) of a list, by the request's page parameter. */
  static <T> List<T> page(List<T> all, Req req) {
    int from = (req.page() - 1) * PAGE_SIZE;
    synchronized (all) {
      if (from >= all.size()) return new ArrayList<>();
      return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }
  }

  /** The seed's array under this key, as objects (copies: callers may change them). */
  static List<JsonObject> items(String key) {
    List<JsonObject> list = new ArrayList<>();
    for (JsonElement e : ApiServer.seed.getAsJsonArray(key)) list.add(e.getAsJsonObject().deepCopy());
    return list;
  }

  /** The record of this id in one of the user's lists, or a refusal. */
  static Map<String, Object> find(List<Map<String, Object>> list, String id) {
    synchronized (list) {
      for (Map<String, Object> m : list) if (id.equals(String.valueOf(m.get("id")))) return m;
    }
    throw new Req.Refusal(0, "通知不存在");
  }

  static JsonObject find(List<JsonObject> items, String field, String value) {
    for (JsonObject o : items) {
      if (o.has(field) && o.get(field).getAsString().equals(value)) return o;
    }
    return null;
  }

  static String str(JsonObject o, String field) {
    return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
  }

  static double num(String text) {
    try {
      return Double.parseDouble(text.trim());
    } catch (NumberFormatException e) {
      return Double.NaN;
    }
  }

  static String seedString(String key) {
    return ApiServer.seed.get(key).getAsString();
  }

  static String money(double value) {
    return String.format("%.2f", value);
  }

  /** yyyy-MM-dd of today moved by n units of the Calendar field. */
  static String dateAfter(int field, int n) {
    Calendar c = Calendar.getInstance();
    c.add(field, n);
    return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
  }

  /** Distance in km between two points. */
  static double km(double lat1, double lng1, double lat2, double lng2) {
    double r = Math.PI / 180;
    double a = Math.sin((lat2 - lat1) * r / 2), b = Math.sin((lng2 - lng1) * r / 2);
    double h = a * a + Math.cos(lat1 * r) * Math.cos(lat2 * r) * b * b;
    return 12742 * Math.asin(Math.sqrt(Math.min(1, h)));
  }

  /** img/... answers a 1x1 PNG (or an uploaded avatar), html/... a small page. */
  static Object file(String path) {
    if (path.startsWith("img/avatar/")) {
      User owner = null;
      for (User u : STORE.byPhone.values()) {
        if (path.equals("img/avatar/" + u.id + ".png")) owner = u;
      }
      if (owner != null && owner.avatarBytes != null) return owner.avatarBytes;
    }
    if (path.startsWith("img/")) return PNG;
    return "<html><head><meta charset=\"utf-8\"></head><body><p>" + path + "</p></body></html>";
  }
}
