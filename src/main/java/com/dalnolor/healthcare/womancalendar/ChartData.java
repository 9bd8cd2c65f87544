package com.dalnolor.healthcare.womancalendar;

import java.util.ArrayList;
import java.util.List;

/**
 * The data sets a chart draws, their value text size and their joint value range.
 */
public class ChartData {
    public List dataSets = new ArrayList();
    public float valueTextSize = 10.0f;
    public float xMin, xMax, yMin, yMax;

    public ChartData(DataSet dataSet) {
        dataSets.add(dataSet);
        notifyDataChanged();
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public DataSet getDataSetByIndex(int index) {
        return (DataSet) dataSets.get(index);
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    /**
     * Joins the ranges of the data sets again, after their entries changed.
     */
    public void notifyDataChanged() {
        xMin = yMin = Float.MAX_VALUE;
        xMax = yMax = -Float.MAX_VALUE;
        for (Object o : dataSets) {
            DataSet set = (DataSet) o;
            xMin = Math.min(xMin, set.xMin);
            xMax = Math.max(xMax, set.xMax);
            yMin = Math.min(yMin, set.yMin);
            yMax = Math.max(yMax, set.yMax);
        }
    }
}
