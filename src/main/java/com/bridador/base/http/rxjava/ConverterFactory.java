/*
 * Lets Retrofit return raw response text and send request bodies. For String or Object results it
 * returns the body text without parsing, and it turns any request body argument into a
 * RequestBody.
 */
package com.bridador.base.http.rxjava;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 响应体原样转为String(接口返回Observable<String>或Observable<Object>),
 * 请求体: RequestBody(如MultipartBody)原样传递, 其它对象转为json
 */
public class ConverterFactory extends Converter.Factory {

    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");

    private final Gson gson = new Gson();

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        // For any other result type it returns null, which tells Retrofit to try the next
        // converter factory.
        if (type == String.class || type == Object.class) {
            return new Converter<ResponseBody, String>() {
                @Override
                public String convert(ResponseBody value) throws IOException {
                    try {
                        return value.string();
                    } finally {
                        // Closed in finally so the connection is released even if reading fails.
                        value.close();
                    }
                }
            };
        }
        return null;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return new Converter<Object, RequestBody>() {
            @Override
            public RequestBody convert(Object value) {
                if (value instanceof RequestBody) {
                    return (RequestBody) value;
                }
                // A String is sent as it is. Passing it to Gson would wrap it in quotes, turning
                // abc into "abc".
                if (value instanceof String) {
                    return RequestBody.create(JSON, (String) value);
                }
                // Any other object, such as a map, is sent as its Gson JSON form, e.g. {token=t}
                // becomes {"token":"t"}.
                return RequestBody.create(JSON, gson.toJson(value));
            }
        };
    }
}
