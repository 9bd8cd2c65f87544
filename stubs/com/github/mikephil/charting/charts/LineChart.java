// Stand-in for MPAndroidChart's LineChart view (not served): keeps the LineData it is given and draws
// a plain line through the entries in their order.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.dalnolor.healthcare.womancalendar.Entry;
import com.dalnolor.healthcare.womancalendar.DataSet;
import com.dalnolor.healthcare.womancalendar.LineDataSet;

public class LineChart extends Chart {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void computeRange() {
        float spanX = Math.max(data.xMax - data.xMin, 1f);
        float spanY = Math.max(data.yMax - data.yMin, 1f);
        minX = data.xMin - spanX * 0.05f;
        maxX = data.xMax + spanX * 0.05f;
        minY = data.yMin - spanY * axisLeft.spaceBottom / 100f;
        maxY = data.yMax + spanY * axisLeft.spaceTop / 100f;
    }

    /**
     * Strokes one straight path through the entries with no circles, value labels or fill, unlike
     * MPAndroidChart, which by default marks each entry with a circle and shows its value.
     */
    @Override
    protected void drawDataSet(Canvas canvas, DataSet holder, RectF area) {
        LineDataSet set = (LineDataSet) holder;
        Path path = new Path();
        for (int i = 0; i < set.entries.size(); i++) {
            Entry e = (Entry) set.entries.get(i);
            if (i == 0) {
                path.moveTo(toX(e.x, area), toY(e.y, area));
            } else {
                path.lineTo(toX(e.x, area), toY(e.y, area));
            }
        }
        paint.setColor(set.colors.isEmpty() ? set.fillColor : set.colors.get(0));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(set.lineWidth);
        canvas.drawPath(path, paint);
    }
}
