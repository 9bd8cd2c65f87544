package com.dalnolor.healthcare.womancalendar;

/**
 * Told the picker's newly selected item text.
 */
public interface ValueChangeListener {
    void onValueChange(String value);
}
