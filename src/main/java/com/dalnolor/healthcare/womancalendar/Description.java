package com.dalnolor.healthcare.womancalendar;

/**
 * The chart's description text, drawn in its bottom right corner.
 */
public class Description extends ChartComponentBase {
    public String text = "";
}
