package com.dalnolor.healthcare.womancalendar;

/** Wraps an outcome of type T. */
public interface Result<T> {
}
