package com.dalnolor.healthcare.womancalendar;

import java.util.concurrent.Callable;

/** Sends the controller's heartbeats; none are stored, so nothing is sent. */
public final class SendHeartbeatsCallable implements Callable<Object> {
    public SendHeartbeatsCallable(HeartbeatController controller, int mode) {
    }

    @Override
    public Object call() {
        return null;
    }
}
