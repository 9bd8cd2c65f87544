/*
 * Turns a chart axis value into the label of the PeriodBarEntry at that index in the shared list.
 */
package com.dalnolor.healthcare.womancalendar.All_Activity;

import com.dalnolor.healthcare.womancalendar.AxisValueFormatter;

import java.util.ArrayList;

public final class CycleLabelFormatter extends AxisValueFormatter {

    public CycleLabelFormatter(ArrayList<ChartCycleAct.PeriodBarEntry> arrayList) {
        this.labels = arrayList;
    }

    public final ArrayList<ChartCycleAct.PeriodBarEntry> labels;

    @Override
    public final String formatValue(float f) {
        // Truncates the value, then clamps it to the list bounds: 2.9 gives index 2 and -1 gives
        // 0. An empty list throws.
        return labels.get(Math.min(Math.max((int) f, 0), this.labels.size() - 1)).label;
    }
}
