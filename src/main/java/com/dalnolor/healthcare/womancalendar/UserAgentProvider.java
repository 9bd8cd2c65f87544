package com.dalnolor.healthcare.womancalendar;

/** Source of the user agent sent with heartbeats. */
public interface UserAgentProvider {
}
