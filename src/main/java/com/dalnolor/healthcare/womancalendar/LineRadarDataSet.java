package com.dalnolor.healthcare.womancalendar;

import java.util.List;

/**
 * A data set drawn as a line, optionally filled below with fillColor at fillAlpha (0-255).
 */
public class LineRadarDataSet extends DataSet {
    public float lineWidth = ChartUtils.convertDpToPixel(1.0f);
    public int fillColor = ChartUtils.getHoloBlue();
    public int fillAlpha = 85;
    public boolean drawFilled;

    public LineRadarDataSet(List entries, String label) {
        super(entries, label);
    }
}
