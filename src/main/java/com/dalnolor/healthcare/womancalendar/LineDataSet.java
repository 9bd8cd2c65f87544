package com.dalnolor.healthcare.womancalendar;

import java.util.List;

/**
 * The points of one line chart, with or without circles on them.
 */
public class LineDataSet extends LineRadarDataSet {
    public boolean drawCircles = true;
    public boolean drawCircleHole = true;

    public LineDataSet(List entries, String label) {
        super(entries, label);
    }
}
