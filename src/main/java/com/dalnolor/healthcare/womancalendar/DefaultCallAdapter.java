/*
 * Holds one shared factory instance and adds no behaviour of its own.
 */
package com.dalnolor.healthcare.womancalendar;

/**
 * Default call adapter factory.
 */
public final class DefaultCallAdapter extends CallAdapter.Factory {
    public static final CallAdapter.Factory instance = new DefaultCallAdapter();
}
