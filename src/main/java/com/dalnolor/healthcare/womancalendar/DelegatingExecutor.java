package com.dalnolor.healthcare.womancalendar;

import java.util.concurrent.ScheduledExecutorService;

/** Executor whose delayed tasks run on the scheduler. */
public final class DelegatingExecutor {
    public final ScheduledExecutorService scheduler;

    public DelegatingExecutor(ScheduledExecutorService scheduler) {
        this.scheduler = scheduler;
    }
}
