// Stand-in for MPAndroidChart's BarChart view (not served): keeps the BarData it is given and draws
// a plain rectangle per entry, from zero up to its value.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.dalnolor.healthcare.womancalendar.BarData;
import com.dalnolor.healthcare.womancalendar.Entry;
import com.dalnolor.healthcare.womancalendar.DataSet;

public class BarChart extends Chart {

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void computeRange() {
        minX = data.xMin - 0.5f;
        maxX = data.xMax + 0.5f;
        minY = Math.min(0f, data.yMin);
        maxY = Math.max(data.yMax, minY + 1f) * (1f + axisLeft.spaceTop / 100f);
    }

    /**
     * Draws plain filled rectangles only, with no value labels and no bar shadows, unlike
     * MPAndroidChart's BarChart.
     */
    @Override
    protected void drawDataSet(Canvas canvas, DataSet set, RectF area) {
        float half = ((BarData) data).barWidth / 2f;
        for (int i = 0; i < set.entries.size(); i++) {
            Entry e = (Entry) set.entries.get(i);
            paint.setColor(set.colors.isEmpty() ? 0xFF3399CC : set.colors.get(i % set.colors.size()));
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(toX(e.x - half, area), toY(e.y, area), toX(e.x + half, area), toY(0f, area), paint);
        }
    }
}
