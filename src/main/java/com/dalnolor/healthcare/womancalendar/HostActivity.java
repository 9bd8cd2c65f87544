package com.dalnolor.healthcare.womancalendar;

/** Activity-side host whose callbacks serve as an adapter host. */
public class HostActivity {
    public static class Callbacks extends HostCallback<Object> {
    }
}
