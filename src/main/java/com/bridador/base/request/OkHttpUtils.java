/*
 * Builds a form-encoded POST from values gathered on a fresh builder and sends it on one OkHttp
 * client shared by every builder. call reads the url, params and type at that moment and enqueues
 * the request. It then turns the response into either body text or an exception and posts the
 * result to the main thread through MAIN. A status outside 200-299 arrives as onError, not
 * onSuccess.
 */
package com.bridador.base.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bridador.base.manager.OkHttpManager;

import java.io.IOException;
import java.net.Proxy;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One form POST per chain: OkHttpUtils.with(context).url("app/x").addParam(k, v).type("t")
 * .call(callback). A relative url is resolved against AppConstant.BASE_HTTP. The callback gets the
 * body text (or the failure) on the main thread, with the type given, or "" when none was.
 */
public class OkHttpUtils {

    /**
     * Created on first use by client() and reused afterwards, so all requests share one connection
     * pool and its timeouts.
     */
    private static OkHttpClient sClient;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private String mUrl;
    private String mType = "";
    /**
     * Insertion order is kept, so fields are sent in the order they were added; adding a key again
     * replaces its value but keeps its first position.
     */
    private final Map<String, String> mParams = new LinkedHashMap<>();

    private OkHttpUtils(Context context) {
    }

    public static OkHttpUtils with(Context context) {
        return new OkHttpUtils(context);
    }

    public OkHttpUtils url(String url) {
        this.mUrl = url;
        return this;
    }

    /**
     * A null value is sent as "".
     */
    public OkHttpUtils addParam(String key, Object value) {
        mParams.put(key, value == null ? "" : String.valueOf(value));
        return this;
    }

    public OkHttpUtils type(String type) {
        this.mType = type == null ? "" : type;
        return this;
    }

    public void call(final HttpCallback callback) {
        // Copied into a final so the anonymous callbacks can use it; later changes to this builder
        // do not reach them.
        final String type = mType;
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : mParams.entrySet()) {
            form.add(entry.getKey(), entry.getValue());
        }
        Request request = new Request.Builder()
                .url(OkHttpManager.fullUrl(mUrl))
                .post(form.build())
                .build();
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(e, type);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                String text = null;
                IOException failure = null;
                try {
                    // A status outside 200-299 becomes an IOException such as "HTTP 404"; a
                    // missing body counts as empty text.
                    if (response.isSuccessful()) {
                        text = response.body() != null ? response.body().string() : "";
                    } else {
                        failure = new IOException("HTTP " + response.code());
                    }
                } catch (IOException e) {
                    failure = e;
                } finally {
                    // Closing here releases the connection whether the body was read, failed or
                    // skipped.
                    response.close();
                }
                final String body = text;
                final IOException error = failure;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (error != null) {
                            callback.onError(error, type);
                        } else {
                            callback.onSuccess(body, type);
                        }
                    }
                });
            }
        });
    }

    /**
     * Synchronized so two threads making the first request at once still build one client.
     * NO_PROXY ignores any system proxy, and connecting and reading each give up after 10 seconds.
     */
    private static synchronized OkHttpClient client() {
        if (sClient == null) {
            sClient = new OkHttpClient.Builder()
                    .proxy(Proxy.NO_PROXY)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .build();
        }
        return sClient;
    }
}
