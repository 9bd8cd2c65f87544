package com.dalnolor.healthcare.womancalendar;

/** Field names for an encoded map entry. */
public final class MapEntryKeys {
    public static final String KEY = "key";
    public static final String VALUE = "value";
}
