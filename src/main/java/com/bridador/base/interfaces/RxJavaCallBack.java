package com.bridador.base.interfaces;

/**
 * Answer of a request made through RxJavaManager: the parsed body with the key the caller gave
 * the request, or an error message. Both are delivered on the main thread.
 */
public interface RxJavaCallBack {

    /**
     * key is the string given to RxJavaManager.http, for example "verify" from HttpManager.verify.
     */
    void response(Object t, String key);

    void error(String e);
}
