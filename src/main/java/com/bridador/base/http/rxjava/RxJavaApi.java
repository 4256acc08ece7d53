package com.bridador.base.http.rxjava;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * RxJava请求方法
 */
public interface RxJavaApi {

    //登录
    @POST("Teacherlogin/login")
    Observable<Object> login(
            @QueryMap Map<String, String> pair
    );

    //发验证码
    @POST("app/login/send")
    Observable<String> verify(
            @QueryMap Map<String, String> pair
    );

    //首页广播
    @POST("app/push/pushlist")
    Observable<String> pushNotice(
            @QueryMap HashMap<String, String> pair
    );

    //快捷登录
    @POST("app/login/a_quick_login")
    Observable<String> loginByFast(
            @QueryMap Map<String, String> pair
    );

    //获取版本信息
    @POST("App/System/control")
    Observable<String> getVersion(
            @QueryMap HashMap<String, String> pair
    );

    //获取闪屏页广告
    @POST("app/index/pangolin")
    Observable<String> adShow(
            @QueryMap HashMap<String, String> pair
    );

    //上传个人信息
    @POST("app/main/update_user")
    Observable<String> updateOrder(
            @QueryMap Map<String, String> pair
    );

    //上传图片
    @POST("App/My/saveHeadPic")
    Observable<String> uploadImages(
            @Body MultipartBody files
    );

    //修改名字
    @POST("App/Userdata/username")
    Observable<String> changeName(
            @QueryMap Map<String, String> pair
    );

    //获取抽奖列表
    @POST("app/index/luck")
    Observable<String> getLotteryList(
            @QueryMap Map<String, String> pair
    );

    //获取首页转盘
    @POST("app/index/luck_list")
    Observable<String> lottery(
            @QueryMap Map<String, String> pair
    );

    //获取首页分类
    @POST("App/SpendMoney/category")
    Observable<String> getHomeType(
            @QueryMap Map<String, String> pair
    );

    //获取会员类型
    @POST("app/index/vip_type")
    Observable<String> vipCate(
            @QueryMap HashMap<String, String> pair
    );

    //获取二级分类Tab
    @POST("app/index/classthird")
    Observable<String> getTabCate(
            @QueryMap HashMap<String, String> pair
    );

    //获取分类详情
    @POST("App/spendMoney/hdkcategoods/leixing/3/go/1")
    Observable<String> getRecommendList(
            @QueryMap HashMap<String, String> pair
    );

    //获取首页推荐
    @POST("app/index/recommend")
    Observable<String> getRecommend(
            @QueryMap HashMap<String, String> pair
    );

    //获取首页推荐商品
    @GET("APP/spend/translate")
    Observable<String> getGoodsList(
            @QueryMap Map<String, String> pair
    );

    //获取顶部轮播图
    @POST("app/index/notice_banner")
    Observable<String> homePics(
            @QueryMap HashMap<String, String> pair
    );

    //获取顶部分类
    @POST("App/index/category")
    Observable<String> homeCate(
            @QueryMap HashMap<String, String> pair
    );

    //获取首页分类商品
    @POST("App/SpendMoney/hdkcategoods")
    Observable<String> getHomeList(
            @QueryMap HashMap<String, String> pair
    );

    //获取商品列表
    @POST("App/spend/translate")
    Observable<String> getShopList(
            @QueryMap HashMap<String, String> pair
    );

    //获取余额
    @POST("app/main/balance")
    Observable<String> balance(
            @QueryMap HashMap<String, String> pair
    );

    //获取轮播图
    @POST("app/index/centerad")
    Observable<String> getMainBanner(
            @QueryMap HashMap<String, String> pair
    );

    //获取首页推荐分类
    @POST("app/index/secondclass")
    Observable<String> getMainCateDetail(
            @QueryMap HashMap<String, String> pair
    );

    //获取首页推荐商品
    @POST("app/index/boutique_new")
    Observable<String> getMainRecommend(
            @QueryMap HashMap<String, String> pair
    );

    //获取商品详情
    @POST("App/SpendMoney/goodsDetails")
    Observable<String> getGoodsDetail(
            @QueryMap HashMap<String, String> pair
    );

    //获取积分详情
    @POST("app/index/integral_detailed")
    Observable<String> getScoreRecord(
            @QueryMap Map<String, String> pair
    );

    //获取市场信息
    @POST("App/Team/my_team_list_new")
    Observable<String> getMarket(
            @QueryMap Map<String, String> pair
    );

    //获取积分兑换列表
    @POST("app/index/exchange_goods")
    Observable<String> getScoreList(
            @QueryMap Map<String, String> pair
    );

    //积分兑换商品
    @POST("app/index/exchange")
    Observable<String> productConvert(
            @QueryMap Map<String, String> pair
    );

    //获取个人中心信息
    @POST("App/Main/show")
    Observable<String> userInfo(
            @QueryMap Map<String, String> pair
    );

    //获取红卡信息
    @POST("app/card/recharge")
    Observable<String> recharge(
            @QueryMap Map<String, String> pair
    );

    //获取红卡消费记录
    @POST("app/card/consumptionlog")
    Observable<String> getAccountRecord(
            @QueryMap Map<String, String> pair
    );

    // 修改邀请码
    @POST("app/main/updatetborder")
    Observable<String> updateBorder(
            @QueryMap HashMap<String, String> pair
    );

    //获取充值列表
    @POST("app/pay/getmoney")
    Observable<String> getRecharge(
            @QueryMap Map<String, String> pair
    );

    //支付宝充值
    @POST("app/newpay/zfb_pay")
    Observable<String> chargeWithAli(
            @QueryMap HashMap<String, String> pair
    );

    //获取微信充值
    @POST("app/newpay/wechat_pay")
    Observable<String> chargeWithWx(
            @QueryMap HashMap<String, String> pair
    );

    //获取账户和会员
    @POST("app/main/hk_account_money")
    Observable<String> getAccount(
            @QueryMap Map<String, String> pair
    );

    //获取邀请海报
    @POST("App/Team/share_bill_new")
    Observable<String> getInvitePic(
            @QueryMap Map<String, String> pair
    );

    //签到
    @POST("app/index/sine")
    Observable<String> sign(
            @QueryMap Map<String, String> pair
    );

    //获取订单列表
    @POST("app/youfind/neworder")
    Observable<String> getOrder(
            @QueryMap HashMap<String, String> pair
    );

    //微信充值
    @POST("app/pay/wechat_pay")
    Observable<String> wxPay(
            @QueryMap Map<String, String> pair
    );

    //支付宝充值
    @POST("app/pay/zfb_pay")
    Observable<String> aliPay(
            @QueryMap Map<String, String> pair
    );

    //注销用户
    @POST("app/login/cancellation")
    Observable<String> logout(
            @QueryMap HashMap<String, String> pair
    );

    //查询缴费绑定状态
    @POST("app/water/is_bands")
    Observable<String> isFeesBind(
            @QueryMap HashMap<String, String> pair
    );

    //水费绑定
    @POST("app/water/binduser")
    Observable<String> bindPayment(
            @QueryMap HashMap<String, String> pair
    );

    //绑定信息查询
    @POST("app/water/lookArrears")
    Observable<String> checkBindInfo(
            @QueryMap HashMap<String, String> pair
    );

    //缴费
    @POST("app/water/addorder")
    Observable<String> createPaymentOrder(
            @QueryMap HashMap<String, String> pair
    );

    //缴费记录
    @POST("app/water/orderlist")
    Observable<String> paymentOrder(
            @QueryMap HashMap<String, String> pair
    );

    //获取城市
    @POST("app/water/getregionlist")
    Observable<String> paymentCity(
            @QueryMap HashMap<String, String> pair
    );

    //获取缴费单位
    @POST("app/water/list")
    Observable<String> paymentUnits(
            @QueryMap HashMap<String, String> pair
    );

    // 是否有公告
    @POST("app/push/is_haveing")
    Observable<String> hasNotice(
            @QueryMap HashMap<String, String> pair
    );

    // 删除公告
    @POST("app/push/del")
    Observable<String> deleteNotice(
            @QueryMap HashMap<String, String> pair
    );

    //更新推送设置
    @POST("app/push/updatepush")
    Observable<String> updatePush(
            @QueryMap HashMap<String, String> pair
    );


    //更新推送cid
    @POST("app/push/updatecid")
    Observable<String> upClientId(
            @QueryMap HashMap<String, String> pair
    );

    //聚石油-红包初始化
    @POST("app/xiaoju/view")
    Observable<String> juOilDetail(
            @QueryMap HashMap<String, String> pair
    );

    //加油-红包初始化
    @POST("app/oil/view")
    Observable<String> nativeOilDetail(
            @QueryMap HashMap<String, String> pair
    );

    //加油-订单查询
    @POST("app/oil/pay")
    Observable<String> nativeOilPay(
            @QueryMap HashMap<String, String> pair
    );

    //加油记录
    @POST("app/oil/my_oil")
    Observable<String> getNativeRecord(
            @QueryMap HashMap<String, String> pair
    );


    //加油-筛选条件
    @POST("app/oil/where_data")
    Observable<String> nativeOilType(
            @QueryMap HashMap<String, String> pair
    );


    //加油-列表
    @POST("app/oil/newlist_data")
    Observable<String> nativeOil(
            @QueryMap HashMap<String, String> pair
    );


    //多媒体推荐-视频类型判断
    @POST("app/video/type_index")
    Observable<String> mediaProduct(
            @QueryMap HashMap<String, String> pair
    );


    //多媒体推荐-视频充值
    @POST("app/video/recharge")
    Observable<String> mediaRecharge(
            @QueryMap HashMap<String, String> pair
    );

    // 号卡-话费充值-话费类型
    @POST("app/oilcard/phonerecharge")
    Observable<String> telType(
            @QueryMap HashMap<String, String> pair
    );

    //号卡-话费充值-下单判断
    @POST("app/oilcard/rechargemobile")
    Observable<String> telCharge(
            @QueryMap HashMap<String, String> pair
    );

    //获取号码归属
    @POST("app/Telrecharge/getphoneurl")
    Observable<String> checkTel(
            @QueryMap HashMap<String, String> pair
    );

    //获取充值记录
    @POST("app/oilcard/myorderlist")
    Observable<String> getChargeRecode(
            @QueryMap HashMap<String, String> pair
    );

    //获取城市列表
    @POST("app/newtravel/citylist")
    Observable<String> scenicCityList(
            @QueryMap HashMap<String, String> pair
    );

    //门票列表
    @POST("app/newtravel/sceniclist")
    Observable<String> scenicList(
            @QueryMap HashMap<String, String> pair
    );

    //低价门票
    @POST("app/newtravel/discount_scenic_info")
    Observable<String> scenicLowDetail(
            @QueryMap HashMap<String, String> pair
    );


    //景区详情
    @POST("app/newtravel/scenicinfo")
    Observable<String> scenicDetail(
            @QueryMap HashMap<String, String> pair

    );


    //景区指南
    @POST("/app/newtravel/guide")
    Observable<String> scenicGuide(
            @QueryMap HashMap<String, String> pair
    );

    //景区信息
    @POST("app/newtravel/mycenter")
    Observable<String> scenicInfo(
            @QueryMap HashMap<String, String> pair
    );

    //预约门票
    @POST("app/newtravel/appointment")
    Observable<String> reserveTicket(
            @QueryMap HashMap<String, String> pair
    );

    //预约记录
    @POST("app/newtravel/appointmentlist")
    Observable<String> subscribeRecode(
            @QueryMap HashMap<String, String> pair
    );

    //景区验证
    @POST("app/newtravel/add_record")
    Observable<String> scenicVerify(
            @QueryMap HashMap<String, String> pair
    );

    //时间获取
    @POST("app/newtravel/date")
    Observable<String> scenicDate(
            @QueryMap HashMap<String, String> pair
    );

    //景区广告
    @POST("app/travel/banner")
    Observable<String> scenicBanner(
            @QueryMap HashMap<String, String> pair
    );


    //购买押金会员
    @POST("app/newtravel/buycard")
    Observable<String> scenicBuy(
            @QueryMap HashMap<String, String> pair
    );

    //年费提示
    @POST("app/travel/text")
    Observable<String> telHint(
            @QueryMap HashMap<String, String> pair
    );

    //年费支付
    @POST("app/travel/renew")
    Observable<String> scenicPay(
            @QueryMap HashMap<String, String> pair
    );

    //押金会员价格
    @POST("app/travel/money")
    Observable<String> scenicPrice(
            @QueryMap HashMap<String, String> pair
    );


    //景区预约
    @POST("app/travel/appointment")
    Observable<String> subscribeScenic(
            @QueryMap HashMap<String, String> pair
    );

    //取消预约
    @POST("app/travel/cancelappointment")
    Observable<String> unRegisterSubscribe(
            @QueryMap HashMap<String, String> pair
    );

    //获取油卡
    @POST("app/oilcard/getoil")
    Observable<String> oilCard(
            @QueryMap HashMap<String, String> pair
    );

    //添加油卡
    @POST("app/oilcard/changeoilcard")
    Observable<String> addOilCard(
            @QueryMap HashMap<String, String> pair
    );

    //获取油卡列表
    @POST("app/oilcard/myoilcard")
    Observable<String> oilCardList(
            @QueryMap HashMap<String, String> pair
    );

    //油卡充值
    @POST("app/oilcard/recharge")
    Observable<String> oilCharge(
            @QueryMap HashMap<String, String> pair
    );

    //机票
    @POST("app/Ticket/aircraft")
    Observable<String> aircraft(
            @QueryMap HashMap<String, String> pair
    );

    //删除卡
    @POST("app/oilcard/deletecard")
    Observable<String> deleteOilCard(
            @QueryMap HashMap<String, String> pair
    );
}
