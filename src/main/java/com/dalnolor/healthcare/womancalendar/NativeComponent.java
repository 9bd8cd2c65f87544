package com.dalnolor.healthcare.womancalendar;

/** Native component that prepares a session. */
public interface NativeComponent {
    void prepareSession(String sessionId, String generator, long startedAt, SessionData sessionData);
}
