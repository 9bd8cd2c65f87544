package com.dalnolor.healthcare.womancalendar;

import java.util.concurrent.Executor;

/**
 * Call adapter factory that carries the callback executor.
 */
public final class ExecutorCallAdapterFactory extends CallAdapter.Factory {
    public final Executor callbackExecutor;

    public ExecutorCallAdapterFactory(Executor callbackExecutor) {
        this.callbackExecutor = callbackExecutor;
    }
}
