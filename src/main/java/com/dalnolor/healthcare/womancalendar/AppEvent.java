package com.dalnolor.healthcare.womancalendar;

/** An app event passed to AppEventListener. */
public class AppEvent {
}
