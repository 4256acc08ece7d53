/*
 * Sends POST requests with one shared OkHttp client and returns the outcome to a CallBackListener
 * on the main thread. sendPostRequest resolves the url with fullUrl and enqueues the call. It then
 * reads the status and body on OkHttp's worker thread and posts the result through a Handler bound
 * to the main looper.
 */
package com.bridador.base.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bridador.base.AppConstant;
import com.bridador.base.base.BaseManager;
import com.bridador.base.interfaces.CallBackListener;

import java.io.IOException;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Plain OkHttp client for the managers. A relative url is resolved against AppConstant.BASE_HTTP;
 * answers reach the listener on the main thread.
 */
public class OkHttpManager extends BaseManager {

    @SuppressLint("StaticFieldLeak")
    private static OkHttpManager sManager;
    private final OkHttpClient mClient;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private OkHttpManager(Context context) {
        super(context);
        // Bypasses any system proxy, and gives up after 10 seconds on either connect or read.
        mClient = new OkHttpClient.Builder()
                .proxy(Proxy.NO_PROXY)
                .readTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Only the call that creates the instance uses its context; contexts passed on later calls are
     * ignored.
     */
    public static OkHttpManager getInstance(Context context) {
        if (sManager == null) {
            synchronized (OkHttpManager.class) {
                if (sManager == null) {
                    sManager = new OkHttpManager(context);
                }
            }
        }
        return sManager;
    }

    public void sendPostRequest(String url, RequestBody body, final CallBackListener listener) {
        Request request = new Request.Builder().url(fullUrl(url)).post(body).build();
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            // The exception message may be null, and it is passed on unchanged.
                            listener.onFailure(e.getMessage());
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final boolean ok = response.isSuccessful();
                final int code = response.code();
                // The body is read and the response closed here on the worker thread, before
                // posting, so the main thread never touches the network stream.
                final String text = response.body() != null ? response.body().string() : "";
                response.close();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener == null) {
                            return;
                        }
                        if (ok) {
                            listener.onSuccess(text);
                        } else {
                            // A non-2xx answer reports only its status, e.g. a 404 gives "HTTP
                            // 404", and the body text read above is dropped.
                            listener.onFailure("HTTP " + code);
                        }
                    }
                });
            }
        });
    }

    public static String fullUrl(String url) {
        // Absolute urls pass through unchanged. The check is case-sensitive, so an upper-case
        // scheme is treated as relative, and a null url throws.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        String base = AppConstant.BASE_HTTP;
        // Joins base and url with exactly one slash. Base "B/" with "/x" and base "B" with "x"
        // both give "B/x". In the two remaining cases one side already has the slash, so plain
        // concatenation is used.
        if (base.endsWith("/") && url.startsWith("/")) {
            return base + url.substring(1);
        }
        if (!base.endsWith("/") && !url.startsWith("/")) {
            return base + "/" + url;
        }
        return base + url;
    }
}
