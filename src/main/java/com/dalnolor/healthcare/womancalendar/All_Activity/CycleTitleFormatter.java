/*
 * Maps an axis value to the label of the PeriodBarEntry stored at that position in the list.
 */
package com.dalnolor.healthcare.womancalendar.All_Activity;

import com.dalnolor.healthcare.womancalendar.AxisValueFormatter;

import java.util.ArrayList;

public final class CycleTitleFormatter extends AxisValueFormatter {

    public CycleTitleFormatter(ArrayList<ChartCycleAct.PeriodBarEntry> labels) {
        this.labels = labels;
    }

    public final ArrayList<ChartCycleAct.PeriodBarEntry> labels;

    @Override
    public final String formatValue(float f) {
        // The float is cut to an int and held between 0 and the last index: 7.5 on a 5-entry list
        // reads entry 4. An empty list throws.
        return labels.get(Math.min(Math.max((int) f, 0), this.labels.size() - 1)).label;
    }
}
