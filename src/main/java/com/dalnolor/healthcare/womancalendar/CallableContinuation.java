/*
 * Adapts a Callable into a Tasks Continuation: then ignores the incoming task's result and failure
 * alike, returns what the callable returns, and lets any exception from call escape.
 */
package com.dalnolor.healthcare.womancalendar;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Callable;

public final class CallableContinuation implements Continuation<Void, Object> {
    public final Callable callable;

	public CallableContinuation(Callable callable) {
        this.callable = callable;
    }

	@Override
    public Object then(Task<Void> task) throws Exception {
        return callable.call();
    }
}
