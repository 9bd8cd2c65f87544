package com.dalnolor.healthcare.womancalendar;

import com.google.android.gms.tasks.Task;

/** Gives the stored heartbeats as one string. */
public interface HeartbeatSource {
    Task<String> getHeartbeatsString();
}
