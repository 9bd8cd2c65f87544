/*
 * Three owner kinds, each keeping the string given at construction in value.
 */
package com.dalnolor.healthcare.womancalendar;

public enum OwnerType {
    UNKNOWN(""),
    APP("app"),
    DEVELOPER("developer");

    public final String value;

    OwnerType(String str) {
        this.value = str;
    }
}
