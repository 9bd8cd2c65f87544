package com.dalnolor.healthcare.womancalendar;

/**
 * Bar chart data; barWidth is the share of one x unit each bar fills.
 */
public class BarData extends ChartData {
    public float barWidth = 0.85f;

    public BarData(BarDataSet dataSet) {
        super(dataSet);
    }
}
