/*
 * Wraps the Baichuan trade SDK for opening Taobao pages and for Alibaba login. One static instance
 * keeps the show and taoke parameters and a shared map of extra parameters. getInstance rebinds it
 * to the calling Activity before a page is opened. Each showUrl and showDetail call rebuilds the
 * show and taoke parameters, then passes them with the Activity and the shared extras to
 * AlibcTrade. Login and logout are static and go straight to AlibcLogin without touching the
 * instance.
 */
package com.pelnevex.league.alipay;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 阿里收银台管理类
 */
public class AliManage {

    private Activity mContext;
    private AlibcTaokeParams alibcTaokeParams = null;
    private AlibcShowParams alibcShowParams;
    private Map<String, String> exParams;

    /**
     * Private, so instances come only from getInstance. The Native open type, title bar and
     * failure mode set here are replaced by the first open call, which builds fresh show
     * parameters.
     */
    private AliManage(Activity activity) {
        this.mContext = activity;
        alibcTaokeParams = new AlibcTaokeParams("", "", "");
        alibcShowParams = new AlibcShowParams(OpenType.Native);
        alibcShowParams.setClientType("");
        alibcShowParams.setShowTitleBar(true);
        alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeNONE);
        alibcShowParams.setTitle("");
        // This map is built once here and passed to every open call, so any entry added to it
        // reaches all of them.
        exParams = new HashMap<>();
        exParams.put("method", "taobao.tbk.uatm.favorites.get");
        exParams.put("alibaba", "阿里巴巴");
    }

    /**
     * Single shared instance; each call hands it the Activity given, so pages open from the caller.
     */
    private static AliManage aliManage;

    /**
     * Creates the instance lazily on first use. Later calls skip the constructor, so its setup
     * runs only once.
     */
    public static AliManage getInstance(Activity activity) {
        if (aliManage == null) {
            aliManage = new AliManage(activity);
        }
        aliManage.mContext = activity;
        return aliManage;
    }

    /**
     * 展示H5地址，使用百川提供的默认webview
     */
    public void showUrl(String url, String title, WebView webView, WebChromeClient webChromeClient, AlibcTradeCallback callback) {
        // Unlike the two-argument overload, this one uses the caller's WebView and chrome client
        // and sets the given title.
        alibcShowParams = new AlibcShowParams();
        alibcShowParams.setTitle(title);
        alibcShowParams.setOpenType(OpenType.Auto);
        alibcShowParams.setClientType("taobao");
        alibcShowParams.setBackUrl("");
        alibcTaokeParams = new AlibcTaokeParams("", "", "");
        AlibcTrade.openByUrl(mContext, "", url, webView, new WebViewClient(), webChromeClient, alibcShowParams, alibcTaokeParams, exParams, callback);
    }

    /**
     * 展示H5地址，使用百川提供的默认webview
     */
    public void showUrl(String url, AlibcTradeCallback callback) {
        alibcShowParams = new AlibcShowParams();
        alibcShowParams.setOpenType(OpenType.Auto);
        alibcShowParams.setClientType("taobao");
        alibcShowParams.setBackUrl("");
        alibcTaokeParams = new AlibcTaokeParams("", "", "");
        // Passes no WebView of its own, and new default web and chrome clients.
        AlibcTrade.openByUrl(mContext, "", url, null, new WebViewClient(), new WebChromeClient(), alibcShowParams, alibcTaokeParams, exParams, callback);
    }

    /**
     * 详情页面 ，使用百川提供的默认webview
     */
    public void showDetail(String url, AlibcTradeCallback callback) {
        AlibcDetailPage page = new AlibcDetailPage(url);
        alibcShowParams = new AlibcShowParams();
        alibcShowParams.setOpenType(OpenType.Auto);
        alibcShowParams.setClientType("taobao");
        alibcShowParams.setBackUrl("");
        alibcTaokeParams = new AlibcTaokeParams("", "", "");
        // Opens through the detail biz code with an AlibcDetailPage built from url, instead of
        // opening the URL directly.
        AlibcTrade.openByBizCode(mContext, page, null, new WebViewClient(), new WebChromeClient(), "detail", alibcShowParams, alibcTaokeParams, exParams, callback);
    }

    /**
     * @param callback 登录回调接口
     */
    public static void aliLogin(AlibcLoginCallback callback) {
        AlibcLogin.getInstance().showLogin(callback);
    }

    /**
     * @param callback 登录回调接口
     *                 退出登录
     */
    public static void logOut(AlibcLoginCallback callback) {
        AlibcLogin.getInstance().logout(callback);
    }
}
