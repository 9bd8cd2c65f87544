package com.dalnolor.healthcare.womancalendar;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

// Serves either as an upload critical section or as a delayed-task resolver;
// the fields hold the arguments of whichever constructor was used.
public final class UploadCriticalSection
implements SynchronizationGuard.CriticalSection, DelegatingFuture.Resolver {
    public final Object target;
    public final Object work;
    public final Object scope;
    public final long time;

    /**
     * Uploader form. Only execute() is valid on an instance built this way, because schedule's
     * casts would fail.
     */
    public UploadCriticalSection(UploadFailureRecorder uploader, Iterable events, TransportContext transportContext, long time) {
        this.target = uploader;
        this.work = events;
        this.scope = transportContext;
        this.time = time;
    }

    /**
     * Executor form. Here scope holds the TimeUnit, and only schedule is valid.
     */
    public UploadCriticalSection(DelegatingExecutor executor, Callable callable, long when, TimeUnit timeUnit) {
        this.target = executor;
        this.work = callable;
        this.time = when;
        this.scope = timeUnit;
    }

    @Override
    public final ScheduledFuture schedule(DelegatingFuture.Completer completer) {
        DelegatingExecutor executor = (DelegatingExecutor) this.target;
        Callable callable = (Callable) this.work;
        long when = this.time;
        TimeUnit unit = (TimeUnit) this.scope;
        return executor.scheduler.schedule(new DelegatedTask(executor, callable, completer, 1), when, unit);
    }

    @Override
    public final Object execute() {
        return ((UploadFailureRecorder) this.target).record((Iterable) this.work, (TransportContext) this.scope, this.time);
    }
}
