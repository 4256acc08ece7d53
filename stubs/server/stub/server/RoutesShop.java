/* Part of the backend stand-in (see ApiServer): goods, categories, brands, articles and the home pages' content. */
package stub.server;

import static stub.server.ApiServer.ROUTES;
import static stub.server.Routes.find;
import static stub.server.Routes.items;
import static stub.server.Routes.map;
import static stub.server.Routes.money;
import static stub.server.Routes.num;
import static stub.server.Routes.ok;
import static stub.server.Routes.page;
import static stub.server.Routes.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import stub.server.ApiServer.Req;
import stub.server.ApiServer.Route;

final class RoutesShop {
  private RoutesShop() {}

  static void register() {
    // 首页 (main tab): tabs, entries, banner, recommend, a tab's privilege page
    ROUTES.put("app/index/classthird", req -> ok("成功", items("tabs")));
    ROUTES.put("app/index/boutique_new", req -> ok("成功", items("entries")));
    ROUTES.put("app/index/centerad", req -> ok("成功", items("banners")));
    ROUTES.put("app/index/hkbanner", req -> ok("成功", items("banners")));
    ROUTES.put("app/index/recommend", req -> ok("成功", items("recommend")));
    ROUTES.put("app/index/secondclass", req -> {
      JsonObject all = ApiServer.seed.getAsJsonObject("privileges");
      String id = req.need("id", "分类不存在");
      if (!all.has(id)) throw new Req.Refusal(0, "分类不存在");
      return ok("成功", all.get(id));
    });
    ROUTES.put("app/index/vip_type", req -> ok("成功", items("vip_types")));

    // goods categories (goods_type is the platform; the categories are the same for all)
    Route categories = req -> ok("成功", items("goods_categories"));
    ROUTES.put("app/spendmoney/category", categories);
    ROUTES.put("app/spendmoney/twocategory", categories);
    ROUTES.put("app/index/category", categories);

    // recommend list of the main tab: every goods, paged; "page" answers the next page
    ROUTES.put("app/spendmoney/hdkcategoods/leixing/3/go/1", req -> list(goods(), req));
    // a category's goods: cate_id, sort 11 recommend / 0 newest, or a sort of sortGoods
    ROUTES.put("app/spendmoney/hdkcategoods", req -> {
      List<Map<String, Object>> list = new ArrayList<>();
      for (Map<String, Object> g : goods()) {
        if (req.get("cate_id").isEmpty() || req.get("cate_id").equals(g.get("cate_id"))) list.add(g);
      }
      if ("0".equals(req.get("sort"))) Collections.reverse(list);
      return list(sortGoods(list, req.get("sort")), req);
    });
    // search / platform lists: keyword, goods_type (platform), cate_id ("0" all), sort 0 / 4,5 price / 3,2 sales
    Route search = req -> {
      String keyword = req.get("keyword").trim();
      List<Map<String, Object>> list = new ArrayList<>();
      for (Map<String, Object> g : goods()) {
        if (!keyword.isEmpty() && !String.valueOf(g.get("title")).contains(keyword)) continue;
        String cate = req.get("cate_id");
        if (!cate.isEmpty() && !"0".equals(cate) && !cate.equals(g.get("cate_id"))) continue;
        if (platform(req.get("goods_type"), g)) list.add(g);
      }
      switch (req.get("sort")) {
        case "4":
          list.sort(by("coupon_price"));
          break;
        case "5":
          list.sort(by("coupon_price").reversed());
          break;
        case "3":
          list.sort(by("month_sales").reversed());
          break;
        case "2":
          list.sort(by("month_sales"));
          break;
        default:
          break;
      }
      return list(list, req);
    };
    ROUTES.put("app/spend/translate", search);
    ROUTES.put("app/spendmoney/translate", search);
    ROUTES.put("app/index/goodthing", search);
    // the home page's entries: one goods list link per category
    ROUTES.put("app/index/generally", req -> {
      List<Map<String, Object>> list = new ArrayList<>();
      for (JsonObject c : items("goods_categories")) {
        list.add(map("title", str(c, "category_name"), "img", str(c, "pict_url"),
            "url", "{base}App/SpendMoney/hdkcategoods?cate_id=" + str(c, "id")));
      }
      return ok("成功", list);
    });
    ROUTES.put("app/spendmoney/goodsdetails", req -> {
      Map<String, Object> g = goodsById(req.need("num_iid", "商品不存在"));
      if (g == null) throw new Req.Refusal(0, "商品不存在");
      return ok("成功", detail(g));
    });
    ROUTES.put("app/index/lastcoupons", req -> ok("成功", map("products", page(goods(), req))));
    // video goods list: "page" answers the next page; sort 0 as seeded, or a sort of sortGoods
    ROUTES.put("app/index/haodanku_goods", req -> list(sortGoods(goods(), req.get("sort")), req));
    ROUTES.put("app/index/hotso", req -> {
      List<Map<String, Object>> words = new ArrayList<>();
      for (JsonElement w : ApiServer.seed.getAsJsonArray("hot_words")) words.add(map("name", w.getAsString()));
      return ok("成功", words);
    });

    // brand hall: brands with a few goods each; a brand's goods, paged
    ROUTES.put("app/index/brands", req -> {
      List<JsonObject> brands = items("brands");
      for (JsonObject b : brands) {
        b.add("item", ApiServer.GSON.toJsonTree(brandGoods(str(b, "id"))));
      }
      return ok("成功", page(brands, req));
    });
    ROUTES.put("app/index/singlebrand", req -> {
      String bid = req.need("bid", "品牌不存在");
      if (find(items("brands"), "id", bid) == null) throw new Req.Refusal(0, "品牌不存在");
      return ok("成功", map("products", page(brandGoods(bid), req)));
    });

    // articles (catid "24" find tab, "23" messages) and the scrolling notices
    ROUTES.put("app/article/lists", req -> ok("成功", page(articles(req.get("catid")), req)));
    ROUTES.put("app/newone/di_bu_gun_dong", req -> ok("成功", articles("23")));
  }

  /** A goods page answer: code, msg, result (and data), count and the next page number. */
  private static Map<String, Object> list(List<Map<String, Object>> all, Req req) {
    Map<String, Object> m = ok("成功", page(all, req));
    m.put("count", all.size());
    m.put("page", req.page() + 1);
    m.put("banner", "{base}img/list_banner.png");
    return m;
  }

  private static List<Map<String, Object>> articles(String catid) {
    List<Map<String, Object>> list = new ArrayList<>();
    for (JsonObject a : items("articles")) {
      if (catid.isEmpty() || catid.equals(str(a, "catid"))) {
        list.add(map("title", str(a, "title"), "thumb", str(a, "thumb"), "video_url", str(a, "video_url"),
            "createtime", str(a, "createtime"), "is_show", a.get("is_show").getAsInt()));
      }
    }
    return list;
  }

  /** goods_type of a list request: 1 Taobao/Tmall, 2 Tmall, 3 or 4 Pinduoduo, 6 JD, others all. */
  private static boolean platform(String type, Map<String, Object> g) {
    switch (type) {
      case "1":
        return "1".equals(g.get("goods_type"));
      case "2":
        return "1".equals(g.get("goods_type")) && "B".equals(g.get("shop_type"));
      case "3":
      case "4":
        return "2".equals(g.get("goods_type"));
      case "6":
        return "6".equals(g.get("goods_type"));
      default:
        return true;
    }
  }

  /** The goods lists' sort codes: 1/2 price up/down, 7/4 sales up/down, 3/5 most coupon, 6 newest. */
  private static List<Map<String, Object>> sortGoods(List<Map<String, Object>> list, String sort) {
    switch (sort) {
      case "1":
        list.sort(by("coupon_price"));
        break;
      case "2":
        list.sort(by("coupon_price").reversed());
        break;
      case "7":
        list.sort(by("month_sales"));
        break;
      case "4":
        list.sort(by("month_sales").reversed());
        break;
      case "3":
      case "5":
        list.sort(by("coupon_money").reversed());
        break;
      case "6":
        Collections.reverse(list);
        break;
      default:
        break;
    }
    return list;
  }

  private static Comparator<Map<String, Object>> by(String field) {
    return Comparator.comparingDouble(g -> num(String.valueOf(g.get(field))));
  }

  /** Every goods of the seed, with all the fields the list beans read. */
  static List<Map<String, Object>> goods() {
    List<Map<String, Object>> list = new ArrayList<>();
    for (JsonObject g : items("goods")) {
      String id = str(g, "num_iid");
      String pic = "{base}img/goods" + id + ".png";
      double price = num(str(g, "price"));
      String end = money(price - num(str(g, "coupon_money")));
      Map<String, Object> m = map("num_iid", id, "title", str(g, "title"), "d_title", str(g, "title"),
          "pict_url", pic, "goods_type", str(g, "goods_type"), "shop_type", str(g, "shop_type"),
          "cate_id", str(g, "cate_id"), "brand_id", str(g, "brand_id"), "price", str(g, "price"),
          "reserve_price", str(g, "price"), "coupon_price", end, "coupon_money", str(g, "coupon_money"),
          "coupon_click_url", "{base}html/coupon.html?id=" + id, "jd_detail", "{base}html/jd.html?id=" + id,
          "fanli_money", str(g, "fanli_money"), "month_sales", str(g, "month_sales"),
          "shop", map("shop_title", str(g, "shop_title"), "shop_type", str(g, "shop_type"),
              "type", "B".equals(str(g, "shop_type")) ? "旗舰店" : "个人店", "pict_url", "{base}img/shop.png"),
          "contont", Collections.singletonList(pic), "provcity", str(g, "provcity"),
          "itemid", id, "itemtitle", str(g, "title"), "itemshorttitle", str(g, "title"), "itempic", pic,
          "itemendprice", end, "couponmoney", str(g, "coupon_money"), "tkmoney", str(g, "fanli_money"),
          "itemsale", str(g, "month_sales"));
      list.add(m);
    }
    return list;
  }

  static Map<String, Object> goodsById(String id) {
    for (Map<String, Object> g : goods()) {
      if (id.equals(g.get("num_iid"))) return g;
    }
    return null;
  }

  /** The detail page: pictures as a list, goods_type 1 Taobao / 2 Pinduoduo / 3 JD. */
  private static Map<String, Object> detail(Map<String, Object> g) {
    Map<String, Object> d = map("title", g.get("title"), "coupon_click_url", g.get("coupon_click_url"),
        "reserve_price", g.get("price"), "coupon_price", g.get("coupon_price"),
        "pict_url", g.get("contont"), "fanli_money", g.get("fanli_money"), "month_sales", g.get("month_sales"),
        "coupon_money", g.get("coupon_money"), "provcity", g.get("provcity"),
        "goods_type", "2".equals(g.get("goods_type")) ? 2 : "6".equals(g.get("goods_type")) ? 3 : 1,
        "shop", g.get("shop"), "img_url", "{base}html/detail.html?id=" + g.get("num_iid"),
        "contont", g.get("contont"));
    return d;
  }

  private static List<Map<String, Object>> brandGoods(String bid) {
    List<Map<String, Object>> list = new ArrayList<>();
    for (Map<String, Object> g : goods()) {
      if (bid.equals(g.get("brand_id"))) list.add(g);
    }
    return list;
  }
}
