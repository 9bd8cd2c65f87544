package com.dalnolor.healthcare.womancalendar;

/**
 * One row of the language picker: the locale code and the name shown.
 */
public final class LanguageItem {
    public String code;
    public String name;

    public LanguageItem(String code, String name) {
        this.code = code;
        this.name = name;
    }
}
