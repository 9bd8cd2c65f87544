/*
 * Chart formatter that drops the fraction.
 */
package com.dalnolor.healthcare.womancalendar;

/**
 * Whole numbers, e.g. 5.
 */
public class IntegerValueFormatter extends AxisValueFormatter {
    @Override
    public String formatValue(float value) {
        // The cast truncates toward zero, so 4.9 shows 4 and -4.9 shows -4.
        return String.valueOf((int) value);
    }
}
