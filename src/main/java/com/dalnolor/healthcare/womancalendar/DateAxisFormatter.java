package com.dalnolor.healthcare.womancalendar;

import java.text.SimpleDateFormat;

/**
 * Reads an x value as epoch milliseconds and shows its day, e.g. "05 Mar".
 */
public class DateAxisFormatter extends AxisValueFormatter {
    @Override
    public String formatValue(float value) {
        return new SimpleDateFormat("dd MMM").format((long) value);
    }
}
