package com.dalnolor.healthcare.womancalendar;

/** Handles requests; dispatch hands a request to the given dispatcher. */
public interface RequestDispatcher {
    void handle(Request request);

    static void dispatch(RequestDispatcher dispatcher, Request request) {
        dispatcher.handle(request);
    }
}
