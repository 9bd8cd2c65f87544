package com.dalnolor.healthcare.womancalendar;

/** Marks something with a lifecycle. */
public interface Lifecycle {
}
