/*
 * Callback receiving a request's typed result, success flag and cmp value.
 */
package com.pelnevex.league.https;

public interface HttpRxListener<T> {

    void httpResponse(T result, boolean isSuccess, int cmp);

}
