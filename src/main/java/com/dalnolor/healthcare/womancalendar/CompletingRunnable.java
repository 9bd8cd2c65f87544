package com.dalnolor.healthcare.womancalendar;

import java.util.concurrent.Executors;

/** DelegatedTask for a Runnable; it completes with null. */
public final class CompletingRunnable extends DelegatedTask {
    public CompletingRunnable(DelegatingExecutor executor, Runnable task, DelegatingFuture.Completer completer, int mode) {
        super(executor, Executors.callable(task), completer, mode);
    }
}
