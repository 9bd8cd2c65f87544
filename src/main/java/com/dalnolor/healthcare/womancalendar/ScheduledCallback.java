/*
 * Implements two callback interfaces over one set of four untyped fields, and each method casts
 * the fields to the types it needs. An instance must therefore be built with arguments matching
 * the one method that will be called, or that method throws ClassCastException.
 */
package com.dalnolor.healthcare.womancalendar;

import androidx.core.util.Supplier;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

// Shared by two call sites: as a resolver the fields hold executor, task, delay and unit;
// as a deferred handler they hold the session arguments.
public final class ScheduledCallback implements DelegatingFuture.Resolver, Deferred.Handler {
   public final Object owner;
   public final Object payload;
   public final long delay;
   public final Object timeUnit;

   public ScheduledCallback(Object owner, Object payload, long delay, Object timeUnit) {
      this.owner = owner;
      this.payload = payload;
      this.delay = delay;
      this.timeUnit = timeUnit;
   }

   @Override
   public final ScheduledFuture schedule(DelegatingFuture.Completer completer) {
      DelegatingExecutor executor = (DelegatingExecutor)this.owner;
      Runnable task = (Runnable)this.payload;
      long delay = this.delay;
      TimeUnit unit = (TimeUnit)this.timeUnit;
      return executor.scheduler.schedule(new CompletingRunnable(executor, task, completer, 1), delay, unit);
   }

   @Override
   public final void publish(Supplier provider) {
      String sessionId = (String)this.owner;
      String generator = (String)this.payload;
      long startedAt = this.delay;
      SessionData sessionData = (SessionData)this.timeUnit;
      ((NativeComponent)provider.get()).prepareSession(sessionId, generator, startedAt, sessionData);
   }
}
