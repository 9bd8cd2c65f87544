/*
 * Immutable pair of two strings, both fields final and set only by the constructor.
 */
package com.dalnolor.healthcare.womancalendar;

public final class StringPair {
    public final String key;
    public final String value;

    public StringPair(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
