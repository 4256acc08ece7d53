/*
 * OkHttp interceptor that passes each request unchanged to the rest of the chain and returns its
 * response as received.
 */
package com.pelnevex.league.https;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class LoggingInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        System.nanoTime();
        Response response = chain.proceed(request);
        System.nanoTime();

        return response;
    }
}
