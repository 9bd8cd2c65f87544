package com.dalnolor.healthcare.womancalendar;

/**
 * Converter for optional bodies, added where default methods are supported.
 */
public final class OptionalConverter {
    public static final OptionalConverter instance = new OptionalConverter();
}
