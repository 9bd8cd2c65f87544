/*
 * Line chart data that wraps a single LineDataSet for ChartData.
 */
package com.dalnolor.healthcare.womancalendar;

/**
 * Line chart data.
 */
public class LineData extends ChartData {
    public LineData(LineDataSet dataSet) {
        super(dataSet);
    }
}
