package com.dalnolor.healthcare.womancalendar;

/**
 * One bar: x is its position, y its height.
 */
public class BarEntry extends Entry {
    public BarEntry(float x, float y) {
        super(x, y);
    }
}
