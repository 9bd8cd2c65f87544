package com.dalnolor.healthcare.womancalendar;

import java.util.concurrent.ScheduledFuture;

/** The two sides of a future completed by a scheduled task. */
public final class DelegatingFuture {
    public interface Resolver {
        ScheduledFuture schedule(Completer completer);
    }

    public interface Completer {
        void set(Object value);

        void setException(Throwable throwable);
    }
}
