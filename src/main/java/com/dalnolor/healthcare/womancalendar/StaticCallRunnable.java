/*
 * Runnable that stores a dispatcher and a request and, when run, passes both to the static
 * RequestDispatcher.dispatch method.
 */
package com.dalnolor.healthcare.womancalendar;

public final class StaticCallRunnable implements Runnable {
    public final RequestDispatcher owner;
    public final Request request;

    public StaticCallRunnable(RequestDispatcher owner, RequestTask request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final void run() {
        RequestDispatcher.dispatch(owner, request);
    }
}
