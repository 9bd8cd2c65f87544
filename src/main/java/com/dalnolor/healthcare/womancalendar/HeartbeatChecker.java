package com.dalnolor.healthcare.womancalendar;

/** A component whose presence makes heartbeats worth sending. */
public interface HeartbeatChecker {
}
