package com.dalnolor.healthcare.womancalendar;

/** Told of each app event. */
public interface AppEventListener {
    void onEvent(AppEvent event);
}
