package com.dalnolor.healthcare.womancalendar;

/** Stored heartbeat information. */
public interface HeartbeatInfo {
}
