package com.dalnolor.healthcare.womancalendar;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Answer of the ad-config POST: the body is applied on the main thread. A failed call does
 * nothing; the splash routes on when its wait ends.
 */
public final class ConfigCallback implements Callback {

    @Override
    public void onFailure(Call call, IOException e) {
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        final String body = response.body().string();
        RemoteConfigLoader.timeoutHandler.post(new Runnable() {
            @Override
            public void run() {
                RemoteConfigLoader.applyConfig(body);
            }
        });
    }
}
