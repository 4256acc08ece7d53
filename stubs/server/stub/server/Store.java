/* Part of the backend stand-in (see ApiServer): what the server keeps for the run, per user. */
package stub.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class Store {
  final Map<String, String> smsCodes = new ConcurrentHashMap<>();
  final Map<String, User> byPhone = new ConcurrentHashMap<>();
  final Map<String, User> byToken = new ConcurrentHashMap<>();
  /** Activation/recharge cards by number; the seed has none, only a test adds one. */
  final Map<String, Map<String, Object>> cards = new ConcurrentHashMap<>();
  private int nextId = 1000;
  private int nextSerial = 1;

  /** The user of this phone, created (level 1: not VIP, no money) on first use. */
  synchronized User user(String phone) {
    User u = byPhone.get(phone);
    if (u == null) {
      u = new User();
      u.id = String.valueOf(nextId++);
      u.phone = phone;
      byPhone.put(phone, u);
    }
    return u;
  }

  /** A new token for the user; the old one stops working. */
  synchronized String login(User u) {
    if (u.token != null) byToken.remove(u.token);
    u.token = UUID.randomUUID().toString().replace("-", "");
    byToken.put(u.token, u);
    return u.token;
  }

  /** Closes the account: the phone and token are forgotten. */
  synchronized void remove(User u) {
    byPhone.remove(u.phone);
    if (u.token != null) byToken.remove(u.token);
  }

  /** A new id for an order, card or booking, unique for the run. */
  synchronized String newId() {
    return String.valueOf(nextSerial++);
  }

  /** A new order number, e.g. "SN20240501120000" + a serial. */
  synchronized String newSn() {
    return "SN" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (nextSerial++);
  }

  /** The user's order of this id, or null. */
  Map<String, Object> order(User u, String id) {
    for (Map<String, Object> o : u.list("orders")) {
      if (id.equals(o.get("id"))) return o;
    }
    return null;
  }

  /** Any user's order of this number, or null. */
  Map<String, Object> orderBySn(String sn) {
    for (User u : byPhone.values()) {
      for (Map<String, Object> o : u.list("orders")) {
        if (sn.equals(o.get("sn"))) return o;
      }
    }
    return null;
  }

  static String now() {
    return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
  }

  static final class User {
    String id, phone, name = "", token, avatar = "", clientId = "", sessionKey = "";
    String aliName = "", aliAccount = "";
    /** 1 ordinary, 2 VIP (only ApiServer.setLevel or a valid card changes it). */
    int level = 1;
    String vipEnd = "";
    /** balance: withdrawable money; upmoney: earnings; voucher: card credit. */
    double money, upmoney, voucher, withdrawn;
    int score;
    /** Electronic guide card: "0" none, "1" expired, "2" valid (only ApiServer.setTravelCard sets it). */
    String travelStatus = "0", travelName = "", travelSex = "", travelIdnum = "", travelStart = "", travelEnd = "";
    String lotteryDay = "";
    int lotteryCount;
    /** Utility accounts bound per type ("1" water, "2" electricity, "3" gas). */
    final Map<String, Map<String, Object>> bindings = new LinkedHashMap<>();
    /** Per-user lists: orders, oil_cards, records, score_records, withdrawals, bookings, ... */
    final Map<String, List<Map<String, Object>>> lists = new LinkedHashMap<>();
    transient byte[] avatarBytes;

    synchronized List<Map<String, Object>> list(String name) {
      return lists.computeIfAbsent(name, k -> new ArrayList<>());
    }
  }
}
