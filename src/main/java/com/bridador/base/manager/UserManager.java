/*
 * Sends POST requests with JSON bodies. getShopList serializes a parameter map with one shared
 * Gson, wraps it in a UTF-8 JSON RequestBody and hands it to the OkHttpManager obtained in the
 * constructor, which delivers the outcome to the caller's listener.
 */
package com.bridador.base.manager;

import android.annotation.SuppressLint;
import android.content.Context;

import com.bridador.base.base.BaseManager;
import com.bridador.base.interfaces.CallBackListener;
import com.google.gson.Gson;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Description:user manager
 */
public class UserManager extends BaseManager {

    @SuppressLint("StaticFieldLeak")
    private static UserManager mUserManager = null;
    private static Gson mGson;
    private MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private OkHttpManager mOkHttpManager;

    public UserManager(Context context) {
        super(context);
        mOkHttpManager = OkHttpManager.getInstance(context);
    }

    /**
     * The null check is repeated inside the lock, so two threads racing here build one instance.
     */
    public static UserManager getInstance(Context context) {
        if (mUserManager == null) {
            synchronized (UserManager.class) {
                if (mUserManager == null) {
                    mUserManager = new UserManager(context);
                }
            }
        }
        return mUserManager;
    }

    /**
     * Creates the Gson lazily on the first call, and every later call reuses it.
     */
    public static Gson getGson() {
        if(mGson == null){
            mGson = new Gson();
        }
        return mGson;
    }

    /**
     * Serializes the whole map as one JSON object, e.g. a map of page to 1 becomes {"page":1}, and
     * posts it to url.
     */
    public void getShopList(String url, Map<String, Object> map, CallBackListener listener) {
        String jsonString = getGson().toJson(map);
        RequestBody requestBody = RequestBody.create(JSON, jsonString);
        mOkHttpManager.sendPostRequest(url, requestBody, listener);
    }
}
