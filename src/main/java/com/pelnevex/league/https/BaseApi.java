/*
 * Declares the backend HTTP endpoints as a Retrofit interface, one method per call, each returning
 * an RxJava 1 Observable that yields the reply parsed into the named bean type (raw text for one
 * call). Every method takes a single String map that Retrofit encodes as URL query parameters, so
 * POST calls here also carry their arguments in the query string rather than in a form body.
 * Callers get an implementation through RtRxOkHttp.getApiService(), fill a BaseParameter map with
 * values such as the token, and pass the returned Observable to RtRxOkHttp's createRtRx to run it,
 * as the payment callback in the listener package does.
 */
package com.pelnevex.league.https;

import com.pelnevex.league.bean.AlipayBean;
import com.pelnevex.league.bean.BaseBean;
import com.pelnevex.league.bean.BrandBean;
import com.pelnevex.league.bean.BrandProduct;
import com.pelnevex.league.bean.GGoodBean;
import com.pelnevex.league.bean.GoodDetailBean;
import com.pelnevex.league.bean.HomeBanner;
import com.pelnevex.league.bean.HomeCateBean;
import com.pelnevex.league.bean.HomeGoodsBean;
import com.pelnevex.league.bean.HomeMsg;
import com.pelnevex.league.bean.HomeTJBean;
import com.pelnevex.league.bean.HomeTypeBean;
import com.pelnevex.league.bean.HomeTypeListBean;
import com.pelnevex.league.bean.MxBean;
import com.pelnevex.league.bean.MySyBean;
import com.pelnevex.league.bean.NoticBean;
import com.pelnevex.league.bean.OrderBean;
import com.pelnevex.league.bean.SearchLikeBean;
import com.pelnevex.league.bean.TwoCateBean;
import com.pelnevex.league.bean.UserInfoBean;
import com.pelnevex.league.bean.UserMessageBean;
import com.pelnevex.league.bean.VideoListBean;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Relative paths resolve against the base URL set where the Retrofit instance is built, but the
 * few paths starting with a slash (brands, singlebrand, youfind/dd) resolve from the host root
 * instead, so any path segment in the base URL is dropped for them. Paths are sent as written,
 * including the mixed App/app casing. The hdkcategoods path is declared twice, once as GET and
 * once as POST, both parsed into HomeTypeListBean, so those two methods differ only in HTTP verb.
 * Retrofit's QueryMap rejects null values, so callers must put only non-null entries in the map.
 */
public interface BaseApi {

    /**
     * 获取首页Banner
     */
    @POST("App/Index/hkbanner")
    Observable<HomeBanner> getHomeBannerNet(@QueryMap Map<String, String> params);


    /**
     * 获取首页分类
     */
    @POST("App/index/category")
    Observable<HomeCateBean> getHomeCateNet(@QueryMap Map<String, String> params);

    /**
     * 获取首页时间轴
     */
    @POST("App/NewOne/di_bu_gun_dong")
    Observable<NoticBean> getHomeNot(@QueryMap Map<String, String> params);


    /**
     * 获取首页
     */
    @POST("App/index/goodthing")
    Observable<GGoodBean> getGoodthing(@QueryMap Map<String, String> params);

    /**
     * 获取品牌分类
     */
    @GET("/App/index/brands")
    Observable<BrandBean> getBrands(@QueryMap Map<String, String> params);

    /**
     * 主界面-》品牌名品的商品列表
     */
    @GET("/App/index/singlebrand")
    Observable<BrandProduct> getSinglebrand(@QueryMap Map<String, String> params);

    /**
     * 获取行动清单文章
     */
    @POST("App/article/lists")
    Observable<HomeMsg> getArticleLists(@QueryMap Map<String, String> params);


    /**
     * 获取商品
     */
    @GET("App/SpendMoney/hdkcategoods")
    Observable<HomeTypeListBean> getGoodsMenuListNet(@QueryMap Map<String, String> params);

    /**
     * 获取商品2
     */
    @POST("App/SpendMoney/hdkcategoods")
    Observable<HomeTypeListBean> getTwoGoodNet(@QueryMap Map<String, String> params);

    /**
     * 获取全部大类
     */
    @GET("App/spendMoney/translate")
    Observable<HomeTypeListBean> getGoodsTypeAllListNet(@QueryMap Map<String, String> params);

    /**
     * 获取商品详情
     */
    @POST("App/SpendMoney/goodsDetails")
    Observable<GoodDetailBean> getGoodsDetailsNet(@QueryMap Map<String, String> params);


    /**
     * 获取大分类
     */
    @POST("App/SpendMoney/category")
    Observable<HomeTypeBean> getHomeTypeNet(@QueryMap Map<String, String> params);

    /**
     * 获取首页TJ
     */
    @POST("App/Index/generally")
    Observable<HomeTJBean> getTJNet(@QueryMap Map<String, String> params);


    /**
     * 获取最新优惠券
     */
    @GET("App/index/lastcoupons")
    Observable<HomeGoodsBean> getLastcouponsNet(@QueryMap Map<String, String> params);

    /**
     * 视频列表
     */
    @GET("App/Index/haodanku_goods")
    Observable<VideoListBean> getVideoNet(@QueryMap Map<String, String> params);


    /**
     * 订单列表
     */
    @GET("/App/youfind/dd")
    Observable<OrderBean> getfindNet(@QueryMap Map<String, String> params);


    /**
     * 短信
     */
    @POST("App/Login/send")
    Observable<BaseBean> getSendSMSNet(@QueryMap Map<String, String> params);

    /**
     * 邀请码修改
     */
    @GET("App/Login/WeChat_new")
    Observable<UserInfoBean> getRegYQMNet(@QueryMap Map<String, String> params);


    /**
     * 获取我的信息
     */
    @POST("App/Main/show")
    Observable<UserMessageBean> getUserInfoNet(@QueryMap Map<String, String> params);

    /**
     * 获取淘宝订单号
     */
    @GET("App/My/taobao_order")
    Observable<BaseBean> getTBSnNet(@QueryMap Map<String, String> params);

    /**
     * 获取搜索热词
     */
    @GET("App/Index/hotso")
    Observable<SearchLikeBean> getSearchLikeNet(@QueryMap Map<String, String> params);


    /**
     * 获取二级分类
     */
    @GET("App/SpendMoney/twoCategory")
    Observable<TwoCateBean> getTwoCateNet(@QueryMap Map<String, String> params);
    /**
     * Unlike every other endpoint here, the reply is typed as String, so callers receive the body
     * as text rather than a bean and must parse it themselves; this works only if the Retrofit
     * instance has a converter able to produce a String. The lowercase path app/index/sine is sent
     * exactly as written.
     */
    @POST("app/index/sine")
    Observable<String> sign(@QueryMap Map<String, String> params);

    /**
     * 获取阿里账户
     */
    @GET("App/main/zacount")
    Observable<AlipayBean> getalipay(@QueryMap Map<String, String> params);

    /**
     * 提现资金
     */
    @POST("App/main/withdraw_money")
    Observable<HomeMsg> getWithdrawMoney(@QueryMap Map<String, String> params);


    /**
     * 充值
     */
    @POST("app/card/recharge")
    Observable<BaseBean> recharge(@QueryMap Map<String, String> params);

    /**
     * 修改
     */
    @POST("app/main/update_user")
    Observable<BaseBean> updateOrder(@QueryMap Map<String, String> params);


    /**
     * 修改
     */
    @POST("app/main/updatetborder")
    Observable<BaseBean> updatetBorder(@QueryMap Map<String, String> params);



    /**
     * 账号明细
     */
    @POST("App/main/hk_account_money")
    Observable<MySyBean> getAccount_money(@QueryMap Map<String, String> params);

    /**
     * 收益明细
     */
    @POST("App/main/sale_logs")
    Observable<MxBean> getSale_logs(@QueryMap Map<String, String> params);
}
