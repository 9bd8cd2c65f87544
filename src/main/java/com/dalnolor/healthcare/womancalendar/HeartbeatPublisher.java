package com.dalnolor.healthcare.womancalendar;

/** Marks a component that sends heartbeats. */
public interface HeartbeatPublisher {
}
