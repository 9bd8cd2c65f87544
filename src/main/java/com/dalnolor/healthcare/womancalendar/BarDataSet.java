package com.dalnolor.healthcare.womancalendar;

import java.util.List;

/**
 * The bars of one bar chart.
 */
public class BarDataSet extends DataSet implements IBarDataSet {
    public BarDataSet(List entries) {
        super(entries, "");
    }
}
