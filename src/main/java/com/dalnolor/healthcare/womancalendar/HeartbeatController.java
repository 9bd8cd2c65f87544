/*
 * getHeartbeatsString and sendHeartbeats each check network availability via Splash_Activity and,
 * when online, run a callable on the injected executor; the callable is handed this controller so
 * it can reach the shared fields. The constructor builds a HeartbeatStorage from the context and
 * key and keeps it as the heartbeat info supplier.
 */
package com.dalnolor.healthcare.womancalendar;

import android.content.Context;

import androidx.core.util.Supplier;

import com.dalnolor.healthcare.womancalendar.All_Activity.Splash_Activity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Set;
import java.util.concurrent.Executor;

public final class HeartbeatController implements HeartbeatSource, HeartbeatPublisher {
    public final Context context;
    public final Set<HeartbeatChecker> components;
    public final Executor executor;
    public final Supplier<HeartbeatInfo> heartbeatInfoProvider;
    public final Supplier<UserAgentProvider> userAgentProvider;

    public HeartbeatController(Context context, String persistenceKey, Set<HeartbeatChecker> components,
                               Supplier<UserAgentProvider> userAgentProvider, Executor executor) {
        heartbeatInfoProvider = new HeartbeatStorage(context, persistenceKey, 1);
        this.components = components;
        this.executor = executor;
        this.userAgentProvider = userAgentProvider;
        this.context = context;
    }

    public HeartbeatController() {
        // The no-argument constructor always fails, because throwing null raises a
        // NullPointerException.
        throw null;
    }

    @Override
    public final Task<String> getHeartbeatsString() {
        if (Splash_Activity.isNetworkAvailable(context)) {
            return Tasks.call(executor, new GetHeartbeatsCallable(this));
        }

        // When offline, the task completes at once with an empty string and no callable runs.
        return Tasks.forResult("");
    }

    public final void sendHeartbeats() {
        if (components.size() <= 0) {
            return;
        }

        if (Splash_Activity.isNetworkAvailable(context)) {
            // The returned task is not kept, so callers cannot wait on the send or see its result.
            Tasks.call(executor, new SendHeartbeatsCallable(this, 0));
        }
    }

}
