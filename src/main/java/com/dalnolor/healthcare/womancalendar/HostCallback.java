package com.dalnolor.healthcare.womancalendar;

/** Host side of an adapter: gives access to the manager that owns its state. */
public class HostCallback<T> {
    public HostManager manager;

    public interface HostManager {
        void release();
    }
}
