/*
 * Marks a batch of events as failed in the EventStore, then sets the context's next allowed call
 * time to the clock's current time plus delayMillis. For example, a clock at 1000 and a delay of
 * 30000 give 31000.
 */
package com.dalnolor.healthcare.womancalendar;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.time.Clock;

/** Records a failed upload of events and when the context may be tried again. */
public final class UploadFailureRecorder {
    public final EventStore eventStore;
    public final Clock clock;

    public UploadFailureRecorder(EventStore eventStore, Clock clock) {
        this.eventStore = eventStore;
        this.clock = clock;
    }

    public Object record(Iterable events, TransportContext transportContext, long delayMillis) {
        eventStore.recordFailure(events);
        // The wait is measured from now, not from the previous attempt.
        eventStore.recordNextCallTime(transportContext, clock.getTime() + delayMillis);
        return null;
    }
}
