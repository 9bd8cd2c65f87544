package com.dalnolor.healthcare.womancalendar;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * A data set: its entries, colours and value labels, and the value range notifyDataChanged finds.
 */
public class DataSet {
    public List entries;
    public String label;
    public List<Integer> colors = new ArrayList<>();
    public int valueTextColor = Color.BLACK;
    public AxisValueFormatter valueFormatter = new DefaultValueFormatter();
    public boolean drawValues = true;
    public YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
    public int highLightColor = Color.BLACK;
    public float xMin, xMax, yMin, yMax;

    public DataSet(List entries, String label) {
        this.entries = entries;
        this.label = label;
        notifyDataChanged();
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public void setValueFormatter(AxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /**
     * Finds the range of the current entries again, after they were replaced.
     */
    public void notifyDataChanged() {
        xMin = yMin = Float.MAX_VALUE;
        xMax = yMax = -Float.MAX_VALUE;
        for (Object o : entries) {
            Entry e = (Entry) o;
            xMin = Math.min(xMin, e.x);
            xMax = Math.max(xMax, e.x);
            yMin = Math.min(yMin, e.y);
            yMax = Math.max(yMax, e.y);
        }
    }
}
