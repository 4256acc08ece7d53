/*
 * Runs Retrofit calls declared on RxJavaApi through one OkHttpClient and reports each result to an
 * RxJavaCallBack. A caller gets an RxJavaApi from getApi, builds an Observable from one of its
 * methods, and passes it to an http overload, which shows the shared progress dialog, runs the
 * request on the IO scheduler and delivers the result on the Android main thread. The dialog and
 * the reqType label are single fields on the instance, so concurrent http calls share one dialog
 * and use whichever label was set last.
 */
package com.bridador.base.http.rxjava;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;

import com.bridador.base.AppConstant;
import com.bridador.base.bean.BaseBean;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.widget.ProgressDialog;
import com.google.gson.Gson;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Usually reached through getInstance, though the public constructor also allows separate
 * instances, each with its own client and cached APIs.
 */
public class RxJavaManager<T> {

    /**
     * Built in the constructor, so every Retrofit instance this object creates uses the same
     * 10-second timeouts, retry setting and no-proxy routing.
     */
    private OkHttpClient sOkHttpClient;
    private RxJavaApi sApi;
    @SuppressLint("StaticFieldLeak")
    private static RxJavaManager sRxJavaManager;
    private CallAdapter.Factory rxJavaCallAdapterFactory = RxJavaCallAdapterFactory.create();
    /**
     * Holds only the API for the last base URL passed to getApi(String); it is paired with
     * mBaseUrl.
     */
    private RxJavaApi mApi;
    private String mBaseUrl;
    public ProgressDialog mProgressDialog;
    private Gson gson = new Gson();
    /**
     * Prefix for error messages; set on each http call and read later in the callbacks.
     */
    private String reqType = "";


    public RxJavaManager() {

        // On a new instance the field is always null here, so the client is always built.
        if (sOkHttpClient == null) {
            sOkHttpClient = new OkHttpClient.Builder()
                    .proxy(Proxy.NO_PROXY)
                    .retryOnConnectionFailure(true)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .build();
        }

    }

    /**
     * Creates the instance on first use and returns the same one afterwards; the synchronized
     * block keeps two threads that both see null from each building one.
     */
    public static RxJavaManager getInstance() {
        if (sRxJavaManager == null) {
            synchronized (RxJavaManager.class) {
                if (sRxJavaManager == null) {
                    sRxJavaManager = new RxJavaManager();
                }
            }
        }
        return sRxJavaManager;
    }

    /**
     * 设置网络api
     */

    public RxJavaApi getApi() {
        // Built once against AppConstant.BASE_HTTP and reused for every later call.
        if (sApi == null) {
            sApi = new Retrofit.Builder()
                    .baseUrl(AppConstant.BASE_HTTP)
                    .client(sOkHttpClient)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .addConverterFactory(new ConverterFactory())
                    .build()
                    .create(RxJavaApi.class);
        }
        return sApi;
    }

    public RxJavaApi getApi(String baseUrl) {
        // Rebuilds whenever the URL differs from the cached one, so calls with A, A, B, A build
        // three times; a null baseUrl throws on equals.
        if (mApi == null || !baseUrl.equals(mBaseUrl)) {
            mBaseUrl = baseUrl;
            mApi = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(sOkHttpClient)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .addConverterFactory(new ConverterFactory())
                    .build()
                    .create(RxJavaApi.class);
        }
        return mApi;
    }

    /**
     * 传入加载提示文字，响应中code为0时回调错误信息
     *
     * @param activity
     * @param obser
     * @param type
     * @param action
     * @param callBack
     * @return
     */
    public Subscription http(Activity activity, Observable<T> obser,
                             String type, String action, RxJavaCallBack callBack) {
        // The action text is only used when no dialog is open yet, since showProgressDialog reuses
        // an existing one.
        showProgressDialog(activity, action, AppConstant.LOAD_LOADING);
        reqType = TextUtils.isEmpty(type) ? "默认该网络" : type;
        return obser
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<T>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        hideProgressDialog();
                        callBack.error(reqType + "请求----->" + e.getMessage());
                    }

                    @Override
                    public void onNext(T response) {
                        hideProgressDialog();
                        try {
                            // A plain substring test on the raw response, so a body such as
                            // {"code":0,"msg":"fail"} is parsed as a BaseBean and its msg "fail"
                            // goes to error instead of response.
                            if (response.toString().contains("\"code\":0")) {
                                BaseBean base = gson.fromJson(response.toString(), BaseBean.class);
                                callBack.error(base.getMsg());
                            } else {
                                callBack.response(response, type);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Gson reports a boolean where an object was expected with this
                            // message, which is shown as a parse error instead of the raw text.
                            if (String.valueOf(e.getMessage()).contains("Expected BEGIN_OBJECT but was BOOLEAN at line")) {
                                callBack.error(reqType + "数据解析错误");
                            } else {
                                callBack.error(reqType + "请求----->" + e.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * Same flow as the overload above but with a fixed "加载中" text and no code-0 check: every
     * successful response goes to response.
     */
    public Subscription http(Activity activity, Observable<T> obser, String type, RxJavaCallBack callBack) {

        showProgressDialog(activity, "加载中", AppConstant.LOAD_LOADING);


        reqType = TextUtils.isEmpty(type) ? "默认该网络" : type;

        return obser
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<T>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgressDialog();
                        callBack.error(reqType + "请求----->" + e.getMessage());
                    }

                    @Override
                    public void onNext(T response) {
                        hideProgressDialog();
                        try {
                            callBack.response(response, type);

                        } catch (Exception e) {
                            e.printStackTrace();
                            // Resets the label from this call's own type, since another call may
                            // have replaced reqType since this one started.
                            reqType = TextUtils.isEmpty(type) ? "默认该网络" : type;
                            if (String.valueOf(e.getMessage()).contains("Expected BEGIN_OBJECT but was BOOLEAN at line")) {
                                callBack.error(reqType + "数据解析错误");
                            } else {
                                callBack.error(reqType + "请求----->" + e.getMessage());
                            }
                        }
                    }

                });
    }

    /**
     * 带有loading菜单
     *
     * @param activity
     * @param obser
     * @param type
     * @param isShowLoading
     * @param callBack
     * @return
     */
    public Subscription http(Activity activity, Observable<T> obser, String type, boolean isShowLoading,
                             RxJavaCallBack callBack) {

        // When loading is off, no dialog is shown here and none is hidden in the callbacks below.
        if (isShowLoading) {
            showProgressDialog(activity, "加载中", AppConstant.LOAD_LOADING);
        }

        reqType = TextUtils.isEmpty(type) ? "默认网络" : type;
        return obser
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<T>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isShowLoading) {
                            hideProgressDialog();
                        }
                        // Errors whose message contains "HTTP 500" are dropped, so the callback
                        // receives neither error nor response for them.
                        if (!(String.valueOf(e.getMessage()).contains("HTTP 500"))) {
                            callBack.error(reqType + "请求----->" + e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(T response) {
                        if (isShowLoading) {
                            hideProgressDialog();
                        }
                        try {
                            callBack.response(response, type);

                        } catch (Exception e) {
                            e.printStackTrace();
                            if (String.valueOf(e.getMessage()).contains("Expected BEGIN_OBJECT but was BOOLEAN at line")) {
                                callBack.error(reqType + "数据解析错误");
                            } else {
                                callBack.error(reqType + "请求----->" + e.getMessage());
                            }
                        }
                    }

                });

    }

    /**
     * A dialog that already exists is shown again with its original activity and text, so only the
     * first caller's text appears while several requests overlap.
     */
    public void showProgressDialog(final Activity activity, final String text, int loadingState) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(activity, text, loadingState);
        }
        mProgressDialog.show();
    }

    /**
     * Nulling the field after dismissing makes the next showProgressDialog build a fresh dialog;
     * the first request to finish closes the dialog for all of them.
     */
    public void hideProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = null;
    }


}
