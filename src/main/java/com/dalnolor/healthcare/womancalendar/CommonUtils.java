package com.dalnolor.healthcare.womancalendar;

/** Hash helpers for hashCode methods. */
public final class CommonUtils {
    /** Adds the string's hash to hash, then multiplies by multiplier. */
    public static int combineHash(String value, int hash, int multiplier) {
        return (hash + value.hashCode()) * multiplier;
    }
}
