package com.dalnolor.healthcare.womancalendar;

/** Data of a session handed to NativeComponent.prepareSession. */
public class SessionData {
}
