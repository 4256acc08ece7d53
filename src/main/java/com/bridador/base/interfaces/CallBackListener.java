package com.bridador.base.interfaces;

/**
 * Answer of a request sent through OkHttpManager, delivered on the main thread.
 */
public interface CallBackListener {

    /**
     * response is the body text, or "" when the answer has no body.
     */
    void onSuccess(String response);

    /**
     * error is the IOException message, which may be null, or "HTTP <code>" for a non-2xx answer.
     */
    void onFailure(String error);
}
