package com.dalnolor.healthcare.womancalendar;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.Executor;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * The client and base URL the AdApi proxy sends its calls with.
 */
public final class RetrofitInstance {
    public final OkHttpClient client;
    public final HttpUrl baseUrl;
    public boolean validateEagerly = false;

    public RetrofitInstance(OkHttpClient client, HttpUrl baseUrl, List converterFactories,
                            List<CallAdapter.Factory> callAdapterFactories, Executor callbackExecutor) {
        this.client = client;
        this.baseUrl = baseUrl;
    }

    /**
     * AdApi's one method needs no parsing; the proxy builds its request directly.
     */
    public Object loadServiceMethod(Method method) {
        return method;
    }
}
