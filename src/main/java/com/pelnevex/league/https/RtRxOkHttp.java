package com.pelnevex.league.https;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.bridador.base.AppConstant;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Runs {@link BaseApi} requests: each call is subscribed on the io scheduler and its answer handed
 * to the caller's {@link HttpRxListener} on the Android main thread, with the caller's request
 * code. A decoded reply arrives as (bean, true, cmp); a network, HTTP or decoding failure as
 * (the Throwable, false, cmp). Nothing is delivered to a null listener or to a screen that has
 * already been destroyed.
 */
public class RtRxOkHttp {

    private static RtRxOkHttp instance;
    private static BaseApi apiService;
    private static String apiBaseUrl;
    private static OkHttpClient okHttpClient;

    private RtRxOkHttp() {
    }

    /**
     * The instance has no fields of its own; all shared state is static.
     */
    public static synchronized RtRxOkHttp getInstance() {
        if (instance == null) {
            instance = new RtRxOkHttp();
        }
        return instance;
    }

    /** The shared OkHttp client of BaseApi and OkHttpUtil: 10 s timeouts, no system proxy. */
    static synchronized OkHttpClient getClient() {
        // Built once on first use. Both the Retrofit service and OkHttpUtil share its connection
        // pool and logging interceptor.
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .proxy(Proxy.NO_PROXY)
                    .retryOnConnectionFailure(true)
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .addInterceptor(new LoggingInterceptor())
                    .build();
        }
        return okHttpClient;
    }

    /**
     * The Retrofit service on AppConstant.BASE_HTTP, with Gson for beans (plain String replies
     * are passed through as the raw body) and RxJava 1 call adapters.
     */
    public static synchronized BaseApi getApiService() {
        String baseUrl = AppConstant.BASE_HTTP;
        // Rebuilt whenever AppConstant.BASE_HTTP differs from the url of the last build, so a
        // changed backend takes effect on the next call. The OkHttp client itself is kept.
        if (apiService == null || !baseUrl.equals(apiBaseUrl)) {
            apiService = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(getClient())
                    .addConverterFactory(new StringConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(BaseApi.class);
            apiBaseUrl = baseUrl;
        }
        return apiService;
    }

    /**
     * Subscribes to the request and hands its outcome to the listener as described on the class.
     *
     * @param context the calling screen (or null); answers are dropped once it is destroyed
     * @param cmp     the caller's request code, passed back unchanged
     */
    @SuppressWarnings("unchecked")
    public <T> Subscription createRtRx(final Context context, Observable<T> observable,
                                       final HttpRxListener listener, final int cmp) {
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<T>() {
                    // Completion delivers nothing. A reply reaches the listener only through
                    // onNext or onError.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (canDeliver(context, listener)) {
                            listener.httpResponse(e, false, cmp);
                        }
                    }

                    @Override
                    public void onNext(T result) {
                        if (canDeliver(context, listener)) {
                            listener.httpResponse(result, true, cmp);
                        }
                    }
                });
    }

    private static boolean canDeliver(Context context, HttpRxListener listener) {
        if (listener == null) {
            return false;
        }
        // Activity.isDestroyed exists only from API 17 (JELLY_BEAN_MR1). Below that, and for a
        // null or non-Activity context, answers are always delivered.
        if (context instanceof Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return !((Activity) context).isDestroyed();
        }
        return true;
    }

    /** Gives String-typed replies the raw response text; other types go on to Gson. */
    private static final class StringConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // Returning null declines the type, and Retrofit then tries the next factory (Gson).
            if (type != String.class) {
                return null;
            }
            return new Converter<ResponseBody, String>() {
                @Override
                public String convert(ResponseBody value) throws IOException {
                    // string() reads the whole body into memory. The finally block releases the
                    // body even when reading fails.
                    try {
                        return value.string();
                    } finally {
                        value.close();
                    }
                }
            };
        }
    }
}
