/*
 * Adapts a Callable to a Runnable so that an executor can run it, passing the outcome to a
 * completer.
 */
package com.dalnolor.healthcare.womancalendar;

import java.util.concurrent.Callable;

/** Runs the callable and hands its result or failure to the completer. */
public class DelegatedTask implements Runnable {
    public final Callable callable;
    public final DelegatingFuture.Completer completer;

    public DelegatedTask(DelegatingExecutor executor, Callable callable, DelegatingFuture.Completer completer, int mode) {
        this.callable = callable;
        this.completer = completer;
    }

    @Override
    public void run() {
        try {
            completer.set(callable.call());
        } catch (Exception e) {
            completer.setException(e);
        }
    }
}
