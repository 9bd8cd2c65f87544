package com.dalnolor.healthcare.womancalendar;

import java.text.SimpleDateFormat;

/**
 * Reads an x value as epoch milliseconds and shows its day, e.g. "05 Mar". As a float the value is
 * only good to about two minutes, so it is rounded to the quarter hour first: a day start that came
 * back a minute early still shows its own day.
 */
public class DateAxisFormatter extends AxisValueFormatter {
    @Override
    public String formatValue(float value) {
        return new SimpleDateFormat("dd MMM").format(Math.round(value / 900000.0) * 900000L);
    }
}
