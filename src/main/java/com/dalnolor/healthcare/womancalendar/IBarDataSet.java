package com.dalnolor.healthcare.womancalendar;

/**
 * A bar data set whose value labels can be formatted.
 */
public interface IBarDataSet {
    void setValueFormatter(AxisValueFormatter formatter);
}
