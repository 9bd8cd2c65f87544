package com.dalnolor.healthcare.womancalendar;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * The Android platform the ad-config client runs on.
 */
public final class Platform {
    public static final Platform instance = new Platform();
    public final boolean supportsDefaultMethods = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;

    /**
     * Runs callbacks on the main thread.
     */
    public Executor defaultCallbackExecutor() {
        final Handler handler = new Handler(Looper.getMainLooper());
        return new Executor() {
            @Override
            public void execute(Runnable command) {
                handler.post(command);
            }
        };
    }
}
