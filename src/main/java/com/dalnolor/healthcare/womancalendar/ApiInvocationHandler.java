/*
 * An InvocationHandler that turns calls on an AdApi proxy into OkHttp calls. It builds a POST of
 * the given body to the base URL and returns the call without running it.
 */
package com.dalnolor.healthcare.womancalendar;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Behind the AdApi proxy: postConfig(body) becomes an OkHttp call posting body to the base URL.
 */
public final class ApiInvocationHandler implements InvocationHandler {
    public final RetrofitInstance retrofitInstance;

    public ApiInvocationHandler(RetrofitInstance retrofitInstance) {
        this.retrofitInstance = retrofitInstance;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Object methods such as toString, equals and hashCode run on the handler itself instead
        // of building a request.
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
        }
        // Any other method is treated as postConfig. Its first argument is cast to RequestBody,
        // and the caller must execute or enqueue the returned Call.
        Request request = new Request.Builder()
                .url(retrofitInstance.baseUrl)
                .post((RequestBody) args[0])
                .build();
        return retrofitInstance.client.newCall(request);
    }
}
