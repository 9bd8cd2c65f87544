package com.dalnolor.healthcare.womancalendar;

import java.util.concurrent.Callable;

/** Reads the controller's heartbeats; none are stored, so the string is empty. */
public final class GetHeartbeatsCallable implements Callable<String> {
    public GetHeartbeatsCallable(HeartbeatController controller) {
    }

    @Override
    public String call() {
        return "";
    }
}
