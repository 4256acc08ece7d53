/*
 * Each public method sends one server request. It builds the form parameters as a string map with
 * map(), gets an Observable<String> from the RxJavaApi held by RxJavaManager, and passes it to
 * RxJavaManager.http together with a key. That key is either fixed or given by the caller, and
 * RxJavaCallBack receives it along with the response. The class keeps no request state apart from
 * its lazy singleton, and every request goes through the shared RxJavaManager instance. The avatar
 * upload is the one request built as a multipart body instead of a map.
 */
package com.bridador.base.http;

import android.app.Activity;

import com.bridador.base.http.rxjava.RxJavaApi;
import com.bridador.base.http.rxjava.RxJavaManager;
import com.bridador.base.interfaces.RxJavaCallBack;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

/**
 * 网络请求管理: 组装参数, 通过RxJavaManager发送, 结果以key回调
 */
public class HttpManager {

    /**
     * The single lazily created instance. It holds no request state, so sharing it across screens
     * shares only the RxJavaManager it forwards to.
     */
    private static HttpManager sHttpManager;

    /**
     * Private, so getInstance is the only way to obtain the object.
     */
    private HttpManager() {
    }

    public static HttpManager getInstance() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops a thread that waited on the lock from building another instance after a
        // different thread already built one.
        if (sHttpManager == null) {
            synchronized (HttpManager.class) {
                if (sHttpManager == null) {
                    sHttpManager = new HttpManager();
                }
            }
        }
        // Every caller after the first creation gets the same object.
        return sHttpManager;
    }

    /**
     * Looks up the API from RxJavaManager on every request instead of keeping a reference, so the
     * API object RxJavaManager holds at call time is the one used.
     */
    private RxJavaApi api() {
        return RxJavaManager.getInstance().getApi();
    }

    /**
     * 带加载框的请求
     */
    private void http(Activity activity, Observable<String> observable, String key, RxJavaCallBack callBack) {
        // Calls the four-argument overload of RxJavaManager.http. The quiet variant below differs
        // only by passing false as an extra argument.
        RxJavaManager.getInstance().http(activity, observable, key, callBack);
    }

    /**
     * 后台请求, 不显示加载框
     */
    private void httpQuiet(Activity activity, Observable<String> observable, String key, RxJavaCallBack callBack) {
        // upClientId is the only request in this class sent through this path.
        RxJavaManager.getInstance().http(activity, observable, key, false, callBack);
    }

    /**
     * 参数依次为 名称, 值, 名称, 值...; 空值按空字符串传
     */
    private HashMap<String, String> map(String... pairs) {
        // A new map is made for each request, so the parameters of one call never carry over into
        // another.
        HashMap<String, String> map = new HashMap<>();
        // Names are read at even indexes and values at the following odd index. The condition i +
        // 1 < length drops a trailing name that has no value, e.g. map("token", "t", "page")
        // yields only {token=t}. With no arguments the loop never runs and the map is empty.
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            // A null value becomes "" so the parameter is still sent, e.g. map("token", null)
            // gives {token=""}. A repeated name keeps the later value, because HashMap.put
            // replaces the earlier one.
            map.put(pairs[i], pairs[i + 1] == null ? "" : pairs[i + 1]);
        }
        // This is a HashMap, so the API sees the parameters in no particular order, not in the
        // order of the pairs given here.
        return map;
    }

    // ---------------- 启动 / 登录 / 个人 ----------------

    //获取版本信息
    public void getVersion(Activity activity, String version, RxJavaCallBack callBack) {
        // Each request names the API method, its parameters and the key the callback receives with
        // the response. A callback shared by several requests can branch on that key.
        http(activity, api().getVersion(map("version", version)), "get_version", callBack);
    }

    //上传推送clientid
    public void upClientId(Activity activity, String token, String clientId, RxJavaCallBack callBack) {
        // Goes through httpQuiet, the only call here that passes false to RxJavaManager.http. The
        // answer still comes back under the key client_id.
        httpQuiet(activity, api().upClientId(map("token", token, "clientid", clientId)), "client_id", callBack);
    }

    //发验证码
    public void verify(Activity activity, String phone, String type, RxJavaCallBack callBack) {
        http(activity, api().verify(map("phone", phone, "type", type)), "verify", callBack);
    }

    //快捷登录
    public void loginByFast(Activity activity, String phone, String code, String clientId, RxJavaCallBack callBack) {
        http(activity, api().loginByFast(map("phone", phone, "code", code, "clientid", clientId)), "login-fast", callBack);
    }

    //获取个人中心信息
    public void userInfo(Activity activity, String token, String key, RxJavaCallBack callBack) {
        // The caller supplies the key, so a screen can make this request more than once and tell
        // the answers apart in one callback.
        http(activity, api().userInfo(map("token", token)), key, callBack);
    }

    //注销用户
    public void logout(Activity activity, String token, RxJavaCallBack callBack) {
        http(activity, api().logout(map("token", token)), "logout", callBack);
    }

    //修改名字
    public void changeName(Activity activity, String token, String name, RxJavaCallBack callBack) {
        http(activity, api().changeName(map("token", token, "name", name)), "change_name", callBack);
    }

    //上传头像
    public void uploadImages(Activity activity, String token, File file, RxJavaCallBack callBack) {
        // Built as a multipart form instead of a map. It holds a token field, where null turns
        // into "" as it does in map(), and a part named "file" that carries the file's own name.
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", token == null ? "" : token)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();
        // The multipart body goes straight to api().uploadImages, without passing through map().
        http(activity, api().uploadImages(body), "avatar", callBack);
    }

    //上传头像(图片路径)
    public void uploadImages(Activity activity, String token, String path, RxJavaCallBack callBack) {
        // Wraps the path in a File and reuses the File overload, so both overloads share the key
        // avatar and the same form layout. A null path throws from the File constructor.
        uploadImages(activity, token, new File(path), callBack);
    }

    //是否有公告
    public void hasNotice(Activity activity, String token, String key, RxJavaCallBack callBack) {
        http(activity, api().hasNotice(map("token", token)), key, callBack);
    }

    //获取账户和会员
    public void getAccount(Activity activity, String token, RxJavaCallBack callBack) {
        http(activity, api().getAccount(map("token", token)), "account", callBack);
    }

    //修改订单授权(淘宝sessionkey)
    public void updateBorder(Activity activity, String token, String sessionKey, RxJavaCallBack callBack) {
        // Sends the same parameters as updateOrder below, but to api().updateBorder and under the
        // key up_order, while updateOrder answers under session_key.
        http(activity, api().updateBorder(map("token", token, "sessionkey", sessionKey)), "up_order", callBack);
    }

    //上传淘宝授权信息
    public void updateOrder(Activity activity, String token, String sessionKey, RxJavaCallBack callBack) {
        http(activity, api().updateOrder(map("token", token, "sessionkey", sessionKey)), "session_key", callBack);
    }

    // ---------------- 首页 / 商品 ----------------

    //获取二级分类Tab
    public void getTabCate(Activity activity, RxJavaCallBack callBack) {
        // Endpoints without parameters still get an empty map from map(), not null.
        http(activity, api().getTabCate(map()), "tab_cate", callBack);
    }

    //首页推荐分类(入口)
    public void getMainRecommend(Activity activity, RxJavaCallBack callBack) {
        http(activity, api().getMainRecommend(map()), "recommend_cate", callBack);
    }

    //首页轮播图
    public void getMainBanner(Activity activity, RxJavaCallBack callBack) {
        http(activity, api().getMainBanner(map()), "recommend_banner", callBack);
    }

    //首页推荐
    public void getRecommend(Activity activity, RxJavaCallBack callBack) {
        http(activity, api().getRecommend(map()), "recommend", callBack);
    }

    //首页推荐商品列表
    public void getRecommendList(Activity activity, String token, int page, String key, RxJavaCallBack callBack) {
        // Page numbers go out as decimal text, e.g. page 3 is sent as "3". Zero and negative pages
        // are not checked.
        http(activity, api().getRecommendList(map("token", token, "page", String.valueOf(page))), key, callBack);
    }

    //首页推荐分类详情
    public void getMainCateDetail(Activity activity, String id, RxJavaCallBack callBack) {
        http(activity, api().getMainCateDetail(map("id", id)), "cate_detail", callBack);
    }

    //首页分类商品
    public void getHomeList(Activity activity, String token, String cateId, String sort, int page, String key,
                            RxJavaCallBack callBack) {
        // Null sort or cateId values still go out, as empty strings, through map().
        http(activity, api().getHomeList(map("token", token, "cate_id", cateId, "sort", sort,
                "page", String.valueOf(page))), key, callBack);
    }

    //获取分类
    public void getHomeType(Activity activity, String goodsType, RxJavaCallBack callBack) {
        http(activity, api().getHomeType(map("goods_type", goodsType)), "type", callBack);
    }

    //平台分类商品列表
    public void getGoodsTypeAllList(Activity activity, String token, String keyword, String goodsType, String cateId,
                                    int page, String key, RxJavaCallBack callBack) {
        // Goes to api().getGoodsList, not to an API method with this method's own name.
        http(activity, api().getGoodsList(map("token", token, "keyword", keyword, "goods_type", goodsType,
                "cate_id", cateId, "page", String.valueOf(page))), key, callBack);
    }

    //商品搜索列表
    public void getShopList(Activity activity, String token, String keyword, String sort, String goodsType, int page,
                            String key, RxJavaCallBack callBack) {
        http(activity, api().getShopList(map("token", token, "keyword", keyword, "sort", sort,
                "goods_type", goodsType, "page", String.valueOf(page))), key, callBack);
    }

    //商品详情
    public void getGoodsDetail(Activity activity, String token, String numIid, String goodsType, RxJavaCallBack callBack) {
        // Answers under the key detail, which mediaProduct also uses, so a callback that receives
        // both cannot tell them apart by key.
        http(activity, api().getGoodsDetail(map("token", token, "num_iid", numIid, "goods_type", goodsType)),
                "detail", callBack);
    }

    //会员类型
    public void vipCate(Activity activity, RxJavaCallBack callBack) {
        http(activity, api().vipCate(map()), "vip_cate", callBack);
    }

    //抽奖列表
    public void getLotteryList(Activity activity, RxJavaCallBack callBack) {
        http(activity, api().getLotteryList(map()), "lottery_list", callBack);
    }

    //抽奖
    public void lottery(Activity activity, String token, RxJavaCallBack callBack) {
        http(activity, api().lottery(map("token", token)), "lottery", callBack);
    }

    // ---------------- 我的 ----------------

    //积分兑换列表
    public void getScoreList(Activity activity, int page, String key, RxJavaCallBack callBack) {
        // No token is sent for this list, unlike the score record request below.
        http(activity, api().getScoreList(map("page", String.valueOf(page))), key, callBack);
    }

    //积分明细
    public void getScoreRecord(Activity activity, String token, int page, String key, RxJavaCallBack callBack) {
        http(activity, api().getScoreRecord(map("token", token, "page", String.valueOf(page))), key, callBack);
    }

    //积分兑换商品
    public void productConvert(Activity activity, String token, String phone, String address, String id,
                               RxJavaCallBack callBack) {
        http(activity, api().productConvert(map("token", token, "phone", phone, "address", address, "id", id)),
                "convert", callBack);
    }

    //卡号卡密充值/激活
    public void recharge(Activity activity, String token, String cardNumber, String cardPassword, String key,
                         RxJavaCallBack callBack) {
        http(activity, api().recharge(map("token", token, "card_number", cardNumber, "card_password", cardPassword)),
                key, callBack);
    }

    //账单明细
    public void getAccountRecord(Activity activity, String token, int page, String key, RxJavaCallBack callBack) {
        http(activity, api().getAccountRecord(map("token", token, "page", String.valueOf(page))), key, callBack);
    }

    //我的市场
    public void getMarket(Activity activity, String token, String type, int page, String key, RxJavaCallBack callBack) {
        // getMarket and getOrder send the same fields, token, type and page, and differ only in
        // the API method they call.
        http(activity, api().getMarket(map("token", token, "type", type, "page", String.valueOf(page))), key, callBack);
    }

    //订单列表
    public void getOrder(Activity activity, String token, String type, int page, String key, RxJavaCallBack callBack) {
        http(activity, api().getOrder(map("token", token, "type", type, "page", String.valueOf(page))), key, callBack);
    }

    //会员价格
    public void getRecharge(Activity activity, RxJavaCallBack callBack) {
        http(activity, api().getRecharge(map()), "money", callBack);
    }

    //会员微信支付
    public void wxPay(Activity activity, String token, RxJavaCallBack callBack) {
        http(activity, api().wxPay(map("token", token)), "wx", callBack);
    }

    //会员支付宝支付
    public void aliPay(Activity activity, String token, RxJavaCallBack callBack) {
        http(activity, api().aliPay(map("token", token)), "ali", callBack);
    }

    //订单支付宝支付
    public void chargeWithAli(Activity activity, String token, String type, String orderId, RxJavaCallBack callBack) {
        // chargeWithAli and chargeWithWx send identical parameters. They differ only in the API
        // method and in the key, charge_ali or charge_wx.
        http(activity, api().chargeWithAli(map("token", token, "type", type, "order_id", orderId)), "charge_ali", callBack);
    }

    //订单微信支付
    public void chargeWithWx(Activity activity, String token, String type, String orderId, RxJavaCallBack callBack) {
        http(activity, api().chargeWithWx(map("token", token, "type", type, "order_id", orderId)), "charge_wx", callBack);
    }

    // ---------------- 景区 ----------------

    //提示信息
    public void telHint(Activity activity, RxJavaCallBack callBack) {
        http(activity, api().telHint(map()), "hint", callBack);
    }

    //门票列表
    public void scenicList(Activity activity, String token, String province, String city, String lat, String lng,
                           String keyword, int page, String key, RxJavaCallBack callBack) {
        // Location and filter fields that are null go out as empty strings, so the server always
        // receives all seven names.
        http(activity, api().scenicList(map("token", token, "province", province, "city", city, "lat", lat,
                "lng", lng, "keyword", keyword, "page", String.valueOf(page))), key, callBack);
    }

    //景区城市列表
    public void scenicCityList(Activity activity, String token, RxJavaCallBack callBack) {
        // scenicCityList, scenicBanner and scenicGuide each send only the token and differ in
        // endpoint and key.
        http(activity, api().scenicCityList(map("token", token)), "city_list", callBack);
    }

    //景区广告
    public void scenicBanner(Activity activity, String token, RxJavaCallBack callBack) {
        http(activity, api().scenicBanner(map("token", token)), "banner", callBack);
    }

    //景区指南
    public void scenicGuide(Activity activity, String token, RxJavaCallBack callBack) {
        http(activity, api().scenicGuide(map("token", token)), "guide", callBack);
    }

    //景区详情
    public void scenicDetail(Activity activity, String token, String scenicId, String lat, String lng,
                             RxJavaCallBack callBack) {
        // Answers under normal_price, while scenicLowDetail below answers under low_price, so one
        // callback can handle both kinds of detail.
        http(activity, api().scenicDetail(map("token", token, "scenic_id", scenicId, "lat", lat, "lng", lng)),
                "normal_price", callBack);
    }

    //低价门票详情
    public void scenicLowDetail(Activity activity, String token, String sid, String lat, String lng,
                                RxJavaCallBack callBack) {
        http(activity, api().scenicLowDetail(map("token", token, "sid", sid, "lat", lat, "lng", lng)),
                "low_price", callBack);
    }

    //我的景区卡信息
    public void scenicInfo(Activity activity, String token, RxJavaCallBack callBack) {
        http(activity, api().scenicInfo(map("token", token)), "scenic_info", callBack);
    }

    //景区卡价格
    public void scenicPrice(Activity activity, String token, RxJavaCallBack callBack) {
        http(activity, api().scenicPrice(map("token", token)), "scenic_price", callBack);
    }

    //购买景区卡
    public void scenicBuy(Activity activity, String token, String name, String sex, String idCard,
                          RxJavaCallBack callBack) {
        http(activity, api().scenicBuy(map("token", token, "name", name, "sex", sex, "id_card", idCard)),
                "scenic_buy", callBack);
    }

    //可预约日期
    public void scenicDate(Activity activity, String token, String svtId, RxJavaCallBack callBack) {
        http(activity, api().scenicDate(map("token", token, "svt_id", svtId)), "date", callBack);
    }

    //预约门票
    public void reserveTicket(Activity activity, String token, String svtId, String scenicId, String date, int num,
                              String name, String idCard, String phone, RxJavaCallBack callBack) {
        // num is turned into text the same way page is, e.g. 2 tickets become "2".
        http(activity, api().reserveTicket(map("token", token, "svt_id", svtId, "scenic_id", scenicId, "date", date,
                "num", String.valueOf(num), "name", name, "id_card", idCard, "phone", phone)), "reserve", callBack);
    }

    //景区验证
    public void scenicVerify(Activity activity, String token, String scenicId, String name, RxJavaCallBack callBack) {
        http(activity, api().scenicVerify(map("token", token, "scenic_id", scenicId, "name", name)),
                "scenic_verify", callBack);
    }

    //预约记录
    public void subscribeRecode(Activity activity, String token, RxJavaCallBack callBack) {
        http(activity, api().subscribeRecode(map("token", token)), "scenic_recode", callBack);
    }

    //取消预约
    public void unRegisterSubscribe(Activity activity, String token, RxJavaCallBack callBack) {
        // Only the token is sent; no reservation identifier is passed.
        http(activity, api().unRegisterSubscribe(map("token", token)), "un_register", callBack);
    }

    // ---------------- 油卡 / 话费 / 机票 ----------------

    //我的油卡列表
    public void oilCardList(Activity activity, String token, RxJavaCallBack callBack) {
        http(activity, api().oilCardList(map("token", token)), "oil_list", callBack);
    }

    //油卡充值信息(默认卡及面额)
    public void oilCard(Activity activity, String token, RxJavaCallBack callBack) {
        http(activity, api().oilCard(map("token", token)), "oil_card", callBack);
    }

    //油卡充值下单
    public void oilCharge(Activity activity, String token, String id, String cardId, RxJavaCallBack callBack) {
        http(activity, api().oilCharge(map("token", token, "id", id, "card_id", cardId)), "oil_charge", callBack);
    }

    //添加/修改油卡
    public void addOilCard(Activity activity, String token, String cardNumber, String name, String type, String phone,
                           String id, RxJavaCallBack callBack) {
        // One request both adds and edits a card. A null id is sent as "".
        http(activity, api().addOilCard(map("token", token, "card_number", cardNumber, "name", name, "type", type,
                "phone", phone, "id", id)), "oil_add", callBack);
    }

    //删除油卡
    public void deleteOilCard(Activity activity, String token, String id, RxJavaCallBack callBack) {
        http(activity, api().deleteOilCard(map("token", token, "id", id)), "oil_delete", callBack);
    }

    //充值记录
    public void getChargeRecode(Activity activity, String token, String type, int page, String key,
                                RxJavaCallBack callBack) {
        http(activity, api().getChargeRecode(map("token", token, "type", type, "page", String.valueOf(page))),
                key, callBack);
    }

    //话费充值面额
    public void telType(Activity activity, String token, RxJavaCallBack callBack) {
        http(activity, api().telType(map("token", token)), "tel_type", callBack);
    }

    //话费充值下单
    public void telCharge(Activity activity, String token, String id, String phone, String show,
                          RxJavaCallBack callBack) {
        http(activity, api().telCharge(map("token", token, "id", id, "phone", phone, "show", show)),
                "tel_charge", callBack);
    }

    //话费充值入口判断
    public void checkTel(Activity activity, String token, RxJavaCallBack callBack) {
        // The key is the string checl_tel exactly as written here, and a callback must compare
        // against that spelling.
        http(activity, api().checkTel(map("token", token)), "checl_tel", callBack);
    }

    //机票/酒店
    public void aircraft(Activity activity, String token, RxJavaCallBack callBack) {
        http(activity, api().aircraft(map("token", token)), "aircraft", callBack);
    }

    // ---------------- 加油 ----------------

    //加油筛选条件
    public void nativeOilType(Activity activity, RxJavaCallBack callBack) {
        http(activity, api().nativeOilType(map()), "native_oil_type", callBack);
    }

    //加油站列表
    public void nativeOil(Activity activity, String token, String lng, String lat, String type, String oilNum, int page,
                          String key, RxJavaCallBack callBack) {
        // lng comes before lat here, but the order has no effect because a HashMap keeps none.
        http(activity, api().nativeOil(map("token", token, "lng", lng, "lat", lat, "type", type, "oil_num", oilNum,
                "page", String.valueOf(page))), key, callBack);
    }

    //加油站详情
    public void nativeOilDetail(Activity activity, String token, String gasId, RxJavaCallBack callBack) {
        http(activity, api().nativeOilDetail(map("token", token, "gas_id", gasId)), "native_oil_detail", callBack);
    }

    //加油下单
    public void nativeOilPay(Activity activity, String token, String gasId, String gunNo, RxJavaCallBack callBack) {
        http(activity, api().nativeOilPay(map("token", token, "gas_id", gasId, "gun_no", gunNo)),
                "native_oil_pay", callBack);
    }

    //加油记录
    public void getNativeRecord(Activity activity, String token, int page, String key, RxJavaCallBack callBack) {
        http(activity, api().getNativeRecord(map("token", token, "page", String.valueOf(page))), key, callBack);
    }

    //聚石油加油页
    public void juOilDetail(Activity activity, String token, String lat, String lng, String gasId, String oilNum,
                            RxJavaCallBack callBack) {
        http(activity, api().juOilDetail(map("token", token, "lat", lat, "lng", lng, "gas_id", gasId,
                "oil_num", oilNum)), "ju_oil", callBack);
    }

    // ---------------- 生活缴费 ----------------

    //查询缴费绑定状态
    public void isFeesBind(Activity activity, String token, String type, RxJavaCallBack callBack) {
        http(activity, api().isFeesBind(map("token", token, "type", type)), "is_fee_bind", callBack);
    }

    //绑定缴费户号
    public void bindPayment(Activity activity, String token, String itemId, String type, String pid, String account,
                            String city, RxJavaCallBack callBack) {
        // bindPayment and payment send the same six account fields. payment adds money and posts
        // to the order endpoint instead.
        http(activity, api().bindPayment(map("token", token, "item_id", itemId, "type", type, "pid", pid,
                "account", account, "city", city)), "bind", callBack);
    }

    //绑定信息查询
    public void checkBindInfo(Activity activity, String token, String type, RxJavaCallBack callBack) {
        http(activity, api().checkBindInfo(map("token", token, "type", type)), "check_info", callBack);
    }

    //已绑定户号缴费下单
    public void createPaymentOrder(Activity activity, String token, String type, String money, String payAmount,
                                   String penalty, RxJavaCallBack callBack) {
        // This method and payment below both go to api().createPaymentOrder under the key
        // create_order. This one sends money, pay_amount and penalty, while payment sends the
        // account fields with money.
        http(activity, api().createPaymentOrder(map("token", token, "type", type, "money", money,
                "pay_amount", payAmount, "penalty", penalty)), "create_order", callBack);
    }

    //未绑定户号缴费下单
    public void payment(Activity activity, String token, String itemId, String type, String pid, String account,
                        String city, String money, RxJavaCallBack callBack) {
        http(activity, api().createPaymentOrder(map("token", token, "item_id", itemId, "type", type, "pid", pid,
                "account", account, "city", city, "money", money)), "create_order", callBack);
    }

    //缴费记录
    public void paymentOrder(Activity activity, String token, int page, String key, RxJavaCallBack callBack) {
        http(activity, api().paymentOrder(map("token", token, "page", String.valueOf(page))), key, callBack);
    }

    //缴费城市
    public void paymentCity(Activity activity, RxJavaCallBack callBack) {
        http(activity, api().paymentCity(map()), "city", callBack);
    }

    //缴费单位
    public void paymentUnits(Activity activity, String token, String city, String pid, RxJavaCallBack callBack) {
        http(activity, api().paymentUnits(map("token", token, "city", city, "pid", pid)), "units", callBack);
    }

    // ---------------- 视频会员 ----------------

    //视频会员类型
    public void mediaProduct(Activity activity, String typeId, RxJavaCallBack callBack) {
        http(activity, api().mediaProduct(map("type_id", typeId)), "detail", callBack);
    }

    //视频会员下单
    public void mediaRecharge(Activity activity, String token, String phone, String id, RxJavaCallBack callBack) {
        // Shares the key create_order with the two payment order requests, so a callback that
        // handles all of them sees the same key.
        http(activity, api().mediaRecharge(map("token", token, "phone", phone, "id", id)), "create_order", callBack);
    }
}
