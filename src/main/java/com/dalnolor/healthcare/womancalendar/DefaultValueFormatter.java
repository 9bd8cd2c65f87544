/*
 * Chart value formatter.
 */
package com.dalnolor.healthcare.womancalendar;

import java.util.Locale;

/**
 * One decimal, e.g. 28.0.
 */
public class DefaultValueFormatter extends AxisValueFormatter {
    @Override
    public String formatValue(float value) {
        // Locale.US keeps the decimal point a dot on any device, so 28.0 never shows as 28,0.
        return String.format(Locale.US, "%.1f", value);
    }
}
