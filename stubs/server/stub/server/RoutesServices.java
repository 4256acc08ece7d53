/* Part of the backend stand-in (see ApiServer): scenic spots, oil cards, phone top-ups, refuelling, utility bills, video memberships. */
package stub.server;

import static stub.server.ApiServer.ROUTES;
import static stub.server.ApiServer.STORE;
import static stub.server.Routes.add;
import static stub.server.Routes.addOrder;
import static stub.server.Routes.find;
import static stub.server.Routes.items;
import static stub.server.Routes.km;
import static stub.server.Routes.map;
import static stub.server.Routes.money;
import static stub.server.Routes.num;
import static stub.server.Routes.ok;
import static stub.server.Routes.page;
import static stub.server.Routes.seedString;
import static stub.server.Routes.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import stub.server.ApiServer.Req;
import stub.server.Store.User;

final class RoutesServices {
  /** Where a failed location fix puts the user (as the app does). */
  private static final double LAT = 39.56, LNG = 116.20;
  private static final String[] BILL_NAMES = {"", "水费", "电费", "燃气费"};

  private RoutesServices() {}

  static void register() {
    scenic();
    oilCards();
    refuel();
    bills();
    media();
    ROUTES.put("app/travel/text", req -> ok("成功", ApiServer.seed.get("hint")));
  }

  // ---------------- 景区 / 电子导游卡 ----------------

  private static void scenic() {
    // spots near lat/lng, filtered by province, city and keyword, nearest first
    ROUTES.put("app/newtravel/sceniclist", req -> {
      String keyword = (req.get("keyword") + req.get("key")).trim();
      double lat = coord(req.get("lat"), LAT), lng = coord(req.get("lng"), LNG);
      List<Map<String, Object>> list = new ArrayList<>();
      for (JsonObject s : items("scenic_spots")) {
        if (!req.get("province").isEmpty() && !str(s, "province").contains(req.get("province").replace("市", ""))) continue;
        if (!req.get("city").isEmpty() && !str(s, "city").contains(req.get("city").replace("市", ""))) continue;
        if (!keyword.isEmpty() && !str(s, "sname").contains(keyword) && !str(s, "address").contains(keyword)) continue;
        double d = km(lat, lng, s.get("lat").getAsDouble(), s.get("lng").getAsDouble());
        list.add(map("scenic_id", str(s, "scenic_id"), "sid", str(s, "sid"), "sname", str(s, "sname"),
            "img", "{base}img/scenic" + str(s, "scenic_id") + ".png", "address", str(s, "address"),
            "level", str(s, "level"), "distancess", String.format("%.1f", d), "sceinc_type", s.get("sceinc_type").getAsInt(),
            "km", d));
      }
      list.sort(Comparator.comparingDouble(m -> (Double) m.get("km")));
      for (Map<String, Object> m : list) m.remove("km");
      List<Map<String, Object>> page = page(list, req);
      return ok(page.isEmpty() ? "暂无更多数据" : "成功", page);
    });
    ROUTES.put("app/newtravel/citylist", req -> {
      Map<String, List<Map<String, Object>>> byProvince = new LinkedHashMap<>();
      for (JsonObject s : items("scenic_spots")) {
        List<Map<String, Object>> cities = byProvince.computeIfAbsent(str(s, "province"), k -> new ArrayList<>());
        boolean known = false;
        for (Map<String, Object> c : cities) known |= c.get("name").equals(str(s, "city"));
        if (!known) cities.add(map("name", str(s, "city")));
      }
      List<Map<String, Object>> list = new ArrayList<>();
      for (Map.Entry<String, List<Map<String, Object>>> e : byProvince.entrySet()) {
        list.add(map("province", e.getKey(), "city", e.getValue()));
      }
      return ok("成功", list);
    });
    ROUTES.put("app/travel/banner", req -> ok("成功", items("scenic_banners")));
    ROUTES.put("app/newtravel/guide", req -> {
      needCard(req.user());
      return ok("成功", str(ApiServer.seed.getAsJsonObject("travel_card"), "guide_url"));
    });
    // normal detail (by scenic_id): tickets with the card holder's prices
    ROUTES.put("app/newtravel/scenicinfo", req -> {
      JsonObject s = spot("scenic_id", req.get("scenic_id"));
      double p = num(str(s, "price"));
      List<Map<String, Object>> tickets = new ArrayList<>();
      tickets.add(map("name", "成人票", "ticket_info", "凭身份证入园", "price", money(p), "discounts", money(p * 0.8),
          "single", "单人票", "discounts_member", "年卡会员免费", "discounts_num", "限1人"));
      tickets.add(map("name", "学生票", "ticket_info", "凭学生证入园", "price", money(p / 2), "discounts", money(p * 0.4),
          "single", "单人票", "discounts_member", "年卡会员免费", "discounts_num", "限1人"));
      return ok("成功", map("scenic_id", str(s, "scenic_id"), "name", str(s, "sname"), "tel", customer(),
          "address", str(s, "address"), "imgs", String.join(",", pictures(s)), "remark", "请携带身份证入园",
          "notes", "<p>开放时间: 08:30-17:00</p>", "introduction", "<p>" + str(s, "sname") + "是" + str(s, "level") + "级景区。</p>"
              + "<img src=\"" + pictures(s).get(0) + "\">",
          "lat", str(s, "lat"), "lng", str(s, "lng"), "ticketList", tickets));
    });
    // low-price detail (by sid): bookable tickets
    ROUTES.put("app/newtravel/discount_scenic_info", req -> {
      JsonObject s = spot("sid", req.get("sid"));
      return ok("成功", map("lat", str(s, "lat"), "lng", str(s, "lng"),
          "scenicInfo", map("name", str(s, "sname"), "tel", customer(), "address", str(s, "address"),
              "remark", "需提前一天预约", "introduction", "<p>" + str(s, "sname") + "是" + str(s, "level") + "级景区。</p>",
              "imgs", pictures(s)),
          "vipInfo", map("sv_note", "<p>VIP会员凭预约信息入园</p>"),
          "vipPriceInfo", vipTickets(s)));
    });
    ROUTES.put("app/newtravel/mycenter", req -> {
      User u = req.user();
      return ok("成功", map("avatar", u.avatar, "nick_name", u.name.isEmpty() ? u.phone : u.name,
          "rename", u.travelName, "sexs", u.travelSex, "idnum", u.travelIdnum, "travelendtime", u.travelEnd));
    });
    ROUTES.put("app/travel/money", req ->
        ok("成功", map("paymoney", str(ApiServer.seed.getAsJsonObject("travel_card"), "paymoney"))));
    // buying the guide card: an unpaid order (type "5") holding the card holder's data
    ROUTES.put("app/newtravel/buycard", req -> {
      User u = req.user();
      String name = req.need("name", "姓名不能为空");
      String sex = req.need("sex", "性别不能为空");
      if (!sex.equals("0") && !sex.equals("1")) throw new Req.Refusal(0, "请输入男或女");
      String idnum = req.need("id_card", "身份证号码不能为空");
      if (!idnum.matches("\\d{17}[\\dXx]")) throw new Req.Refusal(0, "身份证号码格式不正确");
      double price = num(str(ApiServer.seed.getAsJsonObject("travel_card"), "paymoney"));
      Map<String, Object> order = addOrder(u, "5", "电子导游年卡", price);
      order.put("holder", map("name", name, "sex", sex.equals("1") ? "男" : "女", "idnum", idnum));
      return ok("成功", order.get("id"));
    });
    // bookable dates of a ticket: the next 7 days
    ROUTES.put("app/newtravel/date", req -> {
      ticket(req.need("svt_id", "门票不存在"));
      List<Map<String, Object>> dates = new ArrayList<>();
      for (int i = 1; i <= 7; i++) dates.add(map("date", Routes.dateAfter(Calendar.DATE, i), "status", 1));
      return ok("成功", dates);
    });
    // booking a low-price ticket: VIP and a valid card; kept as an unpaid booking
    ROUTES.put("app/newtravel/appointment", req -> {
      User u = req.user();
      if (u.level < 2) throw new Req.Refusal(0, "请先开通VIP会员");
      needCard(u);
      Map<String, Object> t = ticket(req.need("svt_id", "门票不存在"));
      String name = req.need("name", "取票人姓名不能为空!");
      String phone = req.need("phone", "取票人手机号不能为空!");
      if (!phone.matches("1\\d{10}")) throw new Req.Refusal(0, "手机号格式不正确!");
      String idCard = req.need("id_card", "取票人身份证号不能为空!");
      String date = req.need("date", "请选择出行日期!");
      int n = (int) num(req.get("num"));
      if (n < 1) throw new Req.Refusal(0, "请选择购票数量");
      if (date.compareTo(Routes.dateAfter(Calendar.DATE, 1)) < 0 || date.compareTo(Routes.dateAfter(Calendar.DATE, 7)) > 0) {
        throw new Req.Refusal(0, "该日期不可预约");
      }
      double price = num(String.valueOf(t.get("svt_first_discount")).replace("元", ""));
      Map<String, Object> order = addOrder(u, "ticket", t.get("sname") + " " + t.get("svt_name"), price * n);
      add(u, "bookings", "id", order.get("id"), "order_name", t.get("sname") + " " + t.get("svt_name"),
          "username", name, "mobile", phone, "id_card", idCard, "travel_day", date, "num", n,
          "money", order.get("amount"), "statusInfo", "待支付");
      return ok("预约成功, 请完成支付", "{base}html/ticket.html?sn=" + order.get("sn"));
    });
    ROUTES.put("app/newtravel/appointmentlist", req -> ok("成功", req.user().list("bookings")));
    // cancels the newest booking still open
    ROUTES.put("app/travel/cancelappointment", req -> {
      User u = req.user();
      for (Map<String, Object> b : u.list("bookings")) {
        if (!"已取消".equals(b.get("statusInfo"))) {
          b.put("statusInfo", "已取消");
          Map<String, Object> order = STORE.order(u, String.valueOf(b.get("id")));
          if (order != null) order.put("status", "cancelled");
          return ok("取消成功", null);
        }
      }
      throw new Req.Refusal(0, "暂无可取消的预约");
    });
    // the ticket page shown at the gate: needs a valid card; each showing is kept
    ROUTES.put("app/newtravel/add_record", req -> {
      User u = req.user();
      needCard(u);
      JsonObject s = spot("scenic_id", req.get("scenic_id"));
      add(u, "verifications", "scenic_id", str(s, "scenic_id"), "name", str(s, "sname"), "created_at", Store.now());
      return ok("成功", map("userName", u.travelName,
          "cardname", str(ApiServer.seed.getAsJsonObject("travel_card"), "cardname"),
          "activeTime", u.travelStart, "overTime", u.travelEnd, "customer", customer()));
    });
  }

  private static void needCard(User u) {
    if (!"2".equals(u.travelStatus)) throw new Req.Refusal(0, "请先开通电子导游卡");
  }

  private static String customer() {
    return str(ApiServer.seed.getAsJsonObject("travel_card"), "customer");
  }

  private static JsonObject spot(String field, String id) {
    JsonObject s = find(items("scenic_spots"), field, id);
    if (s == null) throw new Req.Refusal(0, "景区不存在");
    return s;
  }

  private static List<String> pictures(JsonObject s) {
    String id = str(s, "scenic_id");
    return Arrays.asList("{base}img/scenic" + id + "_1.png", "{base}img/scenic" + id + "_2.png");
  }

  private static List<Map<String, Object>> vipTickets(JsonObject s) {
    double p = num(str(s, "price"));
    List<Map<String, Object>> list = new ArrayList<>();
    list.add(map("svt_id", str(s, "sid") + "1", "scenic_id", str(s, "scenic_id"), "svt_name", "成人票",
        "svt_price", "¥" + money(p), "svt_first_discount", money(p * 0.5) + "元", "svt_second_discount", "VIP会员5折",
        "sname", str(s, "sname")));
    list.add(map("svt_id", str(s, "sid") + "2", "scenic_id", str(s, "scenic_id"), "svt_name", "儿童票",
        "svt_price", "¥" + money(p / 2), "svt_first_discount", money(p * 0.25) + "元", "svt_second_discount", "VIP会员5折",
        "sname", str(s, "sname")));
    return list;
  }

  private static Map<String, Object> ticket(String svtId) {
    for (JsonObject s : items("scenic_spots")) {
      for (Map<String, Object> t : vipTickets(s)) {
        if (svtId.equals(t.get("svt_id"))) return t;
      }
    }
    throw new Req.Refusal(0, "门票不存在");
  }

  // ---------------- 油卡 / 话费 ----------------

  private static void oilCards() {
    ROUTES.put("app/oilcard/myoilcard", req -> ok("成功", req.user().list("oil_cards")));
    // the default card (the first) and the top-up amounts
    ROUTES.put("app/oilcard/getoil", req -> {
      List<Map<String, Object>> cards = req.user().list("oil_cards");
      List<Map<String, Object>> mrcard = new ArrayList<>();
      if (!cards.isEmpty()) {
        Map<String, Object> c = cards.get(0);
        mrcard.add(map("id", Integer.parseInt((String) c.get("id")), "type", Integer.parseInt((String) c.get("type")),
            "user_name", c.get("user_name"), "mobile", c.get("mobile"), "cardnum", c.get("cardnum")));
      }
      return ok("成功", map("mrcard", mrcard, "list", items("oil_topups")));
    });
    // add (id "") or edit a card: Sinopec "1" 100011 + 13 digits, PetroChina "2" 90 + 14 digits
    ROUTES.put("app/oilcard/changeoilcard", req -> {
      User u = req.user();
      String number = req.need("card_number", "请输入加油卡卡号!");
      String type = req.get("type");
      if ("1".equals(type)) {
        if (!number.matches("100011\\d{13}")) throw new Req.Refusal(0, "中石化加油卡号格式不正确!");
      } else if ("2".equals(type)) {
        if (!number.matches("90\\d{14}")) throw new Req.Refusal(0, "中石油加油卡号格式不正确!");
      } else {
        throw new Req.Refusal(0, "请选择加油卡类型");
      }
      String name = req.need("name", "请输入持卡人姓名!");
      String phone = req.need("phone", "请输入持卡人手机号码!");
      if (!phone.matches("1\\d{10}")) throw new Req.Refusal(0, "手机号码格式不正确!");
      Map<String, Object> card;
      if (req.get("id").isEmpty()) {
        card = add(u, "oil_cards", "id", STORE.newId());
      } else {
        card = byId(u.list("oil_cards"), req.get("id"));
        if (card == null) throw new Req.Refusal(0, "加油卡不存在");
      }
      card.put("type", type);
      card.put("typename", "1".equals(type) ? "中石化" : "中石油");
      card.put("user_name", name);
      card.put("mobile", phone);
      card.put("cardnum", number);
      return ok(req.get("id").isEmpty() ? "添加成功" : "修改成功", null);
    });
    ROUTES.put("app/oilcard/deletecard", req -> {
      User u = req.user();
      Map<String, Object> card = byId(u.list("oil_cards"), req.need("id", "加油卡不存在"));
      if (card == null) throw new Req.Refusal(0, "加油卡不存在");
      synchronized (u) {
        u.list("oil_cards").remove(card);
      }
      return ok("删除成功", null);
    });
    // a top-up order of an oil card (type "1"); result: the order id to pay
    ROUTES.put("app/oilcard/recharge", req -> {
      User u = req.user();
      JsonObject option = find(items("oil_topups"), "id", req.get("id"));
      if (option == null) throw new Req.Refusal(0, "请选择充值金额");
      Map<String, Object> card = byId(u.list("oil_cards"), req.get("card_id"));
      if (card == null) throw new Req.Refusal(0, "请先添加加油卡");
      double face = option.get("money").getAsDouble();
      Map<String, Object> order = addOrder(u, "1", "油卡充值", face * num(str(option, "discount")) / 100);
      add(u, "charge_records", "type", "1", "order_sn", order.get("sn"), "account", card.get("cardnum"),
          "money", money(face), "pay_money", order.get("amount"), "status_name", "待支付", "create_time", Store.now());
      return ok("成功", order.get("id"));
    });
    ROUTES.put("app/oilcard/myorderlist", req -> {
      List<Map<String, Object>> list = new ArrayList<>();
      for (Map<String, Object> r : req.user().list("charge_records")) {
        if (req.get("type").equals(r.get("type"))) list.add(r);
      }
      return ok("成功", page(list, req));
    });
    ROUTES.put("app/oilcard/phonerecharge", req -> {
      req.user();
      JsonObject topups = ApiServer.seed.getAsJsonObject("phone_topups");
      Map<String, Object> m = ok("成功", topups.get("items"));
      m.put("show", str(topups, "show"));
      return m;
    });
    // a phone top-up order (type "2")
    ROUTES.put("app/oilcard/rechargemobile", req -> {
      User u = req.user();
      JsonObject option = null;
      for (JsonElement e : ApiServer.seed.getAsJsonObject("phone_topups").getAsJsonArray("items")) {
        if (str(e.getAsJsonObject(), "id").equals(req.get("id"))) option = e.getAsJsonObject();
      }
      if (option == null) throw new Req.Refusal(0, "请选择充值金额");
      String phone = req.need("phone", "请输入手机号");
      if (!phone.matches("1\\d{10}")) throw new Req.Refusal(0, "手机号格式不正确");
      double face = num(str(option, "money"));
      Map<String, Object> order = addOrder(u, "2", "话费充值", face * num(str(option, "discount")) / 100);
      add(u, "charge_records", "type", "2", "order_sn", order.get("sn"), "account", phone,
          "money", money(face), "pay_money", order.get("amount"), "status_name", "待支付", "create_time", Store.now());
      return ok("成功", order.get("id"));
    });
    // the phone top-up entry: the provider's web page when the seed's is_newrecharge is 1 (setPhoneWeb)
    ROUTES.put("app/telrecharge/getphoneurl", req -> {
      req.user();
      return ok("成功", ApiServer.seed.getAsJsonObject("phone_web"));
    });
    ROUTES.put("app/ticket/aircraft", req -> {
      req.user();
      return ok("成功", seedString("hotel_url"));
    });
  }

  private static Map<String, Object> byId(List<Map<String, Object>> list, String id) {
    synchronized (list) {
      for (Map<String, Object> m : list) {
        if (id.equals(String.valueOf(m.get("id")))) return m;
      }
    }
    return null;
  }

  // ---------------- 加油 ----------------

  private static void refuel() {
    ROUTES.put("app/oil/where_data", req -> ok("成功", items("oil_grades")));
    // stations selling the grade: type "0" nearest first, "1" cheapest first
    ROUTES.put("app/oil/newlist_data", req -> {
      String grade = (req.get("oil_num").isEmpty() ? "92" : req.get("oil_num")).replace("#", "") + "#";
      double lat = coord(req.get("lat"), LAT), lng = coord(req.get("lng"), LNG);
      List<Map<String, Object>> list = new ArrayList<>();
      for (JsonObject s : items("oil_stations")) {
        JsonObject prices = s.getAsJsonObject("prices");
        if (!prices.has(grade)) continue;
        double d = km(lat, lng, s.get("lat").getAsDouble(), s.get("lng").getAsDouble());
        list.add(map("gasId", str(s, "gasId"), "gasName", str(s, "gasName"), "gasLogoSmall", "{base}img/gas.png",
            "gasAddress", str(s, "gasAddress"), "gasAddressLatitude", str(s, "lat"), "gasAddressLongitude", str(s, "lng"),
            "oilName", grade, "priceYfq", money(prices.get(grade).getAsDouble() - 0.6), "cheap_money", "0.60",
            "juli", String.format("%.1fkm", d), "oil_type", s.get("oil_type").getAsInt(), "km", d));
      }
      String order = "1".equals(req.get("type")) ? "priceYfq" : "km";
      list.sort(Comparator.comparingDouble(m -> num(String.valueOf(m.get(order)))));
      for (Map<String, Object> m : list) m.remove("km");
      return ok("成功", page(list, req));
    });
    ROUTES.put("app/oil/view", req -> {
      JsonObject s = station(req.get("gas_id"));
      List<Map<String, Object>> prices = new ArrayList<>();
      for (Map.Entry<String, JsonElement> e : s.getAsJsonObject("prices").entrySet()) {
        prices.add(map("oilName", e.getKey(), "priceYfq", money(e.getValue().getAsDouble() - 0.6),
            "gun_money", "0.30", "cheap_money", "0.60", "gunNos", guns()));
      }
      return ok("成功", map("gasName", str(s, "gasName"), "oilPriceList", prices));
    });
    // paying at a pump: an unpaid refuel order; result: the pay page
    ROUTES.put("app/oil/pay", req -> {
      User u = req.user();
      JsonObject s = station(req.get("gas_id"));
      String gun = req.need("gun_no", "请选择油枪号！");
      if (!gun.matches("[1-4]")) throw new Req.Refusal(0, "油枪号不存在");
      Map<String, Object> order = addOrder(u, "oil", str(s, "gasName"), 0);
      add(u, "refuel_records", "sn", order.get("sn"), "gasName", str(s, "gasName"), "orderStatusName", "待支付",
          "oilNo", gun + "号枪", "litre", "", "amountPay", "", "payTime", "");
      return ok("成功", "{base}html/oilpay.html?sn=" + order.get("sn"));
    });
    ROUTES.put("app/oil/my_oil", req -> ok("成功", page(req.user().list("refuel_records"), req)));
    ROUTES.put("app/xiaoju/view", req -> {
      req.user();
      station(req.get("gas_id"));
      return ok("成功", seedString("xiaoju_url") + "?gas_id=" + req.get("gas_id") + "&oil_num="
          + req.get("oil_num").replace("#", ""));
    });
  }

  private static JsonObject station(String gasId) {
    JsonObject s = find(items("oil_stations"), "gasId", gasId);
    if (s == null) throw new Req.Refusal(0, "油站不存在");
    return s;
  }

  private static List<Map<String, Object>> guns() {
    List<Map<String, Object>> list = new ArrayList<>();
    for (int i = 1; i <= 4; i++) list.add(map("gunNo", String.valueOf(i)));
    return list;
  }

  private static double coord(String text, double fallback) {
    double v = num(text);
    return Double.isNaN(v) ? fallback : v;
  }

  // ---------------- 生活缴费 (type "1" water, "2" electricity, "3" gas) ----------------

  private static void bills() {
    ROUTES.put("app/water/is_bands", req -> {
      User u = req.user();
      String type = billType(req);
      boolean direct = false;
      for (JsonElement e : ApiServer.seed.getAsJsonArray("utility_direct")) direct |= e.getAsString().equals(type);
      return ok("成功", map("is_recharge", direct ? "1" : "0", "is_bind", u.bindings.containsKey(type) ? "1" : "0"));
    });
    ROUTES.put("app/water/binduser", req -> {
      User u = req.user();
      String type = billType(req);
      JsonObject unit = unit(req);
      String account = req.need("account", "缴费单位或户号编号不能为空");
      // the amount due follows from the household number, so it is the same every run
      double due = 20 + Math.abs(account.hashCode() % 8000) / 100.0;
      u.bindings.put(type, map("company", str(unit, "itemName"), "itemId", str(unit, "itemId"), "accountNo", account,
          "city", req.get("city"), "payAmount", money(due), "penalty", "0.00", "balance", "0.00", "hours", str(unit, "hours")));
      return ok("添加成功", null);
    });
    ROUTES.put("app/water/lookarrears", req -> {
      User u = req.user();
      Map<String, Object> b = u.bindings.get(billType(req));
      if (b == null) throw new Req.Refusal(0, "请先绑定缴费户号");
      Map<String, Object> m = ok("成功", map("company", b.get("company"), "accountNo", b.get("accountNo"), "customerName", "张*",
          "customerAddress", b.get("city") + "示例小区", "balance", b.get("balance"), "payAmount", b.get("payAmount"),
          "penalty", b.get("penalty"), "text", b.get("hours")));
      // a unit with service hours (seed "hours") answers 501: the app shows them instead of the bill
      if (!"".equals(b.get("hours"))) m.put("code", 501);
      return m;
    });
    // a bill order (type "11"): for the bound account, or for item_id + account when paid without binding
    ROUTES.put("app/water/addorder", req -> {
      User u = req.user();
      String type = billType(req);
      String account;
      if (!req.get("item_id").isEmpty()) {
        unit(req);
        account = req.need("account", "缴费单位或户号编号不能为空");
      } else {
        Map<String, Object> b = u.bindings.get(type);
        if (b == null) throw new Req.Refusal(0, "请先绑定缴费户号");
        account = String.valueOf(b.get("accountNo"));
      }
      double amount = num(req.need("money", "请输入充值金额"));
      if (!(amount > 0)) throw new Req.Refusal(0, "请输入正确的缴费金额");
      Map<String, Object> order = addOrder(u, "11", BILL_NAMES[Integer.parseInt(type)], amount);
      add(u, "payment_orders", "sn", order.get("sn"), "order_type", type,
          "account_name", account, "city", req.get("city"), "money", money(amount), "pay_money", money(amount),
          "addtime", Store.now(), "pay_status_name", "待支付");
      return ok("成功", order.get("id"));
    });
    ROUTES.put("app/water/orderlist", req -> ok("成功", page(req.user().list("payment_orders"), req)));
    ROUTES.put("app/water/getregionlist", req -> {
      List<Map<String, Object>> list = new ArrayList<>();
      for (JsonElement e : ApiServer.seed.getAsJsonArray("payment_cities")) list.add(map("name", e.getAsString()));
      return ok("成功", list);
    });
    // payment units of a kind (pid) in a city
    ROUTES.put("app/water/list", req -> {
      String city = req.get("city").replace("市", "");
      List<Map<String, Object>> list = new ArrayList<>();
      for (JsonObject n : items("payment_units")) {
        if (!str(n, "pid").equals(req.get("pid"))) continue;
        if (!city.isEmpty() && !str(n, "city").contains(city)) continue;
        list.add(map("itemId", str(n, "itemId"), "itemName", str(n, "itemName")));
      }
      return ok("成功", list);
    });
  }

  private static String billType(Req req) {
    String type = req.get("type");
    if (!type.matches("[123]")) throw new Req.Refusal(0, "缴费类型错误");
    return type;
  }

  private static JsonObject unit(Req req) {
    JsonObject unit = find(items("payment_units"), "itemId", req.need("item_id", "缴费单位或户号编号不能为空"));
    if (unit == null || (!req.get("pid").isEmpty() && !str(unit, "pid").equals(req.get("pid")))) {
      throw new Req.Refusal(0, "缴费单位不存在");
    }
    return unit;
  }

  // ---------------- 视频会员 ----------------

  private static void media() {
    ROUTES.put("app/video/type_index", req -> {
      JsonObject all = ApiServer.seed.getAsJsonObject("media_products");
      String type = req.get("type_id");
      if (!all.has(type)) throw new Req.Refusal(0, "商品不存在");
      return ok("成功", all.get(type));
    });
    // a membership order: result {order_sn}, paid through app/payment/get_pay
    ROUTES.put("app/video/recharge", req -> {
      User u = req.user();
      String account = req.need("phone", "请输入手机号");
      String[] product = mediaProduct(req.get("id"));
      if (product == null) throw new Req.Refusal(0, "请选择充值商品");
      Map<String, Object> order = addOrder(u, "media", product[0], num(product[1]));
      add(u, "media_orders", "sn", order.get("sn"), "name", product[0], "account", account, "type_name", product[2],
          "pay_money", order.get("amount"), "pay_status", 1, "status", 0, "create_time", Store.now(), "pay_time", "");
      return ok("成功", map("order_sn", order.get("sn")));
    });
    // pay parameters of an order (mode "alipay" or "wechat"); the order stays unpaid
    ROUTES.put("app/payment/get_pay", req -> {
      Map<String, Object> order = STORE.orderBySn(req.need("order_sn", "订单不存在"));
      if (order == null) throw new Req.Refusal(0, "订单不存在");
      switch (req.get("mode")) {
        case "alipay":
          return ok("成功", Routes.aliParams(order));
        case "wechat":
          return ok("成功", Routes.wxParams(order));
        default:
          throw new Req.Refusal(0, "支付方式错误");
      }
    });
    ROUTES.put("app/video/lists", req -> ok("成功", req.user().list("media_orders")));
  }

  /** {name, price, type name} of a membership product id, or null. */
  private static String[] mediaProduct(String id) {
    for (Map.Entry<String, JsonElement> p : ApiServer.seed.getAsJsonObject("media_products").entrySet()) {
      for (JsonElement group : p.getValue().getAsJsonObject().getAsJsonArray("list")) {
        JsonObject g = group.getAsJsonObject();
        for (Iterator<JsonElement> it = g.getAsJsonArray("type").iterator(); it.hasNext(); ) {
          JsonObject t = it.next().getAsJsonObject();
          if (str(t, "id").equals(id)) {
            return new String[] {str(t, "title") + " " + str(g, "type_name"), str(t, "paymoney"), str(g, "type_name")};
          }
        }
      }
    }
    return null;
  }
}
