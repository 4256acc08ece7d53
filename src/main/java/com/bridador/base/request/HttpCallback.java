package com.bridador.base.request;

/**
 * Answer of an OkHttpUtils request, delivered on the main thread. type is the tag given with
 * OkHttpUtils.type(), or "" when none was given.
 */
public interface HttpCallback {

    /**
     * On success body is never null; a response without a body gives "".
     */
    void onSuccess(String body, String type);

    /**
     * A non-2xx status arrives here as an IOException "HTTP <code>".
     */
    void onError(Exception e, String type);
}
