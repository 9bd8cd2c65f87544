package com.dalnolor.healthcare.womancalendar;

import android.graphics.Color;

/**
 * An axis with labels made by labelFormatter, and the switches for its grid, line and labels.
 */
public class LabeledAxis extends ChartComponentBase {
    public AxisValueFormatter labelFormatter = new DefaultValueFormatter();
    public boolean drawGridLines = true;
    public boolean drawAxisLine = true;
    public boolean drawLabels = true;
    public boolean granularityEnabled;
    public int labelCount = 6;
    public int gridColor = Color.GRAY;
    public float granularity = 1.0f;
    public float gridLineWidth = 1.0f;
}
