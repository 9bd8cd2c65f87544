package com.dalnolor.healthcare.womancalendar;

/**
 * The chart's legend; only its shared switches are used.
 */
public class Legend extends ChartComponentBase {
}
