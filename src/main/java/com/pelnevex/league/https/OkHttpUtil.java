package com.pelnevex.league.https;

import com.bridador.base.AppConstant;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Plain OkHttp form posts on the app's backend, sharing RtRxOkHttp's client.
 */
public class OkHttpUtil {

    /**
     * Posts the form to url and answers through the OkHttp callback on OkHttp's own thread. An
     * absolute http(s) url is used as it is; any other url is taken relative to
     * AppConstant.BASE_HTTP (so "App/x" and "/App/x" both reach the backend). An url that cannot
     * be resolved fails through callback.onFailure.
     */
    public static void postHttp(String url, FormBody.Builder builder, Callback callback) {
        HttpUrl target = resolve(url);
        if (target == null) {
            // No Request exists yet, so the call is null. This onFailure runs on the caller's
            // thread, not OkHttp's.
            callback.onFailure(null, new java.io.IOException("Bad url: " + url));
            return;
        }
        Request request = new Request.Builder()
                .url(target)
                .post(builder.build())
                .build();
        RtRxOkHttp.getClient().newCall(request).enqueue(callback);
    }

    private static HttpUrl resolve(String url) {
        if (url == null) {
            return null;
        }
        // HttpUrl.parse answers null for anything that is not an absolute http or https url, so
        // only relative paths go on to the base.
        HttpUrl absolute = HttpUrl.parse(url);
        if (absolute != null) {
            return absolute;
        }
        HttpUrl base = HttpUrl.parse(AppConstant.BASE_HTTP);
        // If the base does not parse, or the url cannot be resolved against it, this yields null
        // and the caller reports failure.
        return base == null ? null : base.resolve(url);
    }
}
