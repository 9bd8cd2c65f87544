package com.dalnolor.healthcare.womancalendar;

/**
 * Turns an axis position or an entry value into the text drawn for it.
 */
public abstract class AxisValueFormatter {
    public abstract String formatValue(float value);
}
